package navigation

import android.app.Activity
import com.tools.web.hi.browser.ui.bookmark.BookmarkActivity
import com.tools.web.hi.browser.ui.web.WebViewActivity

/** The main screen's ways into the browser: a link in a tab, and the bookmarks. */
object TabNavigator {
    /**
     * Opens url in the browser screen as a new tab (another app's link, a shortcut's or a notification's page).
     * The main screen holds no saved tab to restore, so the third argument is not a tab index: the link
     * always goes to the browser with none (-1).
     */
    @JvmStatic
    fun openUrlInTab(activity: Activity, url: String, index: Int) = WebViewActivity.start(activity, url, -1)

    /** Opens the bookmarks screen (the folder argument is not used by that screen). */
    @JvmStatic
    fun openBookmarks(activity: Activity, folder: Any?) = BookmarkActivity.start(activity)
}
