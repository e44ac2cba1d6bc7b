package app.media3

import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.file.FileVM
import i1.FileSortComparator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.core2.MediaFile
import app.core2.MediaItem
import app.ads.MmkvCache
import java.io.File

/**
 * Re-filters file lists by checking file existence and sorting.
 *
 * Stores [sortWay] and sorts a copy of the managed file list by it,
 * then removes non-existent files from both the database and the in-memory list.
 * Delivers the remaining files via [callback] on the Main dispatcher.
 */
internal suspend fun FileVM.refreshFileList(sortWay: Int, callback: (List<MediaFile>) -> Unit) {
    // Sorting a copy leaves the order of mediaFiles unchanged.
    val files = ArrayList(mediaFiles)
    // The sort choice is saved even when it is not one of the four handled values.
    MmkvCache.put(sortWay, "KEY_LAST_SORT_WAY")
    // Any other sortWay keeps the copy in its current order.
    when (sortWay) {
        0 -> files.sortWith(FileSortComparator(21))
        1 -> files.sortWith(FileSortComparator(22))
        2 -> files.sortWith(FileSortComparator(23))
        3 -> files.sortWith(FileSortComparator(24))
    }
    val result = arrayListOf<MediaFile>()
    val toRemove = arrayListOf<MediaFile>()
    for (item in files) {
        // Items that are not MediaFile are dropped from the result but stay in mediaFiles.
        if (item is MediaFile) {
            if (File(item.path).exists()) {
                result.add(item)
            } else {
                toRemove.add(item)
            }
        }
    }
    // The database delete runs before the in-memory removal, and it is called even when toRemove
    // is empty.
    BrowserDB.getInstance().getHistoryDao().deleteAll(toRemove)
    if (toRemove.isNotEmpty()) MediaTypeCache.clear()
    mediaFiles.removeAll(toRemove)
    withContext(Dispatchers.Main) {
        callback(result)
    }
}
