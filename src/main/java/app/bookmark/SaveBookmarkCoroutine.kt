/*
 * Validates the edited name and url and writes them into BookmarkEditVM's entity. Null is returned
 * with nothing written when there is no entity, the trimmed name is blank, or a URL entry has a
 * blank url. Otherwise the row is updated and the bookmark returned.
 */
package app.bookmark

import app.core2.BookmarkBean
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.bookmark.BookmarkEditVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveBookmarkCoroutine(private val viewModel: BookmarkEditVM) {

    suspend fun run(): BookmarkBean? {
        val bookmark = viewModel.entity ?: return null
        val name = (viewModel.name.value ?: "").trim()
        val url = (viewModel.url.value ?: "").trim()

        if (name.isBlank() || (viewModel.isUrl.value == true && url.isBlank())) {
            return null
        }

        bookmark.name = name
        bookmark.url = url
        BrowserDB.getDatabase().bookmarkDao().update(bookmark)

        // BookmarkSaveJob runs on the main thread only when saveEnabled is true, after the
        // database update.
        if (viewModel.saveEnabled.value == true) {
            withContext(Dispatchers.Main, BookmarkSaveJob(bookmark, null) as suspend CoroutineScope.() -> Unit)
        }
        return bookmark
    }
}
