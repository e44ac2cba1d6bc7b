/*
 * Debounces bookmark queries. BookmarkVM.runningJob holds the latest QueryBookmarksCoroutine
 * launch, so each call cancels that job and waits for it to end before starting its own.
 */
package app.bookmark

import com.tools.web.hi.browser.ui.bookmark.BookmarkVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DelayedQueryCoroutine(
    private val viewModel: BookmarkVM,
    private val keyword: String
) {

    /**
     * Replaces the running job with a new query after a 100 ms pause.
     */
    suspend fun run(scope: CoroutineScope) {
        val vm = viewModel
        val running = vm.runningJob
        if (running != null) {
            // Joining after cancel keeps two queries from running and delivering results at the
            // same time.
            running.cancelAndJoin()
        }
        delay(100L)
        val job = scope.launch(
            Dispatchers.IO
        ) { QueryBookmarksCoroutine(viewModel, keyword).run() }
        // Storing the job is what lets the next call cancel it.
        vm.runningJob = job
    }
}
