/*
 * Removes the database records of a batch of media files and refreshes what depends on them. Each
 * file's download row is deleted by path, and for an m3u8 entry the header history row keyed by
 * its folder is deleted too. The paths are then collected for a media scan, the type cache is
 * cleared and, on the main thread, the files are removed from the activity's adapter.
 */
package app.media3

import android.media.MediaScannerConnection
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.file.MediaFileAllActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.core2.MediaFile
import app.core2.ScanCompletionListener
import java.io.File

class DeleteFilesTask(
    private val filesToRemove: Ref.ObjectRef<ArrayList<MediaFile>>,
    private val removedPaths: Ref.ObjectRef<ArrayList<String>>,
    private val activity: MediaFileAllActivity
) {
    suspend fun run() {
        for (file in filesToRemove.element) {
            if (file.mimeType == "m3u8") {
                BrowserDB.getDatabase().getHeaderHistoryDao()
                    .deleteByDir(File(file.path).parent)
            }

            BrowserDB.getDatabase().getDownloadDao().deleteByPath(file.path)
            // removedPaths is a Ref shared with the caller, so the caller sees every path added
            // here.
            removedPaths.element.add(file.path)
        }

        MediaScannerConnection.scanFile(
            BaseApplication.getApplication(),
            removedPaths.element.toTypedArray(),
            null,
            ScanCompletionListener(7)
        )

        // Clearing the cache makes LoadFilesTask read the history table again instead of returning
        // its cached list.
        MediaTypeCache.clear()
        withContext(Dispatchers.Main) {
            activity.removeFilesFromAdapter(filesToRemove.element)
        }
    }
}
