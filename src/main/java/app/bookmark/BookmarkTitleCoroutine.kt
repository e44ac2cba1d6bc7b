/*
 * Finds the display name of a bookmark's parent folder. A parentId of "0" gives the phone_record
 * string resource; any other id is looked up by uuid through the bookmark DAO.
 */
package app.bookmark

import app.core2.BookmarkBean
import app.helper.AppUtils
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.bookmark.BookmarkEditVM

class BookmarkTitleCoroutine(
    private val bookmark: BookmarkBean,
    private val viewModel: BookmarkEditVM
) {
    suspend fun run(): String? {
        return if (bookmark.parentId == "0") {
            viewModel.appContext.getString(R.string.phone_record)
        } else {
            // This is null when the lookup finds no bookmark.
            AppUtils.queryBookmarkByUuid(
                BrowserDB.getDatabase().bookmarkDao(),
                bookmark.parentId
            )?.name
        }
    }
}
