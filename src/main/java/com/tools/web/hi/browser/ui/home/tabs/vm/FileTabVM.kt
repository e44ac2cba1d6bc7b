/*
 * Backs the file tab: it holds the tab's item list, per-category counts, selected tab and loading
 * flags, and reacts to scan and recent-file events. On ON_CREATE it subscribes to three event
 * channels keyed by event class name. A scan-done event triggers a background reload through
 * FileTabLoader. A recent-added event inserts a checked FileRecentItemVM after the header, and a
 * recent-updated event drops the affected items and reruns FileTabRefresher. The menu built by
 * showFileMenu is kept in popupMenu so handleMenuItem can dismiss it after acting on the chosen
 * entry.
 */
package com.tools.web.hi.browser.ui.home.tabs.vm

import adapter.ItemAdapter
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import xl.CoroutineLauncher
import app.dialog.BaseActivity
import app.common.bind.DiffObservableList
import app.common.bind.NullableLiveData
import app.snapshot.ItemBinderLambda
import app.bus.EventBus as EventChannel
import app.core.OperationRunner
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import events.RecentAddedEvent
import events.RecentUpdatedEvent
import events.ScanDoneEvent
import app.filetype.ApkTypes
import app.filetype.ArchiveTypes
import app.filetype.AudioTypes
import app.filetype.DocumentTypes
import app.filetype.FileItem
import app.filetype.ImageTypes
import app.filetype.VideoTypes
import app.download.coroutine.FileTabLoader
import app.download.coroutine.FileTabObserver
import app.download.coroutine.FileTabRefresher
import app.download2.ListenerHolder
import app.media3.MediaFileScanner
import menu.PopupMenuItem
import menu.MenuPopupWindow
import ui.binding.FolderLabelState
import diff.ItemDiffCallback as DiffItemCallback
import app.billing2.AppUtils

class FileTabVM : BaseViewModel() {
    /**
     * Kept so handleMenuItem can dismiss the last popup opened; each showFileMenu call replaces
     * it.
     */
    private var popupMenu: MenuPopupWindow? = null
    /**
     * The count fields start at -1 until loadCounts posts a database result.
     */
    var historyCount: NullableLiveData<Int> = NullableLiveData<Int>(-1)
    var bookmarkCount: NullableLiveData<Int> = NullableLiveData<Int>(-1)
    var fileCount: NullableLiveData<Int> = NullableLiveData<Int>(-1)
    var audioCount: NullableLiveData<Int> = NullableLiveData<Int>(-1)
    var videoCount: NullableLiveData<Int> = NullableLiveData<Int>(-1)
    var imageCount: NullableLiveData<Int> = NullableLiveData<Int>(-1)
    var selectedTab: NullableLiveData<Int> = NullableLiveData<Int>(0)
    val loading: NullableLiveData<Boolean>
    /**
     * The same object MediaFileScanner exposes as scanState.
     */
    val placeholder = MediaFileScanner.scanState
    val itemList: DiffObservableList<BaseViewModel>
    val pagingData: FolderLabelState

    init {
        this.loading = NullableLiveData<Boolean>(false)
        // Holds the header and recent-item view models; removeRecentItems and addRecentItem edit
        // it in place.
        this.itemList = DiffObservableList<BaseViewModel>(DiffItemCallback())
        this.pagingData = FolderLabelState(ListenerHolder(ItemBinderLambda.fileHeaderBinder, 10))
    }


    /**
     * Builds a two-entry menu, share then delete, and shows it next to anchor; does nothing when
     * no activity is attached.
     */
    fun showFileMenu(entity: FileItem, anchor: View) {
        val activity: BaseActivity? = baseActivity
        if (activity == null) return
        val menuItems: ArrayList<PopupMenuItem> = ArrayList<PopupMenuItem>()
        menuItems.add(
            PopupMenuItem(
                R.drawable.ic_share, null,
                activity.getString(R.string.share)
            )
        )
        menuItems.add(
            PopupMenuItem(
                R.drawable.ic_delete, null,
                activity.getString(R.string.delete)
            )
        )
        popupMenu = MenuPopupWindow(
            activity, menuItems,
            OperationRunner(
                3,
                activity,
                entity,
                this
            ),
            false
        )
        popupMenu!!.showNearAnchor(anchor)
    }

    fun refreshData(isAuto: Boolean) {
        // Runs FileTabLoader on the IO dispatcher inside this view model's scope, so the load
        // stays off the main thread; isAuto is true when a scan-done event triggered it.
        scope.launch(Dispatchers.IO) { FileTabLoader(this@FileTabVM, isAuto).load() }
    }

    /** Loads the tab's lists (the file tab calls it on first show and on each re-entry). */
    fun loadData(isAuto: Boolean) = refreshData(isAuto)

    /**
     * For each given file, removes the first FileRecentItemVM whose entity path matches. The break
     * ends the inner scan right after the removal, so the iterator is not advanced over the
     * changed list. Items of other types, and files with no match, are left alone.
     */
    fun removeRecentItems(data: List<FileItem>) {
        for (fileItem in data) {
            val it = itemList.iterator()
            while (it.hasNext()) {
                val obj = it.next()
                if (obj is FileRecentItemVM) {
                    if (obj.entity.path == fileItem.path) {
                        itemList.remove(obj)
                        break
                    }
                }
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)
        // Subscriptions are made once, on ON_CREATE, with source as the owner; each
        // FileTabObserver gets a distinct int (0 for scan done, 1 for recent updated, 2 for recent
        // added).
        if (event === Lifecycle.Event.ON_CREATE) {
            val eventBus = EventChannel.with(
                ScanDoneEvent::class.java.name
            )
            eventBus.observe(source, FileTabObserver(this, 0))
            val bus2 = EventChannel.with(
                RecentUpdatedEvent::class.java.name
            )
            bus2.observe(
                source,
                FileTabObserver(
                    this,
                    1
                )
            )
            val bus3 = EventChannel.with(
                RecentAddedEvent::class.java.name
            )
            bus3.observe(
                source,
                FileTabObserver(
                    this,
                    2
                )
            )
        }
    }

    /**
     * The per-event lifecycle callbacks are empty; the class reacts to lifecycle through
     * onStateChanged.
     */
    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    // Reloads the per-type file counts from the database.
    /** Reloads the category counts (FileTabRefresher's refresh). */
    suspend fun loadCountsSuspend() = loadCounts()

    /**
     * Runs six DAO count queries in sequence, each with one file-type group's query key or filter,
     * and posts each result to its LiveData field as soon as it returns.
     */
    private suspend fun loadCounts() {
        historyCount.postValue(
            BrowserDB.Companion.getDatabase().getHistoryDao()
                .countByFileTypes(ImageTypes.iconRes.queryKey())
        )
        bookmarkCount.postValue(
            BrowserDB.Companion.getDatabase().getHistoryDao()
                .countByFileTypes(VideoTypes.iconRes.queryFilter())
        )
        fileCount.postValue(
            BrowserDB.Companion.getDatabase().getHistoryDao()
                .countByFileTypes(ApkTypes.iconRes.queryKey())
        )
        audioCount.postValue(
            BrowserDB.Companion.getDatabase().getHistoryDao()
                .countByFileTypes(AudioTypes.iconRes.queryFilter())
        )
        videoCount.postValue(
            BrowserDB.Companion.getDatabase().getHistoryDao()
                .countByFileTypes(ArchiveTypes.iconRes.queryKey())
        )
        imageCount.postValue(
            BrowserDB.Companion.getDatabase().getHistoryDao()
                .countByFileTypes(DocumentTypes.iconRes.queryFilter())
        )
    }

    companion object {
        /**
         * Static entry points for the event observers; each forwards to a private handler.
         */
        @JvmStatic
        fun onScanDone(fileTabVM: FileTabVM, g: ScanDoneEvent) {
            refreshFromEvent(fileTabVM, g)
        }

        @JvmStatic
        fun onRecentAdded(fileTabVM: FileTabVM, y: RecentAddedEvent) {
            addRecentItem(fileTabVM, y)
        }

        @JvmStatic
        fun onRecentChanged(fileTabVM: FileTabVM, h: RecentUpdatedEvent) {
            onRecentUpdated(fileTabVM, h)
        }

        private fun refreshFromEvent(fileTabVM: FileTabVM, g: ScanDoneEvent) {
            // Passing true marks this reload as automatic.
            fileTabVM.refreshData(true)
        }

        private fun onRecentUpdated(fileTabVM: FileTabVM, h: RecentUpdatedEvent) {
            // Switches back to the first tab and drops the updated files from the list. It then
            // reruns FileTabRefresher on the application-wide scope, so the refresh is not tied to
            // this view model's scope.
            fileTabVM.selectedTab.postValue(0)
            fileTabVM.removeRecentItems(h.files)
            CoroutineLauncher.launch(
                AppUtils.applicationScope,
                null, null, { FileTabRefresher(fileTabVM).refresh() }, 3
            )
        }

        // The new recent file goes right after the header and becomes the checked one.
        private fun addRecentItem(fileTabVM: FileTabVM, y: RecentAddedEvent) {
            val activity: BaseActivity? = fileTabVM.baseActivity
            // Skips the insert when the activity is gone or closing.
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) return
            val itemList: DiffObservableList<BaseViewModel> = fileTabVM.itemList
            val oldFile: FileRecentItemVM
            val i: Int
            // Example: [header, A] unchecks A and inserts the new item at 1, giving [header, new,
            // A]. An empty list gets the new item at 0, and a list that does not start with a
            // header is left unchanged.
            if (itemList.size > 0) {
                if (itemList.get(0) is FileHeaderVM) {
                    if (itemList.size > 1 && itemList.get(1) is FileRecentItemVM) {
                        val VM: Any? = itemList.get(1)
                        (VM as FileRecentItemVM).checked.postValue(false)
                    }
                    oldFile = FileRecentItemVM(
                        fileTabVM,
                        MediaFileScanner.toFileItem(y.file)
                    )
                    i = 1
                } else {
                    return
                }
            } else {
                oldFile = FileRecentItemVM(
                    fileTabVM,
                    MediaFileScanner.toFileItem(y.file)
                )
                i = 0
            }
            // Marks the new item checked; only the previous item at position 1 was unchecked, so
            // any other items keep their state.
            oldFile.checked.postValue(true)
            itemList.add(i, oldFile)
        }

        fun onMenuAction(
            activity: BaseActivity,
            entity: FileItem,
            fileTabVM: FileTabVM,
            h: ItemAdapter,
            view: View,
            which: Int
        ) {
            handleMenuItem(activity, entity, fileTabVM, h, view, which)
        }

        private fun handleMenuItem(
            activity: BaseActivity,
            entity: FileItem,
            fileTabVM: FileTabVM,
            h: ItemAdapter,
            view: View,
            which: Int
        ) {
            // which 0 shares the entity's single path, 1 opens MediaFileScanner's item dialog, and
            // any other value does nothing; in every case the popup, if one exists, is dismissed
            // afterwards.
            when (which) {
                1 -> MediaFileScanner.showItemDialog(activity, entity)
                0 -> {
                    val paths = listOf(entity.path)
                    MediaFileScanner.shareFiles(activity, paths)
                }

                else -> {}
            }
            if (fileTabVM.popupMenu != null) {
                fileTabVM.popupMenu!!.dismiss()
            }
        }

        /**
         * Lets code outside the class reach the private loadCounts.
         */
        suspend fun loadCountsSuspend(fileTabVM: FileTabVM) {
            fileTabVM.loadCounts()
        }
    }
}
