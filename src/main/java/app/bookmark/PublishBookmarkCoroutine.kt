/*
 * Sets BookmarkEditVM.folderName to the title that fetchTitle returns for this bookmark.
 */
package app.bookmark

import app.core2.BookmarkBean
import com.tools.web.hi.browser.ui.bookmark.BookmarkEditVM

class PublishBookmarkCoroutine(
    private val bookmark: BookmarkBean,
    private val viewModel: BookmarkEditVM
) {
    suspend fun run() {
        viewModel.folderName.value = viewModel.fetchTitle(bookmark)
    }
}
