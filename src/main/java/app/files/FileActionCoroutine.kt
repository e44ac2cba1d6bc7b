package app.files

import android.media.MediaScannerConnection
import app.filetype.FileItem
import com.tools.web.hi.browser.app.BaseApplication
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes the file of [item] (the file manager's confirmed delete) off the main thread, tells the
 * media store it is gone, tells the lists showing it (FilesDeletedEvent), then runs [onDeleted] on
 * the main thread. If the file cannot be removed, the lists are not told and [onDeleted] does not run.
 */
class FileActionCoroutine(private val item: FileItem, private val onDeleted: () -> Unit) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val deleted = withContext(Dispatchers.IO) {
            val file = File(item.path)
            val gone = !file.exists() || file.delete()
            MediaScannerConnection.scanFile(BaseApplication.getAppContext(), arrayOf(item.path), null, null)
            gone
        }
        if (!deleted) return
        app.binding.TextBindingAdapters.getChannel(events.FilesDeletedEvent::class.java.name)
            .post(events.FilesDeletedEvent(arrayListOf(item)))
        onDeleted()
    }
}
