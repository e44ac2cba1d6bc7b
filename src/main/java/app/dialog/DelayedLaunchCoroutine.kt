package app.dialog

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import viewbinding.BindingRoot

/**
 * Waits 500 ms, then runs the follow-up work on the main dispatcher.
 */
suspend fun <VB : BindingRoot, VM : ViewModel> BaseBindingDialogFragment<VB, VM>.DelayedLaunchCoroutine() {
    // Fixed 500 ms pause; FragmentDismissJob then runs on the main dispatcher, whatever dispatcher
    // the caller used.
    delay(500L)
    withContext(Dispatchers.Main, FragmentDismissJob(this@DelayedLaunchCoroutine, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
}
