package app.bookmark

import app.billing2.SessionManager
import app.core2.BookmarkBean
import app.text.util.TextHelper
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.bookmark.BookmarkSelectFolderVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Loads the folders a bookmark can be moved into: the top level (uuid "0") first, then the
 * user's folders, oldest first; the rows replace the folder list on the main thread.
 */
class BookmarkFolderLoader(
    private val vm: BookmarkSelectFolderVM,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val uin = SessionManager.getUserId()
        val root = BookmarkBean(uin, RecordType.FOLDER, TextHelper.defaultFolderName(), "", 0, "", 0L, "0")
        val folders = ArrayList<BookmarkBean>()
        folders.add(root)
        folders.addAll(BrowserDB.getInstance().bookmarkDao().queryFolders(uin))
        // The rows are made on the main thread: a row sets its live icon state as it is made.
        withContext(Dispatchers.Main) {
            val rows = folders.map { BookmarkSelectFolderItemViewModel(vm, it) }
            vm.folderAdapter.update(rows, false)
        }
    }
}
