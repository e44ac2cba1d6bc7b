/*
 * Keeps the rows of detected videos for the download dialog, along with the selection counts and
 * the title shown above them. Each download event finds its row by the row's media URL or by a
 * keyword on any of its resolution items. It then changes that row's entity state and refreshes
 * the row. loadItems hands the raw entries to LoadItemsTask on the application scope.
 * startDownloads collects the checked rows and passes them to showCopyrightOnce, which shows the
 * disclaimer before the first download or starts the batch directly, and then calls onDone.
 */
package com.tools.web.hi.browser.ui.download

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.billing.PayDialogHelper
import app.common.bind.DiffObservableList
import app.common.bind.NullableLiveData
import app.snapshot.ItemBinderLambda
import app.download2.BatchStartAction as CaseFunction
import ui.binding.FolderLabelState
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.base.BaseViewModel
import app.dialogs.DisclaimerDialog
import diff.VideoListItemVMDifferFactory
import dispatch.UiDispatcher
import app.dialog.listener.DetectDialogActions
import downloads.LoadItemsTask
import events.DownloadUpdateEvent
import events.ItemCompletedEvent
import events.TaskStatusEvent
import app.download2.BatchDownloadStarter
import app.download2.DeferredRunnable
import app.download2.ListenerHolder
import fetch.OfflineNotice
import xl.CoroutineLauncher
import app.common.Ref
import app.history.storage.MediaEntry
import network.NetworkUtils
import app.billing2.AppUtils
import app.ads.MmkvCache

class DetectDialogVM : BaseViewModel() {

    val pendingCount = NullableLiveData(0)
    val items = DiffObservableList(VideoListItemVMDifferFactory())
    val itemsState = FolderLabelState(ListenerHolder(ItemBinderLambda.videoListBinder, 4))
    /**
     * Read once when the view model is built, so a later change in VIP status is not reflected
     * here.
     */
    var selecting = PayDialogHelper.isVip()
    val selectedCount = NullableLiveData(0)
    val allSelected = NullableLiveData(false)
    val checkedCount = NullableLiveData(0)
    val totalCount = NullableLiveData(0)
    val title = NullableLiveData(BaseApplication.application.getString(R.string.detected_videos_title))
    val actionHandler = DetectDialogActions(this)

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    /**
     * Only rows whose entity.height is 0 or 4 count toward the total, and of those only rows whose
     * visible value is true count as checked. Example: heights 0, 4, 2 with visible true, false,
     * true give total 2 and checked 1, so the title gets " (1)" appended and allSelected is false.
     * With no countable rows, 0 == 0 makes allSelected true.
     */
    fun updateCounts() {
        var checkedCount = 0
        var totalCount = 0
        for (item in items.filterNotNull()) {
            if (item.entity.height == 0 || item.entity.height == 4) {
                totalCount++
                if (item.visible.value as Boolean) {
                    checkedCount++
                }
            }
        }
        // The local checkedCount shadows the property, so the count goes to the title and
        // selectedCount, not to this.checkedCount.
        title.k(if (checkedCount > 0)
            "${BaseApplication.application.getString(R.string.detected_videos_title)} ($checkedCount)"
        else
            BaseApplication.application.getString(R.string.detected_videos_title))
        selectedCount.k(checkedCount)
        allSelected.k(totalCount == checkedCount)
        this.totalCount.k(totalCount)
    }

    /**
     * Every row whose media URL matches gets its size text, but resolution-item keywords are not
     * searched here, unlike the status handlers below.
     */
    fun onDownloadUpdate(it: DownloadUpdateEvent) {
        items.filterNotNull().forEach { item ->
            if (item.entity.mediaUrl == it.url) {
                item.sizeText.l(item.formatSize(it.size))
            }
        }
    }

    /**
     * The empty videos list and this view model are handed to the task along with the input, so
     * any results come back through them rather than as a return value.
     */
    fun loadItems(data: List<MediaEntry>) {
        val videos = mutableListOf<MediaEntry>()
        // null context and start with mask 3 fall back to their defaults
        CoroutineLauncher.launch(AppUtils.applicationScope, null, null, LoadItemsTask(data, videos, this, null), 3)
    }

    fun onTaskStatusChanged(it: TaskStatusEvent) {
        var target: VideoListItemVM? = null
        for (item in items.filterNotNull()) {
            if (item.entity.mediaUrl == it.url) {
                target = item
                break
            }
            // The break inside this loop only leaves the resolution loop, which is why target is
            // checked again right after it.
            for (reso in item.resoItems.filterNotNull()) {
                if (reso.entity.keyword == it.url) {
                    target = item
                    break
                }
            }
            if (target != null) break
        }
        target ?: return

        // A failure only sets height 3 and does not recount, so the counts and title stay as they
        // were until the next updateCounts.
        if (it.failed) {
            target.entity.height = 3
        } else {
            val elapsedMs = it.progress
            target.entity.position = elapsedMs
            // visible is cleared before height becomes 2, and height 2 is outside the counted set.
            // Example: a checked row at height 0 with total 3 and checked 3 becomes total 2 and
            // checked 2 once updateCounts runs.
            if (target.entity.height == 4 || target.entity.height == 0) {
                target.visible.k(false)
            }
            target.entity.height = 2
            updateCounts()
        }

        target.refresh()
    }

    /**
     * Uses the same lookup as onTaskStatusChanged but does no recount, so callers must call
     * updateCounts if the new state moves the row into or out of the counted heights 0 and 4.
     */
    fun setItemState(url: String, state: Int) {
        var target: VideoListItemVM? = null
        for (item in items.filterNotNull()) {
            if (item.entity.mediaUrl == url) {
                target = item
                break
            }
            for (reso in item.resoItems.filterNotNull()) {
                if (reso.entity.keyword == url) {
                    target = item
                    break
                }
            }
            if (target != null) break
        }
        target ?: return
        target.entity.height = state
        target.refresh()
    }

    fun onItemCompleted(it: ItemCompletedEvent) {
        var target: VideoListItemVM? = null
        for (item in items.filterNotNull()) {
            if (item.entity.mediaUrl == it.url) {
                target = item
                break
            }
            for (reso in item.resoItems.filterNotNull()) {
                if (reso.entity.keyword == it.url) {
                    target = item
                    break
                }
            }
            if (target != null) break
        }
        target ?: return
        // Completion leaves the row at height 4, which is still counted, but unchecked; no recount
        // follows, so the title and counts stay stale until updateCounts runs.
        target.entity.position = 100
        target.visible.k(false)
        target.entity.height = 4
        target.refresh()
    }

    suspend fun showCopyrightOnce(context: FragmentActivity, bundleItem: List<VideoListItemVM>) {
        val list = mutableListOf<MediaEntry>()
        for (item in bundleItem) {
            // Every passed row is unchecked before the network check, so the rows are cleared even
            // when nothing is started offline.
            item.visible.l(false)
            list.add(item.entity)
        }
        if (!NetworkUtils.isConnected()) {
            // Offline, only the notice runs on the main dispatcher, and no download is started.
            CoroutineLauncher.withContext(UiDispatcher.main, OfflineNotice(null))
        } else {
            val starter = Ref<Any?>()
            starter.element = BatchDownloadStarter(list, null)
            val directStart = Ref<Any?>()
            directStart.element = CaseFunction(4, starter, context)
            // The copyright notice is only shown before the first download
            if (MmkvCache.getBoolean("FIRST_SHOW_COPYRIGHT", true)) {
                MmkvCache.put(false, "FIRST_SHOW_COPYRIGHT")
                val prev = DisclaimerDialog().apply {
                    onAcceptCallback = DeferredRunnable(0, directStart)
                }
                prev.showSafely(context.supportFragmentManager)
            } else {
                (directStart.element as Function0<*>).invoke()
            }
        }

        // Runs in both the offline and online branches.
        checkedCount.l(1)
    }

    /**
     * The confirm button: the rows still checked are started (through showCopyrightOnce, which
     * shows the disclaimer before the first download) on the activity's scope, then [onDone]
     * runs (the dialog closes). [entries] is the dialog's list of detected videos the rows were
     * made from.
     */
    fun startDownloads(activity: FragmentActivity, entries: List<MediaEntry>, onDone: () -> Unit) {
        // Takes only rows whose visible value is exactly true and whose entity is among entries,
        // compared by MediaEntry equality.
        val checked = items.filterNotNull().filter { it.visible.value == true && it.entity in entries }
        // onDone runs in the same coroutine after showCopyrightOnce returns, so it follows either
        // the offline notice or the start or disclaimer step.
        activity.lifecycleScope.launch {
            showCopyrightOnce(activity, checked)
            onDone()
        }
    }
}
