/*
 * Posts an empty JSON body to fetchNews on the caller's context, then passes the response's info,
 * or null when data is missing, to QueryResponseCallback on the main thread.
 */
package app.news

import api.model.HttpSupport
import com.tools.web.hi.browser.ui.news.NewsVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchNewsCoroutine(private val vm: NewsVM) {
    suspend fun run() {
        val client = HttpSupport.getClient()
        val body = HttpSupport.emptyJsonBody()
        val data = client.fetchNews(body).data
        val news = data?.info
        withContext(Dispatchers.Main) {
            QueryResponseCallback(vm, news).run()
        }
    }
}
