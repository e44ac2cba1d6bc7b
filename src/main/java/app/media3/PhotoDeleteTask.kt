/*
 * Deletes the photo on the viewer's current page from storage and updates everything that shows
 * it. After a successful delete it asks the media scanner to rescan the path, posts a
 * FilesDeletedEvent carrying browseData, and removes the page. It then either closes the viewer
 * when no pages remain or moves to a neighbouring page.
 */
package app.media3

import android.media.MediaScannerConnection
import app.binding.TextBindingAdapters
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.file.BrowsePhotoActivity
import events.FilesDeletedEvent
import app.core2.ScanCompletionListener
import app.fileio.FileUtils
import java.io.File

class PhotoDeleteTask(private val activity: BrowsePhotoActivity) {

    fun run() {
        val currentPos = activity.binding!!.pager.currentItem

        // Nothing changes when the page has no file, the file is already gone or delete returns
        // false.
        val currentFile = activity.adapter.getItem(currentPos) as File? ?: return
        if (!currentFile.exists()) return

        if (currentFile.delete()) {
            MediaScannerConnection.scanFile(
                BaseApplication.getApplication(),
                arrayOf(currentFile.absolutePath),
                null,
                ScanCompletionListener(5)
            )

            activity.browseData?.let { fileItem ->
                TextBindingAdapters.getChannel(FilesDeletedEvent::class.java.name)
                    .post(FilesDeletedEvent(arrayListOf(fileItem)))
            }

            activity.adapter.removeItem(currentPos)

            if (activity.adapter.itemCount == 0) {
                activity.finish()
                return
            }

            // For example, deleting page 3 of 5 shows page 2, while deleting page 0 stays on the
            // new page 0.
            if (currentPos > 0) {
                activity.binding!!.pager.setCurrentItem(currentPos - 1)
            } else {
                activity.binding!!.pager.setCurrentItem(0)
                // Staying on page 0 fires no page change, so the shown item is updated here.
                val nextFile = activity.adapter.getItem(0) as File?
                activity.browseData?.let {
                    it.path = nextFile?.absolutePath ?: ""
                    it.mimeType = FileUtils.getFileExtension(nextFile?.name)
                }
            }
        }
    }
}
