/*
 * Renames a PDF on disk, carries the new name and path into the download task, the history row and
 * the entry, and then reloads the list on the main thread. Each early exit instead stops loading
 * on the main thread.
 */
package app.pdf

import app.core2.MediaFile
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.pdf.PdfFileListVM
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PdfRenameTask(
    private val oldFile: Ref.ObjectRef<File>,
    private val newName: String,
    private val oldPath: Ref.ObjectRef<String>,
    private val entry: MediaFile,
    private val vm: PdfFileListVM,
) {
    suspend fun invokeSuspend() {
        val newFile = File(oldFile.element.parent, newName)
        // A file that already has newName in the same folder aborts through PdfStopLoadingToast,
        // unlike the later exits.
        if (newFile.exists()) {
            withContext(Dispatchers.Main) {
                PdfStopLoadingToast(vm, null).invokeSuspend(Unit)
            }
            return
        }

        val db = BrowserDB.Companion
        val path = File(oldFile.element.parent, newName).absolutePath
        // A history row that already holds the target path also aborts, even when no such file
        // exists.
        if (db.database.historyDao.countByPath(path) > 0) {
            withContext(Dispatchers.Main) {
                PdfStopLoadingCoroutine(vm, null).invokeSuspend(Unit)
            }
            return
        }

        // perform rename
        val target = File(oldFile.element.parent, newName)
        if (!oldFile.element.renameTo(target)) {
            withContext(Dispatchers.Main) {
                PdfStopLoadingCoroutine(vm, null).invokeSuspend(Unit)
            }
            return
        }

        // update download tasks
        val downloadDao = db.database.downloadDao
        val tasks = downloadDao.getTasksByFilePath(oldPath.element)
        // Only the first task for the old path changes: setCover receives newName and setAuthor
        // receives the new absolute path.
        if (tasks.isNotEmpty()) {
            tasks[0].setCover(newName)
            tasks[0].setAuthor(target.absolutePath)
            db.database.downloadDao.insertTask(tasks[0])
        }

        // update history path
        val historyEntry = try {
            // A failed lookup counts as no row, so the history update is skipped without stopping
            // the rename.
            db.database.historyDao.findByPath(oldPath.element)
        } catch (_: Throwable) {
            null
        }
        historyEntry?.let { res ->
            res.setFileName(newName)
            res.setPath(target.absolutePath)
            db.database.historyDao.update(res)
        }

        // The passed entry is updated in place, so holders of it see the new name and path.
        entry.setFileName(newName)
        entry.setPath(target.absolutePath)

        withContext(Dispatchers.Main) {
            PdfReloadCoroutine(vm, null).invokeSuspend(Unit)
        }
    }
}
