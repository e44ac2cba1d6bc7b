/*
 * Collects history entries of one type, from MediaTypeCache or from the database, then groups them
 * by parent folder and hands the folders plus totals to onResult. On a cache miss, rows whose file
 * no longer exists are deleted and only the remaining rows are cached. The IO block fills
 * folderList and the totals, then the main-thread block reports them.
 */
package app.media3

import app.core2.MediaFile
import app.sort.KeyComparator
import app.media3.MediaTypeCache as HistoryRecorder
import com.tools.web.hi.browser.db.BrowserDB
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FolderScanner(
    val includeAudio: Boolean,
    val onResult: (List<FolderGroup>, Long, Long) -> Unit
) {
    /**
     * onResult always runs on the main thread, even after an exception, with whatever had been
     * collected by then.
     */
    suspend fun scan() {
        val folderList = ArrayList<FolderGroup>()
        var totalCount = 0L
        var totalSize = 0L

        // The history table is read off the main thread (Room refuses it there).
        withContext(Dispatchers.IO) {
        try {
            // ft is 2 when audio is included and 0 otherwise; it also serves as the cache key.
            val ft = if (includeAudio) 2 else 0
            val longs = MediaFile.ZERO_LONGS
            // A cache hit skips the file-existence check and the pruning.
            val fileList = if (HistoryRecorder.hasCache(ft)) {
                HistoryRecorder.loadCache(ft)
            } else {
                // Keep entries whose file still exists and delete the rest from the database
                val data = BrowserDB.getDatabase().historyDao.getFilesByType(ft)
                val existsList = ArrayList<MediaFile>()
                val toDelete = ArrayList<MediaFile>()
                for (item in data) {
                    val file = File(item.path)
                    if (file.exists()) existsList.add(item) else toDelete.add(item)
                }
                // After pruning, only existing files are cached, so later scans of the same type
                // skip the disk check.
                BrowserDB.getDatabase().historyDao.deleteEntries(toDelete)
                HistoryRecorder.putCache(ft, existsList)
                existsList
            }

            if (fileList.isNotEmpty()) {
                // Group files by their parent folder
                val groupMap = HashMap<String, FolderGroup>()
                for (mb in fileList) {
                    // Entries with mediaType 1 are left out of the folders, though they remain in
                    // the cache.
                    if (mb.mediaType == 1) continue
                    val fileName = mb.path
                    // A path with no parent directory, such as a bare file name, is skipped.
                    val parentDir = File(fileName).getParentFile() ?: continue
                    var group = groupMap[parentDir.getAbsolutePath()]
                    if (group == null) {
                        group = FolderGroup(parentDir.getName(), parentDir.getAbsolutePath(), arrayListOf(mb))
                    } else {
                        group.children.add(mb)
                    }
                    groupMap[parentDir.getAbsolutePath()] = group
                }
                // Folder order comes from sorting the absolute parent paths with
                // KeyComparator(16).
                val keys = groupMap.keys.sortedWith(KeyComparator(16))
                for (key in keys) {
                    val sub = groupMap[key] ?: continue
                    // For example, a folder holding files of 10, 20 and 30 bytes gets count 3 and
                    // adds 3 to totalCount and 60 to totalSize.
                    sub.count = sub.children.size
                    folderList.add(sub)
                    for (item in sub.children) {
                        totalCount++
                        totalSize += item.size
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        }

        // Hand the result to the callback on the main thread
        withContext(Dispatchers.Main) {
            onResult(folderList, totalCount, totalSize)
        }
    }
}
