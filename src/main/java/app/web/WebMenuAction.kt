/*
 * Runs one bottom-menu action of a WebViewActivity by number, and saves the current tab state
 * first in every case. 0 opens the tools dialog. 1 captures a thumbnail and opens the tab switcher
 * for a result with request code 1923. 2 reports an event, opens the home screen and finishes this
 * activity. Any other number opens search with the active tab's URL.
 */
package app.web

import android.content.Intent
import app.analytics2.AnalyticsReporter
import app.state.TabManager
import com.tools.web.hi.browser.ui.home.MainActivity
import com.tools.web.hi.browser.ui.search.SearchActivity
import com.tools.web.hi.browser.ui.switcher.SwitchTabActivity
import com.tools.web.hi.browser.ui.web.WebViewActivity

class WebMenuAction(val activity:WebViewActivity, val action:Int):Function0<Unit>{


    override fun invoke() {
        val u=activity
         when(action){
            0 -> {
                TabManager.saveCurrentState()
                ToolsDialogFragment().showSafely(u.supportFragmentManager)
            }
            1-> {
                u.captureThumbnail()
                TabManager.saveCurrentState()
                u.startActivityForResult(Intent(u, SwitchTabActivity::class.java), 1923)
            }
            2 -> {
                AnalyticsReporter.reportOnce("HB_Home_botton_browser", null)
                u.captureThumbnail()
                TabManager.saveCurrentState()
                u.startActivity(Intent(u, MainActivity::class.java).putExtra("INTENT_MODE", 100))
                u.finish()
            }
            else->{
                TabManager.saveCurrentState() // the search's page becomes a new tab: this tab keeps its own
                SearchActivity.start(u,TabManager.activeTab?.webView?.url)
            }
        }
    }
}
