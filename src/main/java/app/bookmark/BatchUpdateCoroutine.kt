/*
 * Runs a MoveBookmarksJob built from the bookmark list, keyword and BookmarkVM on Dispatchers.IO,
 * and suspends the caller until that job returns.
 */
package app.bookmark

import app.core2.BookmarkBean
import com.tools.web.hi.browser.ui.bookmark.BookmarkVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BatchUpdateCoroutine(
    private val list: List<BookmarkBean>,
    private val keyword: String,
    private val viewModel: BookmarkVM
) {

    suspend fun run() {
        withContext(Dispatchers.IO, MoveBookmarksJob(list, keyword, viewModel, null) as suspend CoroutineScope.() -> Unit)
    }
}
