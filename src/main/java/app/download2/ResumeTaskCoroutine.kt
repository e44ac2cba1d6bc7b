/*
 * Restarts a download that held a slot. It decrements the running count under the scheduler lock
 * and clears the slot whose index is in slot.element. It then calls downloadSegments again with
 * the final flag set to true.
 */
package app.download2

import app.core2.DownloadFileInfo
import app.core2.MediaItem
import kotlin.jvm.internal.Ref

suspend fun resumeTaskCoroutine(
        scheduler: DownloadScheduler,
        slot: Ref.IntRef,
        info: DownloadFileInfo,
        item: MediaItem,
        name: String,
        path: String
) {
    // Free the slot, then start the task again
    synchronized(scheduler.lock) { scheduler.runningCount-- }
    val index = slot.element
    scheduler.slotInUse[index] = 0
    scheduler.slotTasks[index] = null
    scheduler.downloadSegments(info, item, name, path, true)
}
