package app.download.coroutine

import app.download2.HlsDownloader
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.home.tabs.vm.FileRecentItemVM
import java.io.File

/**
 * Only m3u8 entries look for a cover. Other files just show their path as the title.
 */
suspend fun RecentFileIconCoroutine(vm: FileRecentItemVM) {
    if (vm.entity.extension != "m3u8") {
        vm.title.setValue(vm.entity.path)
        return
    }
    // A path with no parent leaves the item unchanged.
    val parentPath = File(vm.entity.path).parent ?: return
    val record = BrowserDB.getInstance().headerHistoryDao.findByPath(parentPath)
    if (record != null) {
        vm.title.setValue(record.url)
        return
    }
    val cover = HlsDownloader.helper.buildLocalThumbnail(vm.entity.path)
    if (cover != null) {
        vm.title.setValue(cover)
    } else {
        // With no thumbnail, a transparent drawable is set instead.
        vm.size.setValue(R.drawable.transparent)
    }
}
