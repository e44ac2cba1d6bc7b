package app.download.coroutine

import api.model.CategoryTokenRequest
import api.model.HttpSupport
import com.tools.web.hi.browser.ui.home.tabs.vm.HeadPagerItemVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlin.jvm.internal.Ref

/**
 * One page of a news category channel (every channel but 99999, which NewsFetchTask loads), as the
 * coroutine body HeadPagerItemVM.loadPage launches: the category request in queryRef (a
 * CategoryTokenRequest with the channel id and page token) under the pager's lock, its items turned
 * into rows by NewsLoader (no top story here), errors to HeadPagerErrorHandler.
 */
class CategoryPageLoader(
    private val pager: HeadPagerItemVM,
    private val queryRef: Ref.ObjectRef<*>,
    private val query: String
) : suspend (CoroutineScope) -> Unit {
    /** The coroutine body as the pager starts it; the continuation comes with each run. */
    constructor(pager: HeadPagerItemVM, queryRef: Ref.ObjectRef<*>, query: String, completion: kotlin.coroutines.Continuation<*>?) :
        this(pager, queryRef, query)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        pager.loader.lock()
        try {
            val timer = Ref.LongRef()
            timer.element = System.currentTimeMillis()
            val source = HttpSupport.getClient().requestCategoryToken(queryRef.element as CategoryTokenRequest)
            source.flowOn(Dispatchers.IO)
                .catch(HeadPagerErrorHandler(pager, null, 0) as suspend kotlinx.coroutines.flow.FlowCollector<Nothing>.(Throwable) -> Unit)
                .collect(NewsLoader(pager, query, null, timer))
        } finally {
            pager.loader.unlock()
        }
    }
}
