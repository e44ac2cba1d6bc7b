/*
 * Renames a media file to fileName inside its current folder, then points the stored download and
 * history records and the given MediaFile at the new path. It stops early, running
 * MediaRefreshStop or MediaRefreshStopSecond on the main thread, when the name is taken on disk or
 * in history, or when an in-place rename fails. Without renameInPlace, the activity's pending
 * content URI gets the new display name instead. UI steps switch to Dispatchers.Main, and database
 * work stays on the caller's dispatcher.
 */
package app.media3

import android.content.ContentValues
import app.core2.MediaFile
import com.liulishuo.okdownload.OkDownloadProvider
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.file.MediaFileAllActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.jvm.internal.Ref

class FileMoveTask(
    val sourceRef: Ref.ObjectRef<File>,
    val fileName: String,
    val renameInPlace: Boolean,
    val activity: MediaFileAllActivity,
    val pathRef: Ref.ObjectRef<String>,
    val mediaFile: MediaFile
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (File(sourceRef.element.parent, fileName).exists()) {
            withContext(Dispatchers.Main) { MediaRefreshStop(activity, null).invokeSuspend(Unit) }
            return
        }

        val historyDao = BrowserDB.getDatabase().historyDao
        // Even with no file on disk, a history row that already holds the target path blocks the
        // rename.
        if (historyDao.countByPath(File(sourceRef.element.parent, fileName).absolutePath) > 0) {
            withContext(Dispatchers.Main) { MediaRefreshStopSecond(activity, null).invokeSuspend(Unit) }
            return
        }

        val targetFile = File(sourceRef.element.parent, fileName)

        if (renameInPlace) {
            if (!sourceRef.element.renameTo(targetFile)) {
                withContext(Dispatchers.Main) { MediaRefreshStop(activity, null).invokeSuspend(Unit) }
                return
            }
        } else {
            val pendingUri = activity.pendingUri
            if (pendingUri != null) {
                val resolver = OkDownloadProvider.context.contentResolver
                val values = ContentValues()
                // The row is marked pending first, then renamed and released in one update.
                // Neither update has a selection, so each one touches only pendingUri.
                values.put("is_pending", 1)
                resolver.update(pendingUri, values, null, null)
                values.clear()
                values.put("_display_name", fileName)
                values.put("is_pending", 0)
                resolver.update(pendingUri, values, null, null)
            }
        }

        val downloadDao = BrowserDB.getDatabase().downloadDao()
        // The lookups use pathRef.element, the old path, because the records still hold it. Only
        // the first matching task is rewritten and saved back with insertTask.
        val tasks = downloadDao.findByPath(pathRef.element)
        if (tasks.isNotEmpty()) {
            tasks[0].fileName = fileName
            tasks[0].filePath = targetFile.absolutePath
            BrowserDB.getDatabase().downloadDao().insertTask(tasks[0])
        }

        var mediaFileEntity: MediaFile? = null
        // A failing history lookup counts as no record, so the rename still completes.
        try {
            mediaFileEntity = BrowserDB.getDatabase().historyDao.findByPath(pathRef.element)
        } catch (e: Throwable) {
        }

        mediaFileEntity?.let { entity ->
            entity.fileName = fileName
            entity.path = targetFile.absolutePath
            BrowserDB.getDatabase().historyDao.update(entity)
        }

        // The whole cache is emptied, not just the entry for this file. The caller's MediaFile is
        // updated before the adapter refresh runs on the main thread.
        MediaTypeCache.clear()
        mediaFile.fileName = fileName
        mediaFile.path = targetFile.absolutePath
        withContext(Dispatchers.Main) { MediaAdapterRefresh(activity, null).invokeSuspend(Unit) }
    }
}
