/*
 * Lists the finished downloads under one folder of the download directory and hands them to the
 * caller on the main thread. It turns str into a path prefix and reads the matching downloadfile
 * rows into FileItem objects through a raw Room query. It then checks each row against disk. Rows
 * whose file is gone get category 5. HLS rows are filled from header history. The rest are kept by
 * audio or video extension, depending on mode. Changed rows are written back in one insertTasks
 * call and the kept list is sorted. The kept list and the paths still lacking a duration go to
 * NotifyListSuspend.
 */
package app.media3

import android.database.Cursor
import app.core2.MediaItem as FileItem
import app.core2.DownloadFileInfo as HeaderHistory
import app.download2.DownloadHelper
import app.download2.HlsDownloader
import app.filetype.AudioTypes
import app.filetype.VideoTypes
import util.StringUtils
import app.binding.TextBindingAdapters
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.file.FileVM
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import db.DbUtil
import java.io.File
import java.util.ArrayList
import java.util.Collections

suspend fun DownloadedFileLoader(str: String, mode: Boolean, mFileVM: FileVM, fileListListener: (items: List<FileItem>) -> Unit) {
    // The default menu root stands for the download directory itself
    val subDir = if (str == BaseApplication.getAppContext().getString(R.string.cdw_default)) "" else str
    val downloadDir = DownloadHelper.downloadDir
    val fileItems = ArrayList<FileItem>()
    val arrayList = ArrayList<String>()
    val localFileItem: MutableList<FileItem> = ArrayList<FileItem>()
    val downloadDao = BrowserDB.getInstance().downloadDao()
    // With str "Music" the prefix is downloadDir/Music/, and with the default label it is
    // downloadDir/ alone; a trailing separator already in str is not doubled.
    val StringBuilder: StringBuilder = StringUtils.newBuilder(downloadDir).append(File.separator).append(subDir)
        .apply { if (subDir.isNotEmpty() && !subDir.endsWith(File.separator)) append(File.separator) }
    val path = StringBuilder.toString()
    // Only rows with hide = 0 and state 4 whose filePath begins with the prefix match; the
    // trailing '%' makes LIKE a prefix test, so files in deeper subfolders are included too.
    val query = RoomSQLiteQuery.acquire("select * from downloadfile where hide = 0 and filePath like (?) || '%' and state = 4", 1)
    if (path == null) {
        query.bindNull(1)
    } else {
        query.bindString(1, path)
    }
    val db = downloadDao.db as RoomDatabase
    // Room's guard against running the blocking query below from inside a suspending transaction.
    db.assertNotSuspendingTransaction()
    val cursor: Cursor = DbUtil.query(db, query, false)
    // Column indexes are looked up once before the loop, and the finally block closes the cursor
    // and releases the query even if mapping a row throws.
    val list: ArrayList<FileItem> = try {
        val idIndex = TextBindingAdapters.getColumnIndexOrThrow(cursor, "id")
        val taskIdIndex = TextBindingAdapters.getColumnIndexOrThrow(cursor, "taskId")
        val urlIndex = TextBindingAdapters.getColumnIndexOrThrow(cursor, "url")
        val fileNameIndex = TextBindingAdapters.getColumnIndexOrThrow(cursor, "fileName")
        val filePathIndex = TextBindingAdapters.getColumnIndexOrThrow(cursor, "filePath")
        val downloadSizeIndex = TextBindingAdapters.getColumnIndexOrThrow(cursor, "downloadSize")
        val contentLengthIndex = TextBindingAdapters.getColumnIndexOrThrow(cursor, "contentLength")
        val progressIndex = TextBindingAdapters.getColumnIndexOrThrow(cursor, "progress")
        val fileTypeIndex = TextBindingAdapters.getColumnIndexOrThrow(cursor, "fileType")
        val stateIndex = TextBindingAdapters.getColumnIndexOrThrow(cursor, "state")
        val averageSpeedIndex = TextBindingAdapters.getColumnIndexOrThrow(cursor, "averageSpeed")
        val createTimeIndex = TextBindingAdapters.getColumnIndexOrThrow(cursor, "createTime")
        val orgUrlIndex = TextBindingAdapters.getColumnIndexOrThrow(cursor, "orgUrl")
        val playedIndex = TextBindingAdapters.getColumnIndexOrThrow(cursor, "played")
        val durationIndex = TextBindingAdapters.getColumnIndexOrThrow(cursor, "duration")
        val hideIndex = TextBindingAdapters.getColumnIndexOrThrow(cursor, "hide")
        val privatePathIndex = TextBindingAdapters.getColumnIndexOrThrow(cursor, "private_path")
        val items = ArrayList<FileItem>(cursor.count)
        while (cursor.moveToNext()) {
            val item = FileItem()
            item.id = cursor.getInt(idIndex)
            item.taskId = cursor.getInt(taskIdIndex)
            item.setUrl(if (cursor.isNull(urlIndex)) null else cursor.getString(urlIndex))
            item.setFileName(if (cursor.isNull(fileNameIndex)) null else cursor.getString(fileNameIndex))
            item.setFilePath(if (cursor.isNull(filePathIndex)) null else cursor.getString(filePathIndex))
            item.downloadSize = cursor.getLong(downloadSizeIndex)
            item.contentLength = cursor.getLong(contentLengthIndex)
            // Several columns land in fields with other names: progress goes to quality, state to
            // category and duration to updatedAt, and the checks below rely on this mapping.
            item.quality = cursor.getInt(progressIndex)
            item.setFileType(if (cursor.isNull(fileTypeIndex)) null else cursor.getString(fileTypeIndex))
            item.category = cursor.getInt(stateIndex)
            item.setAverageSpeed(if (cursor.isNull(averageSpeedIndex)) null else cursor.getString(averageSpeedIndex))
            item.createTime = cursor.getLong(createTimeIndex)
            item.orgUrl = if (cursor.isNull(orgUrlIndex)) null else cursor.getString(orgUrlIndex)
            item.played = cursor.getLong(playedIndex)
            item.updatedAt = cursor.getLong(durationIndex)
            item.hide = cursor.getInt(hideIndex)
            item.privatePath = if (cursor.isNull(privatePathIndex)) null else cursor.getString(privatePathIndex)
            items.add(item)
        }
        items
    } finally {
        cursor.close()
        query.release()
    }
    // An empty result skips the disk checks and the write-back, but the listener is still notified
    // with empty lists.
    if (list.size > 0) {
        val newArrayList: ArrayList<FileItem> = ArrayList<FileItem>()
        val it: MutableIterator<FileItem> = list.iterator()
        while (it.hasNext()) {
            val downloadItem = it.next()
            // author holds the path tested on disk; a missing file gets category 5, is queued for
            // write-back and is left out of the returned list.
            if (!File(downloadItem.author).exists()) {
                downloadItem.category = 5
                fileItems.add(downloadItem)
            } else {
                // HLS items take the header history found by subtitle and cover as sourceInfo and
                // ask HlsDownloader for a cover when none is stored. When their own updatedAt is
                // -1 they take the history's value, and only that change queues them for
                // write-back.
                if (downloadItem.extension.contains("m3u8")) {
                    val FindByUrlAndFileName: HeaderHistory? = BrowserDB.getInstance().headerHistoryDao().findByUrlAndFileName(downloadItem.subtitle, downloadItem.cover)
                    FindByUrlAndFileName?.let { downloadItem.sourceInfo = it }
                    if (FindByUrlAndFileName != null) {
                        if (FindByUrlAndFileName.cover.isNullOrEmpty()) {
                            HlsDownloader.helper.updateCover(downloadItem.subtitle, FindByUrlAndFileName)
                        }
                        if (downloadItem.updatedAt == -1L) {
                            downloadItem.updatedAt = FindByUrlAndFileName.updatedAt ?: -1L
                            if (downloadItem.updatedAt != -1L) {
                                fileItems.add(downloadItem)
                            }
                        }
                    }
                } else if (VideoTypes.iconRes.extensions().contains(downloadItem.extension)) {
                    // Non-HLS video items are set aside so that those with an unknown duration can
                    // be collected after the loop.
                    newArrayList.add(downloadItem)
                }
                // mode true keeps audio files and false keeps video files; this also runs for HLS
                // items, so one with a matching extension is returned as well.
                if (mode) {
                    if (AudioTypes.iconRes.extensions().contains(downloadItem.extension)) {
                        localFileItem.add(downloadItem)
                    }
                } else {
                    if (VideoTypes.iconRes.extensions().contains(downloadItem.extension)) {
                        localFileItem.add(downloadItem)
                    }
                }
            }
        }
        if (fileItems.size > 0) {
            // One batch write after the loop instead of one per item.
            BrowserDB.getInstance().downloadDao().insertTasks(fileItems)
        }
        // Example: a video item whose duration column read -1 adds its author path to arrayList,
        // while one that read 5000 adds nothing.
        for (fileItem in newArrayList) {
            if (fileItem.updatedAt == -1L) {
                arrayList.add(fileItem.author)
            }
        }
        try {
            // A comparator failure is swallowed, and the list keeps the order in which it was
            // collected.
            Collections.sort(localFileItem, FileItemComparator(mFileVM, 0))
        } catch (unused: Exception) {
        }
    }
    // Only the notification moves to the main thread; the query and file checks above run on the
    // caller's dispatcher.
    withContext(Dispatchers.Main) {
        NotifyListSuspend(fileListListener, objectRef(localFileItem), objectRef(arrayList), null).invokeSuspend(Unit)
    }
}
