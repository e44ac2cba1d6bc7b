/*
 * The new name is built from baseName and extension, and the file is renamed within its own
 * directory. The download record, the history record and the item are then rewritten to the new
 * name and path. For m3u8 the duplicate-name check is skipped, and the header-history row and the
 * item's sourceInfo are updated as well. Exactly one Boolean is emitted per call.
 */
package app.media3

import app.core2.MediaItem
import app.helper.AppUtils
import com.tools.web.hi.browser.db.BrowserDB
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Renames a media file and rewrites each stored record of its name. Emits false on a name clash
 * or when the rename does not succeed; otherwise emits true at the end.
 */
class FileRenameTask(
    private val baseName: String,
    private val extension: String,
    private val item: MediaItem,
    private val mediaType: Ref.ObjectRef<String>
) {
    suspend operator fun invoke(scope: FlowCollector<Boolean>) {
        // For example, baseName "clip" and extension "mp4" give "clip.mp4".
        val cover = Ref.ObjectRef<String>().apply { element = "$baseName.$extension" }
        val cur = item
        val id = cur.fileName
        val oldPath = Ref.ObjectRef<String>().apply { element = cur.filePath }
        val oldFile = Ref.ObjectRef<File>().apply { element = File(oldPath.element) }
        if (extension != "m3u8") {
            val existing = BrowserDB.database.downloadDao.searchTasksByFileName(cover.element)
            if (existing.isNotEmpty()) {
                // Duplicate file name -- signal collector and exit
                scope.emit(false)
                return
            }
        }

        // The target stays in the old parent directory. When renameTo returns false, no database
        // row or item field has been changed yet.
        val newFile = File(oldFile.element.parent, cover.element)
        if (!oldFile.element.renameTo(newFile)) {
            scope.emit(false)
            return
        }

        val db = BrowserDB.Companion
        val mediaId = id
        // Rows are found by the old path; only the first matching download row is changed and
        // written back through insertTask.
        val primaryHits = db.database.downloadDao.findByPath(oldPath.element)
        if (primaryHits.isNotEmpty()) {
            primaryHits[0].fileName = cover.element
            primaryHits[0].filePath = newFile.absolutePath
            db.database.downloadDao.insertTask(primaryHits[0])
        }

        val historyRow = db.database.historyDao.findByPath(oldPath.element)
        if (historyRow != null) {
            historyRow.path = newFile.absolutePath
            historyRow.fileName = cover.element
            db.database.historyDao.update(historyRow)
        }

        // m3u8 entries keep their own record of the file name
        if (extension == "m3u8") {
            // The header-history row is found by the file's directory, not by its path.
            val secondary = db.database.headerHistoryDao.findByDir(oldFile.element.parent)
            if (secondary != null) {
                secondary.fileName = cover.element
                db.database.headerHistoryDao.insert(secondary)
            }
            // Any exception thrown while reading sourceInfo is treated as no source info.
            val inner = runCatching { cur.sourceInfo }.getOrNull()
            if (inner != null) {
                inner.fileName = cover.element
            }
        }

        // The item is changed last, only after the file rename has succeeded.
        cur.fileName = cover.element
        cur.filePath = newFile.absolutePath

        scope.emit(true)
    }
}
