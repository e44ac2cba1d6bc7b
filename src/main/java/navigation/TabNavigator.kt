package navigation

import android.app.Activity
import com.tools.web.hi.browser.ui.search.SearchActivity
import com.tools.web.hi.browser.ui.web.WebViewActivity

/** The main screen's ways into the browser: a link in a tab, and the search screen. */
object TabNavigator {
    /**
     * Opens url in the browser screen as a new tab (another app's link, a shortcut's or a notification's page).
     * The main screen holds no saved tab to restore, so the third argument is not a tab index: the link
     * always goes to the browser with none (-1).
     */
    @JvmStatic
    fun openUrlInTab(activity: Activity, url: String, index: Int) = WebViewActivity.start(activity, url, -1)

    /**
     * Opens the search screen with text filled in (none for null): mode 106, which the quick-access
     * notification's row and the launcher's search shortcut (type 410, "HB_doc3_search") ask for.
     */
    @JvmStatic
    fun openSearch(activity: Activity, text: String?) = SearchActivity.start(activity, text)
}
