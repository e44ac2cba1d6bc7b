/*
 * Searches bookmarks through queryBookmarks with a flag value chosen by isFolder. It keeps what
 * BookmarkVM.filterVisible returns, wraps each entry as a BookmarkItemViewModel and hands the list
 * to SubmitBookmarksJob on the main thread. The DAO work runs on the caller's dispatcher, which is
 * IO when launched from DelayedSearchCoroutine.
 */
package app.bookmark

import query.queryBookmarks
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.bookmark.BookmarkVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchBookmarksCoroutine(
    private val viewModel: BookmarkVM,
    private val isFolder: Boolean,
    private val keyword: String
) {
    suspend fun run() {
        val bookmarkDao = BrowserDB.getDatabase().bookmarkDao()
        val queryFlags = if (isFolder) 12 else 14
        val raw = queryBookmarks(queryFlags, bookmarkDao, keyword, isFolder)
        val visibleItems = viewModel.filterVisible(raw)
        val models = visibleItems.map { BookmarkItemViewModel(viewModel, it) }
        withContext(Dispatchers.Main, SubmitBookmarksJob(viewModel, models, null) as suspend CoroutineScope.() -> Unit)
    }
}
