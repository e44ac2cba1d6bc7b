/*
 * Builds the file tab's rows and publishes them on the main thread through FileTabListUpdater: a
 * header, recent media entries from the history database, and a bottom row. If ensureStorageDirs
 * returns false, only the header and bottom rows are published. A background sync may be launched
 * first, and without the stored flag nothing more loads. The first entry's duration is saved
 * between runs and compared on the next run to count newer entries. Video entries whose width is
 * -1 are queued for metadata, up to 20 of them.
 */
package app.download.coroutine

import app.billing2.AppUtils
import app.ads.MmkvCache
import app.core2.MediaFile
import app.events.ViewEventPredictor
import app.filetype.FileItem
import app.filetype.VideoTypes
import app.media3.MediaFileScanner
import app.media3.MetadataQueue
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.home.tabs.vm.FileBottomVM
import com.tools.web.hi.browser.ui.home.tabs.vm.FileHeaderVM
import com.tools.web.hi.browser.ui.home.tabs.vm.FileRecentItemVM
import com.tools.web.hi.browser.ui.home.tabs.vm.FileTabVM
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FileTabLoader(private val vm: FileTabVM,private val firstLaunch:Boolean) {

    suspend fun load() {
        try {
        if (!ViewEventPredictor.ensureStorageDirs()){
            val items = ArrayList<Any>()

            val headerVM = FileHeaderVM(vm)
            vm.historyCount = vm.historyCount
            vm.bookmarkCount = vm.bookmarkCount
            vm.fileCount = vm.fileCount
            vm.audioCount = vm.audioCount
            vm.videoCount = vm.videoCount
            vm.imageCount = vm.imageCount

            items.add(headerVM)
            items.add(FileBottomVM(vm))

            withContext(Dispatchers.Main){
                FileTabListUpdater(vm, items, null).invokeSuspend(Unit)
            }


            return
        }

        // With the flag unset, the sync starts whenever scanning is enabled; with it set, the sync
        // starts only when firstLaunch is false.
        if ((!MmkvCache.getBoolean("xrdtetwer", false) || !firstLaunch) && MediaFileScanner.scanEnabled){

            AppUtils.applicationScope.launch {
                BackgroundSyncCoroutine()
            }
            vm.selectedTab.postValue(0)

            if (!MmkvCache.getBoolean("xrdtetwer", false)){
                return
            }
        }

        // This also stops the load when the flag is unset and scanning is disabled, so no rows are
        // built without the flag.
        if (!MmkvCache.getBoolean("xrdtetwer", false)){
            return
        }

            withContext(Dispatchers.Main){
                // The recent files are being read: the tab shows its loading state.
                vm.loading.value = true
            }


        val lastFileTime = MmkvCache.getLong("zgnlwertn", 0L)

        val fileList = ArrayList<MediaFile>()

        var newFileCount = 0
        var page = 0

        // Whole pages are added, so the list can grow past 50: 45 kept entries plus a full page of
        // 50 existing files gives 95.
        while (fileList.size < 50) {
            val list = BrowserDB.getDatabase().historyDao.findPageByFileTypes(
                page,
                MediaFileScanner.lazyFiles.value
            ).filterIsInstance<MediaFile>()

            if (list.isEmpty()) break

            for (item in list) {
                // Entries whose file is gone are neither kept nor counted as new.
                if (File(item.path).exists()) {
                    if (item.duration > lastFileTime) {
                        newFileCount++
                    }
                    fileList.add(item)
                }
            }

            // A page shorter than 50 is taken as the last one.
            if (list.size < 50) break

            page++
        }

        // On the first run the stored value is 0, so nothing is added.
        if (lastFileTime != 0L) {
            vm.selectedTab.postValue((vm.selectedTab.value?:0) + newFileCount)
        }

        if (fileList.size > 0) {
            val m = fileList[0]
            MmkvCache.put(m.duration, "zgnlwertn")
        }

        val items = ArrayList<Any>()
        val fileEntityList = ArrayList<FileItem>()
        val pendingPaths = ArrayList<String>()

        for (item in fileList) {
            val entity = MediaFileScanner.toFileItem(item)
            fileEntityList.add(entity)

            if (pendingPaths.size < 20 && item.mimeType in VideoTypes.iconRes.get()) {
                if (item.width == -1L) {
                    pendingPaths.add(item.path)
                }
            }
        }

        if (pendingPaths.size > 0) {
            MetadataQueue.enqueue(pendingPaths)
        }

        val headerVM = FileHeaderVM(vm)
        items.add(headerVM)

        vm.loadCountsSuspend()

        for (i in fileEntityList.indices) {
            val entity = fileEntityList[i]
            val recentItemVM = FileRecentItemVM(vm,entity)
            // Only the first recent row starts checked.
            recentItemVM.checked.postValue(i == 0)

            items.add(recentItemVM)
        }

        items.add(FileBottomVM(vm))

        // 更新 UI
        withContext(Dispatchers.Main){
            FileTabListUpdater(vm, items, null).invokeSuspend(Unit)
        }

    } catch (e: Exception) {
        // Cancellation is rethrown so it still reaches the caller; any other failure only turns
        // loading off.
        if (e is CancellationException) throw e
        e.printStackTrace()
        withContext(Dispatchers.Main){
            vm.loading.value = false
        }
    }
    }
}
