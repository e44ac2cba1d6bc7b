/*
 * Deletes a file item, rescans its parent folder, removes its history rows and clears the media
 * type cache, then emits one signal to the collector.
 */
package app.media3

import app.filetype.FileItem
import app.fileio.FileUtils
import com.tools.web.hi.browser.db.BrowserDB
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Unit>.deleteFileItem(fileItem: FileItem) {
    FileUtils.delete(fileItem.path)
    MediaFileScanner.scanFile(File(fileItem.path).parent)
    BrowserDB.getInstance().getHistoryDao().deleteByPath(fileItem.path)
    MediaTypeCache.clear()
    emit(Unit)
}
