/*
 * Reads every download row with hide = 1 and state = 4 through a hand-written Room query and turns
 * each row into a DownloadFile. The rows are then filtered: those whose private file is gone are
 * deleted from the table in one transaction, m3u8 entries are given their header-history record
 * and, when unknown, a duration that is written back. The surviving files are sorted and passed to
 * the callback on the Main dispatcher.
 */
package app.media3

import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.file.FileVM
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.core2.MediaItem as DownloadFile
import app.filetype.VideoTypes
import java.io.File

/**
 * Loads the hidden downloads with state 4 from the database.
 *
 * Rows whose private file no longer exists are deleted, missing m3u8
 * durations are filled in and saved, the remaining files are sorted and
 * passed to [callback] on the Main dispatcher.
 */
internal suspend fun FileVM.loadHiddenFiles(
    callback: (List<DownloadFile>) -> Unit
) {
    // Collects m3u8 files whose duration was just filled in, so they can be saved in one update
    // call.
    val remove = arrayListOf<DownloadFile>()
    val add = arrayListOf<DownloadFile>()
    // Rows whose private file no longer exists on disk; they are deleted and never returned.
    val toRemove = arrayListOf<DownloadFile>()
    val items = arrayListOf<DownloadFile>()

    val downloadDao = BrowserDB.getInstance().getDownloadDao()
    // The query has no bind arguments, so the acquired statement is created with a count of 0.
    val statement = RoomSQLiteQuery.acquire("select * from downloadfile where hide = 1 and state = 4", 0)
    val database = downloadDao.db
    database.assertNotSuspendingTransaction()
    val cursor = query(database, statement, false, null)
    // The finally block closes the cursor and releases the statement even when a column lookup
    // throws, since getColumnIndexOrThrow fails if a column is absent.
    val downloadFiles = try {
        val idColumn = getColumnIndexOrThrow(cursor, "id")
        val taskIdColumn = getColumnIndexOrThrow(cursor, "taskId")
        val urlColumn = getColumnIndexOrThrow(cursor, "url")
        val fileNameColumn = getColumnIndexOrThrow(cursor, "fileName")
        val filePathColumn = getColumnIndexOrThrow(cursor, "filePath")
        val downloadSizeColumn = getColumnIndexOrThrow(cursor, "downloadSize")
        val contentLengthColumn = getColumnIndexOrThrow(cursor, "contentLength")
        val progressColumn = getColumnIndexOrThrow(cursor, "progress")
        val fileTypeColumn = getColumnIndexOrThrow(cursor, "fileType")
        val stateColumn = getColumnIndexOrThrow(cursor, "state")
        val averageSpeedColumn = getColumnIndexOrThrow(cursor, "averageSpeed")
        val createTimeColumn = getColumnIndexOrThrow(cursor, "createTime")
        val orgUrlColumn = getColumnIndexOrThrow(cursor, "orgUrl")
        val playedColumn = getColumnIndexOrThrow(cursor, "played")
        val durationColumn = getColumnIndexOrThrow(cursor, "duration")
        val hideColumn = getColumnIndexOrThrow(cursor, "hide")
        val privatePathColumn = getColumnIndexOrThrow(cursor, "private_path")
        val rows = ArrayList<DownloadFile>(cursor.count)
        while (cursor.moveToNext()) {
            val file = DownloadFile()
            file.id = cursor.getInt(idColumn)
            file.taskId = cursor.getInt(taskIdColumn)
            // Text columns are checked with isNull first so that a NULL value reaches the setter
            // as null.
            file.setUrl(if (cursor.isNull(urlColumn)) null else cursor.getString(urlColumn))
            file.setFileName(if (cursor.isNull(fileNameColumn)) null else cursor.getString(fileNameColumn))
            file.setFilePath(if (cursor.isNull(filePathColumn)) null else cursor.getString(filePathColumn))
            file.downloadSize = cursor.getLong(downloadSizeColumn)
            file.contentLength = cursor.getLong(contentLengthColumn)
            file.quality = cursor.getInt(progressColumn)
            file.setFileType(if (cursor.isNull(fileTypeColumn)) null else cursor.getString(fileTypeColumn))
            file.category = cursor.getInt(stateColumn)
            file.setAverageSpeed(if (cursor.isNull(averageSpeedColumn)) null else cursor.getString(averageSpeedColumn))
            file.createTime = cursor.getLong(createTimeColumn)
            file.orgUrl = if (cursor.isNull(orgUrlColumn)) null else cursor.getString(orgUrlColumn)
            file.played = cursor.getLong(playedColumn)
            file.duration = cursor.getLong(durationColumn)
            file.hide = cursor.getInt(hideColumn)
            file.privatePath = if (cursor.isNull(privatePathColumn)) null else cursor.getString(privatePathColumn)
            rows.add(file)
        }
        rows
    } finally {
        cursor.close()
        statement.release()
    }

    if (downloadFiles.isNotEmpty()) {
        for (file in downloadFiles) {
            // A row without a private path is neither deleted nor added to the result.
            if (file.privatePath == null) {
                continue
            }
            if (!File(file.privatePath!!).exists()) {
                toRemove.add(file)
                continue
            }
            // A duration of -1 means unknown. For example, -1 with a header-history duration of
            // 5000 becomes 5000 and is queued for saving; a null history duration leaves -1 and
            // queues nothing.
            if (file.extension.contains("m3u8")) {
                val sourceInfo = BrowserDB.getInstance().getHeaderHistoryDao()
                    .findByUrlAndName(file.url, file.fileName)
                sourceInfo?.let { file.sourceInfo = it }
                if (sourceInfo != null) {
                    if (file.duration == -1L) {
                        file.duration = sourceInfo.duration ?: -1L
                        if (file.duration != -1L) {
                            remove.add(file)
                        }
                    }
                }
            } else if (VideoTypes.types().contains(file.fileType)) {
                add.add(file)
            }
            items.add(file)
        }
        if (remove.isNotEmpty()) {
            BrowserDB.getInstance().getDownloadDao().update(remove)
        }
        if (toRemove.isNotEmpty()) {
            val dao = BrowserDB.getInstance().getDownloadDao()
            val db = dao.db
            db.assertNotSuspendingTransaction()
            // All stale rows are deleted inside one transaction, so either every deletion is
            // committed or none is.
            db.beginTransaction()
            try {
                dao.deletionAdapter.handleMultiple(toRemove)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
        // If the comparator throws, the exception is caught and the items keep the order the query
        // returned them in.
        try {
            items.sortWith(FileItemComparator(this, 1))
        } catch (e: Exception) {
            // sorting failures leave the list unsorted
        }
    }

    // When the query returns no rows, the callback still runs, with an empty list.
    withContext(Dispatchers.Main) {
        callback(items)
    }
}
