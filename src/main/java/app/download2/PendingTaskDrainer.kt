/*
 * Takes the next task from FfmpegConverter.pending and remuxes it, or, for an overwrite task, runs
 * DismissDialogCoroutine on the main thread and then launches ResetCacheCoroutine; an empty queue
 * clears running.
 */
package app.download2

import app.billing2.AppUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun drainPendingTasks() {
    val pendingTask = Ref.ObjectRef<PathCallback?>()

    // Handles one task per call.
    pendingTask.element = FfmpegConverter.pending.pollFirst()
    if (pendingTask.element == null) {
        FfmpegConverter.running = false
        return
    }

    val task = pendingTask.element as PathCallback

    if (!task.overwrite) {
        FfmpegConverter.remux(
            FfmpegConverter,
            task.path,
            task.onSuccess
        )
        return
    }

    // Gets the Ref holder itself, not the unwrapped task.
    withContext(Dispatchers.Main, DismissDialogCoroutine(pendingTask, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)

    AppUtils.applicationScope.launch(block = ResetCacheCoroutine(null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
}
