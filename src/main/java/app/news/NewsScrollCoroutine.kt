/*
 * Waits 200 ms, then, if the fragment still has an adapter, passes 1 and its recycler view to
 * exposeAd.
 */
package app.news

import com.tools.web.hi.browser.ui.news.NewsItemFragment
import kotlinx.coroutines.delay

suspend fun NewsItemFragment.runScrollCoroutine() {
    delay(200)
    adapter?.let {
        val recyclerView = it.getRecyclerView()
        adapter?.exposeAd(1, recyclerView)
    }
}
