/*
 * Drives a full bookmark load on BookmarkVM in a fixed order: prepare, fetch, apply, then wait for
 * the sync job. The loading flag is cleared here only when the list ends up empty.
 */
package app.bookmark

import app.core2.BookmarkBean
import com.tools.web.hi.browser.ui.bookmark.BookmarkVM

class LoadBookmarksCoroutine(
    private val viewModel: BookmarkVM,
    private val targets: List<BookmarkBean>
) {

    suspend fun run() {
        viewModel.prepare(targets)
        val allPages = viewModel.fetchAll(targets)
        viewModel.applyAll(allPages)
        viewModel.startSync().join()
        if (viewModel.getBookmarks().isEmpty()) {
            viewModel.getLoadingState().postValue(false)
        }
    }
}
