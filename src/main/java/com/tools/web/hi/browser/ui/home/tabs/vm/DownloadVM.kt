/*
 * Backs the download list: items mixes DownloadDateVM headers with DownloadFileItemVM rows, and
 * the methods that scan or edit it by index do so under lock. Each download event finds a row by
 * fields of its MediaItem entity, changes that entity's category and related fields, then
 * refreshes the row; events for rows not in the list are dropped, except new downloads, which go
 * to DownloadItemLoader. reload rebuilds the whole list through DownloadListLoader. Selection
 * lives in each row's checkedState, with allSelected recomputed on each toggle, and removals end
 * by pruning date headers left with no rows.
 */
package com.tools.web.hi.browser.ui.home.tabs.vm

import androidx.lifecycle.LifecycleOwner
import app.billing2.AppUtils
import app.common.bind.DiffObservableList
import app.common.bind.NullableLiveData
import com.tools.web.hi.browser.R
import ui.binding.FolderLabelState
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.file.DownloadFileItemVM
import coroutine.AdItem
import xl.CoroutineLauncher
import diff.ItemDiffCallback as DiffItemCallback
import kotlinx.coroutines.Dispatchers
import app.download.coroutine.DownloadBindings
import app.download.coroutine.DownloadItemLoader
import app.download.coroutine.DownloadListLoader
import event.AdResponse
import event.CategoryEvent
import event.CompletedEvent
import event.DownloadInfoEvent
import event.ProgressEvent
import app.download2.ListenerHolder
import app.core2.MediaItem
import app.snapshot.ItemBinderLambda
import app.download2.DownloadHelper
import app.history.storage.MediaEntry
import com.tools.web.hi.browser.db.BrowserDB
import kotlinx.coroutines.launch

class DownloadVM : BaseViewModel() {
    val count = NullableLiveData(0)
    val selectedBeans = hashSetOf<MediaItem>()
    val selectedCount = NullableLiveData(0)
    /**
     * Ordered rows of the list; removeEmptyDateHeaders replaces it wholesale through update()
     * rather than removing headers one at a time.
     */
    val items = DiffObservableList(DiffItemCallback<BaseViewModel>())
    val itemsState = FolderLabelState(
        ListenerHolder(
            ItemBinderLambda.downloadBinder,
            9
        )
    )
    val allSelected = NullableLiveData(false)

    /**
     * Empty array used only as a monitor; the event handlers and removal methods synchronize on it
     * so their scans and edits of items do not interleave.
     */
    val lock = ByteArray(0)

    /**
     * notifyBean passes beans to this object's stateHolder callback, and does nothing while that
     * callback is unset.
     */
    val listener = DownloadBindings(this)
    val searchText = NullableLiveData("")

    /** Edit (multi-select) mode of the download list, entered from its select button. */
    private val editModeState = NullableLiveData(false)

    /** The edit step: 1 while rows are being chosen. */
    private val editStateValue = NullableLiveData(0)

    fun editMode(): NullableLiveData<Boolean> = editModeState

    fun editState(): NullableLiveData<Int> = editStateValue

    fun items() = items

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {

    }

    /**
     * True only when every DownloadFileItemVM row is checked; headers are skipped, so a list with
     * no download rows counts as all selected.
     */
    private fun updateAllSelected() {
        var allSelected = true
        for (item in items) {
            if (item is DownloadFileItemVM && item.checkedState.value != true) {
                allSelected = false
                break
            }
        }
        this.allSelected.value = allSelected
    }

    /**
     * Drops each date header that is last in the list or directly followed by another header,
     * keeping the rest in order. Example: [Date1, Date2, F, Date3] becomes [Date2, F]. The list is
     * replaced only when something was dropped; the call from removeBean re-enters the lock it
     * already holds.
     */
    fun removeEmptyDateHeaders() {
        synchronized(lock) {
            val newItems = mutableListOf<BaseViewModel?>()
            var needUpdate = false
            for ((index, item) in items.withIndex()) {
                if (item is DownloadDateVM) {
                    if (index == items.size - 1 || items[index + 1] is DownloadDateVM) {
                        needUpdate = true
                    } else {
                        newItems.add(item)
                    }
                } else {
                    newItems.add(item)
                }
            }
            if (needUpdate) {
                items.update(newItems, false)
            }
        }
    }

    /**
     * Flips the row's check, with null counting as unchecked, and recomputes allSelected;
     * selectedBeans and selectedCount are left as they are.
     */
    fun toggleSelection(item: DownloadFileItemVM) {
        val checked = item.checkedState.value == true
        item.checkedState.value = !checked
        updateAllSelected()
    }

    /**
     * The row's pause/resume button: a running download (state 2) is stopped and kept as paused
     * (3); a paused or failed one (3, 9) is started again and shows as pending (1) until its
     * progress comes in. Other states have no such button.
     */
    fun onItemClick(item: MediaItem) {
        when (item.category) {
            2 -> {
                DownloadHelper.cancelTask(item.taskId)
                item.category = 3
                // The paused state is written to the database asynchronously, so the row refresh
                // below may happen before the write completes.
                AppUtils.applicationScope.launch { BrowserDB.getDatabase().getDownloadDao().updateTask(item) }
            }

            3, 9 -> {
                // Started as the row menu's restart starts it, with the page's media entry when the
                // record has one (sourceInfo is lateinit and unset on records without a source).
                val entry = runCatching { item.sourceInfo }.getOrNull()?.let { source ->
                    MediaEntry().apply {
                        mediaUrl = source.mediaUrl
                        note = source.note ?: ""
                    }
                }
                DownloadHelper.startDownloadWithDefaults(baseActivity, item.cover, item.subtitle, entry)
                item.category = 1
            }

            else -> return
        }
        // Matched by identity (===), so only the row holding this exact MediaItem instance is
        // refreshed; refresh itself runs after the lock is released.
        synchronized(lock) {
            items.firstOrNull { it is DownloadFileItemVM && it.entity === item }
        }?.let { (it as DownloadFileItemVM).refresh() }
    }

    fun notifyBean(bean: MediaItem) {
        listener.stateHolder?.invoke(bean)
    }

    /**
     * Removes the first row whose entity equals bean (equals, unlike onItemClick's identity
     * match), drops it from selectedBeans and posts the new count. The loop stops right after
     * removing, so iteration does not continue over the changed list.
     */
    fun removeBean(bean: MediaItem) {
        synchronized(lock) {
            for (value in items) {
                if (value is DownloadFileItemVM && value.entity == bean) {
                    items.remove(value)
                    selectedBeans.remove(value.entity)
                    selectedCount.postValue(
                        selectedBeans.size
                    )
                    break
                }
            }
            removeEmptyDateHeaders()
        }
    }

    /**
     * Loads the whole list again with DownloadListLoader on Dispatchers.IO within this model's
     * scope.
     */
    fun reload() {
        CoroutineLauncher.launch(
            scope,
            Dispatchers.IO,
            null,
            DownloadListLoader(
                this,
                null
            ),
            2
        )
    }

    fun showErrorToast() {
        // string resource id
        AppUtils.showAppToastRes(R.string.download_error_retry)
    }

    /**
     * An event whose subtitle and cover already match a row is ignored; otherwise the number of
     * leading non-download rows is counted into an AdItem and handed, with the event, to
     * DownloadItemLoader on applicationScope.
     */
    fun upsertItem(it: DownloadInfoEvent) {
        synchronized(lock) {
            var foundInListIndex = -1
            for ((index, value1) in items.withIndex()) {
                if (value1 is DownloadFileItemVM && value1.entity.subtitle == it.subtitle && value1.entity.cover == it.cover) {
                    foundInListIndex = index
                    break
                }
            }
            if (foundInListIndex != -1) {
                return
            }

            // counts the rows before the first download item
            val indexValue = AdItem()
            // The loader is launched at the first download row, or at the list's end when there is
            // none (a header-only list). Example: [Head, Date, F] gives indexValue 2.
            for (value2 in items) {
                if (value2 is DownloadFileItemVM) {
                    break
                } else {
                    indexValue.value++
                }
            }
            CoroutineLauncher.launch(
                AppUtils.applicationScope,
                null,
                null,
                DownloadItemLoader(
                    it, this,
                    indexValue, null
                ),
                3
            )
        }
    }

    /**
     * Matches on entity.author alone, unlike the other handlers, and passes the event to the first
     * such row's updateDuration; unknown authors are ignored.
     */
    fun applyStatusUpdate(it: ProgressEvent) {
        synchronized(lock) {
            var foundInListIndex = -1
            for ((index, value1) in items.withIndex()) {
                if (value1 is DownloadFileItemVM && value1.entity.author == it.author) {
                    foundInListIndex = index
                    break
                }
            }
            if (foundInListIndex == -1) {
                return
            }
            val model = items[foundInListIndex] as DownloadFileItemVM
            model.updateDuration(it)

        }
    }

    /**
     * Whatever else the event holds, the first row with the same subtitle is set to category 9,
     * which onItemClick treats as restartable.
     */
    fun updateCategory(it: CategoryEvent) {
        synchronized(lock) {
            var foundInListIndex = -1
            for ((index, value1) in items.withIndex()) {
                if (value1 is DownloadFileItemVM && value1.entity.subtitle == it.subtitle) {
                    foundInListIndex = index
                    break
                }
            }
            if (foundInListIndex == -1) {
                return
            }
            val model = items[foundInListIndex] as DownloadFileItemVM
            model.entity.category = 9
            model.refresh()
        }
    }

    /**
     * A finished event leaves the row in category 3 (paused, as onItemClick reads it); otherwise
     * it becomes 2 (running) and takes the event's quality. startTime and title are copied in both
     * cases.
     */
    fun applyStateChange(it: AdResponse) {
        synchronized(lock) {
            var foundInListIndex = -1
            for ((index, value1) in items.withIndex()) {
                if (value1 is DownloadFileItemVM && value1.entity.subtitle == it.subtitle && value1.entity.cover == it.cover) {
                    foundInListIndex = index
                    break
                }
            }
            if (foundInListIndex == -1) {

                return
            } else {
                val model = items[foundInListIndex] as DownloadFileItemVM

                model.entity.startTime = it.startTime
                if (it.finished) {
                    model.entity.category = 3
                } else {
                    model.entity.quality = it.quality
                    model.entity.category = 2
                }
                model.entity.title = it.title
                model.refresh()
            }
        }
    }

    /**
     * Sets category 4 and quality 100 and takes cover and author from the event; since cover and
     * author change here, later events matched on subtitle and cover, or on author, must carry the
     * new values to find this row.
     */
    fun markCompleted(it: CompletedEvent) {
        synchronized(lock) {
            var foundInListIndex = -1

            for ((index, value1) in items.withIndex()) {
                if (value1 is DownloadFileItemVM && value1.entity.subtitle == it.subtitle && value1.entity.cover == it.cover) {
                    foundInListIndex = index
                    break
                }
            }
            if (foundInListIndex == -1) {
                return
            }
            val model = items[foundInListIndex] as DownloadFileItemVM
            model.entity.category = 4
            model.entity.cover = it.coverUrl
            model.entity.author = it.author
            model.entity.quality = 100
            model.refresh()
        }
    }
}
