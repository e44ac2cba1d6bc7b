/*
 * Fetches one news detail, sending delayMs as the request value, and passes the reply to
 * LifecycleCoroutineEnd on the main dispatcher. Any failure is only printed.
 */
package app.news

import api.model.HttpSupport
import api.model.NewsIdRequest
import com.tools.web.hi.browser.ui.news.ToadyHistoryVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class HistoryDelayJob(
    private val delayMs: Long,
    private val vm: ToadyHistoryVM
) {
    suspend fun run() {
        try {
            val news = HttpSupport.getClient().getNewsDetail(NewsIdRequest(delayMs))
            withContext(Dispatchers.Main) { LifecycleCoroutineEnd(vm, news).run() }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
