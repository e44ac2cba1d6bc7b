/*
 * Starts or resumes a download for an item, then publishes the item's new category to the view
 * model. If the item's category is already 1, only the busy flag changes. Otherwise, a category of
 * 2 on the second item resumes that item's existing download id. Any other value starts a fresh
 * download, attaching a MediaEntry built from the item's info when it has one, and launches a
 * notification task on the app scope.
 */
package app.media3

import com.tools.web.hi.browser.ui.file.DownloadFileItemVM
import app.dialog.BaseActivity
import app.download2.DownloadHelper
import app.notification.DownloadNotificationTask
import common.AppScope
import app.core2.MediaItem
import app.history.storage.MediaEntry
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

// Action: start or resume the download of an item unless it is already downloading
class DownloadFileAction(
    private val itemRef: Ref.ObjectRef<MediaItem>,
    private val otherItemRef: Ref.ObjectRef<MediaItem>,
    private val activityRef: BaseActivity,
    private val urlRef: Ref.ObjectRef<String>,
    private val viewModel: DownloadFileItemVM,
    private val holder: DownloadItemCommands
) {
    suspend fun run() {
        // Category 1 counts as already downloading, so repeat taps skip all download work but
        // still clear the busy flag below.
        if (itemRef.element.category != 1) {
            if (otherItemRef.element.category == 2) {
                // Pending download, continue
                itemRef.element.category = 1
                DownloadHelper.resume(otherItemRef.element.downloadId)
            } else {
                // Start new download
                itemRef.element.category = 1
                if (itemRef.element.info != null) {
                    val mediaEntry = MediaEntry()
                    val info = itemRef.element.info
                    mediaEntry.source = info?.source
                    mediaEntry.description = info?.description ?: ""
                    DownloadHelper.start(activityRef, itemRef.element.fileName, urlRef.element, mediaEntry, false, 48)
                } else {
                    DownloadHelper.start(activityRef, itemRef.element.fileName, urlRef.element, null, false, 56)
                }
                val fileName = itemRef.element.fileName
                val url = urlRef.element
                AppScope.scope.launch(block = DownloadNotificationTask(url, fileName, null))
            }
            // Both branches reach this line, so the UI sees category 1.
            viewModel.statusData().update(itemRef.element.category)
        }
        // Runs on every path, including the skip path, so the holder can accept the next command.
        holder.busy = false
    }
}
