package common

import android.content.Context
import android.content.Intent
import app.state.TabManager
import com.tools.web.hi.browser.ui.web.WebViewActivity

/** Opens a link in the app's browser screen (extras as WebViewActivity reads them: the url and the tab index, -1 for a new tab). */
object BrowserLauncher {
    @JvmStatic
    fun openUrl(context: Context, url: String, newTab: Boolean) {
        // A page that shows in the browser is covered by the new tab: it keeps its own state.
        if (TabManager.activeTab?.webView != null) TabManager.saveCurrentState()
        val intent = Intent(context, WebViewActivity::class.java)
            .putExtra("dfsgiweht", url)
            .putExtra("dzt4hiqt", -1)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
