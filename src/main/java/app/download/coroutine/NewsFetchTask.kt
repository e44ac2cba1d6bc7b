/*
 * Loads one page of news for a HeadPagerItemVM as a coroutine body while holding the pager's
 * loader lock. It first fetches an optional top story, then requests the page for the TokenRequest
 * held in queryRef and hands each response to NewsLoader. Errors from the page flow go to
 * HeadPagerErrorHandler. The lock is released in finally whether the load succeeds or throws.
 */
package app.download.coroutine

import api.model.HttpSupport
import api.model.TokenRequest
import com.tools.web.hi.browser.ui.home.tabs.vm.HeadPagerItemVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlin.jvm.internal.Ref

class NewsFetchTask(
    private val pager: HeadPagerItemVM,
    private val queryRef: Ref.ObjectRef<*>,
    private val query: String
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The coroutine body as HeadPagerItemVM.loadPage starts it; the continuation comes with each run. */
    constructor(pager: HeadPagerItemVM, queryRef: Ref.ObjectRef<*>, query: String, completion: kotlin.coroutines.Continuation<*>?) :
        this(pager, queryRef, query)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        val THIS = pager
        THIS.loader.lock()
        try {
            // The start time is shared with NewsLoader through a LongRef, so the loader can pad
            // the wait to a minimum duration.
            val timer = Ref.LongRef()
            timer.element = System.currentTimeMillis()
            // A failed request for the top story only leaves it out
            val topNews = try {
                HttpSupport.getClient().request(HttpSupport.emptyJsonBody()).data?.info
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // queryRef.element is cast to TokenRequest, so any other value throws
            // ClassCastException before the flow starts.
            val source = HttpSupport.getClient().requestFlow(queryRef.element as TokenRequest)
            // The upstream request runs on the IO dispatcher, while collection stays in the
            // caller's context.
            source.flowOn(Dispatchers.IO)
                .catch(HeadPagerErrorHandler(THIS, null, 0) as suspend kotlinx.coroutines.flow.FlowCollector<Nothing>.(Throwable) -> Unit)
                .collect(NewsLoader(THIS, query, topNews, timer))
        } finally {
            THIS.loader.unlock()
        }
    }
}
