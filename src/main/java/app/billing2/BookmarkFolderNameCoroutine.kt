/*
 * Finds the display name of one bookmark folder and passes it, together with
 * "bookmark_folder_name", to MmkvCache.put.
 */
package app.billing2

import app.text.util.TextHelper
import com.tools.web.hi.browser.db.BrowserDB
import kotlinx.coroutines.CoroutineScope
import app.ads.MmkvCache

internal class BookmarkFolderNameCoroutine(
    private val folderId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Id "0" skips the database. Both that id and an id with no matching folder fall back to
        // TextHelper.defaultFolderName().
        val folderName = if (folderId == "0") {
            null
        } else {
            // The signed-in user's live folder with this id.
            BrowserDB.getInstance().getBookmarkDao().queryFolders(SessionManager.getUserId())
                .firstOrNull { it.uuid == folderId }
        }?.name ?: TextHelper.defaultFolderName()
        MmkvCache.put(
            folderName,
            "bookmark_folder_name",
        )
    }
}
