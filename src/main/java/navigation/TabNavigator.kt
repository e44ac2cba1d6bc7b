package navigation

import android.app.Activity
import com.tools.web.hi.browser.ui.bookmark.BookmarkActivity
import com.tools.web.hi.browser.ui.web.WebViewActivity

/** The main screen's ways into the browser: a link in a tab, and the bookmarks. */
object TabNavigator {
    /** Opens url in the browser screen; index is the saved tab to restore (-1: a new one). */
    @JvmStatic
    fun openUrlInTab(activity: Activity, url: String, index: Int) = WebViewActivity.start(activity, url, index)

    /** Opens the bookmarks screen (the folder argument is not used by that screen). */
    @JvmStatic
    fun openBookmarks(activity: Activity, folder: Any?) = BookmarkActivity.start(activity)
}
