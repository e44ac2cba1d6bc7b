/*
 * Runs CreateFolderJob for parentId on the IO dispatcher, then, after it has returned, calls
 * loadFolders on the view model back on the caller's dispatcher.
 */
package app.bookmark

import com.tools.web.hi.browser.ui.bookmark.BookmarkSelectFolderVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BookmarkSelectFolderLoader(
    val vm: BookmarkSelectFolderVM,
    val parentId: String
) {

    suspend fun load() {
        withContext(Dispatchers.IO) {
            CreateFolderJob(parentId, null).invokeSuspend(Unit)
        }
        vm.loadFolders()
    }
}
