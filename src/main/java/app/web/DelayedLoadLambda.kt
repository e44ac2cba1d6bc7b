package app.web

import app.state.TabManager
import com.tools.web.hi.browser.ui.web.WebViewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedLoadLambda(private val activity: WebViewActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // After the 100 ms wait the activity may have closed, so it is checked again before the
        // web view is set up.
        delay(100)
        if (activity.isFinishingOrDestroyed()) {
            return
        }
        TabManager.activeTab?.setupWebView()
        val tabId = activity.intent.getIntExtra("dzt4hiqt", -1)
        // -1 means the extra is absent. In that case the current URL is loaded and added as a tab,
        // or recorded in the current tab when that one is about:blank.
        if (tabId != -1) {
            activity.restoreState(TabManager.getStateBundle(tabId), false)
        } else {
            val cw_url = activity.currentUrl
            if (cw_url != null) {
                activity.loadUrl(cw_url)
                if (TabManager.currentTab?.url != "about:blank") {
                    TabManager.addTabDefault(cw_url, 4)
                } else {
                    TabManager.currentTab?.url = cw_url // the blank tab is used: it holds the page now
                    TabManager.updateTabCount() // the stored tab list too
                }
            }
        }
    }
}
