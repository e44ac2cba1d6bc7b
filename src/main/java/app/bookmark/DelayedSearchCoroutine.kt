/*
 * Debounces bookmark searches through the same runningJob field as the query path. Each call
 * cancels and awaits the previous job, waits, then launches a SearchBookmarksCoroutine with
 * isFolder and the keyword on Dispatchers.IO.
 */
package app.bookmark

import com.tools.web.hi.browser.ui.bookmark.BookmarkVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DelayedSearchCoroutine(
    private val viewModel: BookmarkVM,
    private val isFolder: Boolean,
    private val keyword: String
) {

    /**
     * Replaces the running job with a new search after a 100 ms pause.
     */
    suspend fun run(scope: CoroutineScope) {
        val vm = viewModel
        // Because this field is shared with DelayedQueryCoroutine, a search also cancels a pending
        // keyword query.
        val job = vm.runningJob
        if (job != null) {
            job.cancelAndJoin()
        }
        delay(100L)
        val newJob = scope.launch(
            Dispatchers.IO
        ) { SearchBookmarksCoroutine(viewModel, isFolder, keyword).run() }
        vm.runningJob = newJob
    }
}
