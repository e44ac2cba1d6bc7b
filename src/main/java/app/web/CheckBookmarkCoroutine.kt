package app.web

import app.billing2.AppUtils
import app.core2.BookmarkBean
import app.text.util.TextHelper
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.web.ToolsDialogVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * "Add bookmark" from the tools menu: a page already bookmarked is not added twice; the user is
 * told which folder holds it. Otherwise ShowMessageCoroutine writes it (title [e3], url [d3]).
 */
class CheckBookmarkCoroutine(
    val b2: ToolsDialogActions,
    val c3: ToolsDialogVM,
    val d3: String,
    val e3: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val found: BookmarkBean? = withContext(Dispatchers.IO) {
            BrowserDB.instance.bookmarkDao.findByUrl(d3)
        }
        if (found != null) {
            val folderName = withContext(Dispatchers.IO) { folderNameOf(found) }
            withContext(Dispatchers.Main) {
                val activity = c3.baseActivity ?: return@withContext
                AppUtils.showAppToast(activity.getString(R.string.bookmark_already_in, folderName))
                b2.onDismiss()
            }
        } else {
            withContext(Dispatchers.Main) {
                ShowMessageCoroutine(b2, c3, e3, d3).run()
            }
        }
    }

    /** The name of the folder holding [bookmark]; the top level ("0") has the default folder name. */
    private fun folderNameOf(bookmark: BookmarkBean): String {
        val parent = bookmark.parentId
        if (parent.isEmpty() || parent == "0") return TextHelper.defaultFolderName()
        val folder = BrowserDB.instance.bookmarkDao.queryFolders(bookmark.uin).firstOrNull { it.uuid == parent }
        return folder?.name ?: TextHelper.defaultFolderName()
    }
}
