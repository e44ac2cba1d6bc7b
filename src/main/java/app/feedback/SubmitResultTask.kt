package app.feedback

import com.tools.web.hi.browser.ui.feedback.FeedbackVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The feedback send finished (success true or false): the form reacts on the main thread (closes
 * its progress dialog, thanks and closes, or reports the failure and lets the user try again).
 * completion is the caller's continuation slot and is not used.
 */
class SubmitResultTask(
    private val vm: FeedbackVM,
    private val success: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            vm.onSubmitResult(success)
        }
    }
}
