/*
 * Builds the list for the file screen on the IO dispatcher. It takes history entries of one type
 * from MediaTypeCache or, on a miss, from the history table, fills in data from the header history
 * and download tables, counts and sizes them, and sorts them by the saved mode. The result then
 * replaces the view model's list, and the totals reach updateTimes on the main thread.
 */
package app.media3

import app.media3.MediaTypeCache as HistoryRecorder
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.file.FileVM
import app.ads.MmkvCache
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.core2.MediaFile
import i1.FileSortComparator as SortComparator
import java.io.File

class LoadFilesTask(
    private val isVideo: Boolean,
    private val viewModel: FileVM,
    private val updateTimes: (Long, Long, List<MediaFile>) -> Unit
) {

    suspend fun run() {
        val result = ArrayList<MediaFile>()
        val videoTime = Ref.LongRef()
        val totalTime = Ref.LongRef()

        // The history and download tables are read off the main thread (Room refuses it there).
        withContext(Dispatchers.IO) {
        try {
            // Video loads use type 2 and all others type 0, and the cache is keyed by the same
            // value.
            val fileType = if (isVideo) 2 else 0
            var files: ArrayList<MediaFile>

            // A cache hit skips the existence check, so files that have vanished stay listed until
            // the cache is cleared, as DeleteFilesTask does.
            if (HistoryRecorder.hasCache(fileType)) {
                files = HistoryRecorder.getCache(fileType)
            } else {
                files = BrowserDB.getDatabase().getHistoryDao().getFilesByType(fileType)
                val newFiles = ArrayList<MediaFile>()
                val deletedFiles = ArrayList<MediaFile>()

                for (file in files) {
                    val exists = File(file.path).exists()
                    if (exists) {
                        newFiles.add(file)
                    } else {
                        deletedFiles.add(file)
                    }
                }

                files = newFiles
                HistoryRecorder.putCache(fileType, files)
                // Rows whose file no longer exists are purged from the table, and only the
                // existing ones are cached.
                BrowserDB.getDatabase().getHistoryDao().deleteFiles(deletedFiles)
            }

            if (files.isNotEmpty()) {
                for (file in files) {
                    if (file.mediaType == 1) {
                        continue
                    }

                    val file2 = File(file.path)
                    // For an m3u8 playlist, size and title come from the header history row found
                    // by the playlist's folder, and a missing fileSize counts as 0.
                    if (file.mimeType?.lowercase() == "m3u8") {
                        val capture = BrowserDB.getDatabase().getHeaderHistoryDao()
                        val dirPath = file2.parent
                        val found = capture.findByDir(dirPath)
                        if (found != null) {
                            file.size = found.fileSize ?: 0L
                            file.title = found.iconPath
                        }
                    } else if (file2.parentFile?.extension == "m3u8") {
                        // Files inside an m3u8 download folder are listed through the m3u8 entry.
                        continue
                    }

                    val downloads = BrowserDB.getDatabase().getDownloadDao().findByPath(file.path)
                    // Download values are copied only when a row exists and its updatedAt is not
                    // -1; -2, which MetadataQueue writes on failure, still passes.
                    if (downloads.size > 0 && downloads[0].updatedAt != -1L) {
                        file.dateModified = downloads[0].lastPlayed
                        file.width = downloads[0].updatedAt
                    }

                    // For example, two files of 100 and 250 bytes give videoTime 2 and totalTime
                    // 350.
                    videoTime.element += 1L
                    totalTime.element += file.size
                    result.add(file)
                }

                // The mode defaults to 1. Values outside 0..3 keep the table order, and a single
                // item is never sorted.
                val sortMode = MmkvCache.getInt("KEY_LAST_SORT_WAY", 1)
                when (sortMode) {
                    0 -> if (result.size > 1) {
                        result.sortWith(SortComparator(17))
                    }
                    1 -> if (result.size > 1) {
                        result.sortWith(SortComparator(18))
                    }
                    2 -> if (result.size > 1) {
                        result.sortWith(SortComparator(19))
                    }
                    3 -> if (result.size > 1) {
                        result.sortWith(SortComparator(20))
                    }
                }
            }
        } catch (e: Exception) {
            // A failure stops the loop but keeps the items already added, and those are still
            // published below.
            e.printStackTrace()
        }
        }

        viewModel.getList().clear()
        viewModel.getList().addAll(result)

        val suspendRunnable = UpdateTimesSuspend(updateTimes, result, videoTime, totalTime, null)
        withContext(Dispatchers.Main) {
            suspendRunnable.invokeSuspend(Unit)
        }
    }
}
