/*
 * Posts the picture for a recent-file row to vm.title. A non-HLS path posts itself. An HLS
 * playlist posts the stored icon for its directory, else a built thumbnail, else null.
 */
package app.download.coroutine

import app.download2.HlsDownloader
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.home.tabs.vm.FileRecentItemVM
import java.io.File

suspend fun RecentFileIconCoroutine(vm: FileRecentItemVM) {
    // The comparison is case-sensitive, so a path ending in .M3U8 also takes this branch.
    if (File(vm.entity.path).extension != "m3u8") {
        vm.title.postValue(vm.entity.path)
        return
    }
    // A playlist path with no parent returns without posting anything.
    val parentPath = File(vm.entity.path).parent ?: return
    val record = BrowserDB.getInstance().headerHistoryDao.findByDir(parentPath)
    if (record != null) {
        vm.title.postValue(record.iconPath)
        return
    }
    val cover = HlsDownloader.helper.buildLocalThumbnail(vm.entity.path)
    if (cover != null) {
        vm.title.postValue(cover)
    } else {
        // With no thumbnail the row keeps no picture.
        vm.title.postValue(null)
    }
}
