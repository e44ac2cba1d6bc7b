package com.tools.web.hi.browser.download

import android.net.Uri

import androidx.lifecycle.LifecycleOwner

import app.billing.PayDialogHelper
import app.common.bind.DiffObservableList
import app.common.bind.NullableLiveData
import app.snapshot.ItemBinderLambda
import callback.ResoItemCallback
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.download.VideoResoItemVM
import app.billing2.AppUtils
import display.dpToPx
import app.download2.CopyrightCheck
import app.download2.DownloadTipsActions
import app.download2.ListenerHolder
import app.download2.SaveListCoroutine
import format.toSizeText
import ui.binding.FolderLabelState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.history.storage.MediaEntry

open class DownloadTipsVM : BaseViewModel() {
    /**
     * The status of this entry decides which row showResolutions checks first; null means row 0.
     */
    var currentItem: MediaEntry? = null
    var selectedItem: MediaEntry? = null
    /**
     * While true, showResolutions checks row 1 and locks every other row.
     */
    var isLoading = false
    val selectedPosition = NullableLiveData(0)
    val gapPx = 2f.dpToPx()
    /**
     * Also gives thumbnailSize, truncated to an Int.
     */
    val heightPx = 60f.dpToPx()
    val sizeText = NullableLiveData("")
    val progress = NullableLiveData(0f)
    val resolutionText = NullableLiveData("")
    val infoText = NullableLiveData("")
    val nameText = NullableLiveData("")
    val errorText = NullableLiveData<String?>(null)
    /**
     * Read once when the view model is created, so it does not follow later changes unless
     * reassigned.
     */
    var isVip = PayDialogHelper.isVip()
    val editingName = NullableLiveData("")
    var durationText = "00:00"
    val positionState = NullableLiveData(0)
    val urlText = NullableLiveData("")
    val resoItems = DiffObservableList(ResoItemCallback())
    val uiStateFlow = FolderLabelState(ListenerHolder(ItemBinderLambda.videoResoBinder, 0))
    val dialogHost = DownloadTipsActions(this)

    /** The tip's thumbnail: the icon handed to parseIconUri last (a Uri for file:/// icons, else the URL). */
    private val tipThumbnail = NullableLiveData<Any?>(null)

    /** The thumbnail the tip shows; the detect dialog's rows (VideoListItemVM) have their own. */
    open val thumbnail: NullableLiveData<Any?> get() = tipThumbnail

    /** Width and height of the thumbnail, in pixels. */
    open val thumbnailSize: Int get() = heightPx.toInt()

    suspend fun showResolutions(reso: ArrayList<MediaEntry>) {
        val list = ArrayList<VideoResoItemVM>()
        // The sort works in place, widest first, so row 0 is the largest resolution and the
        // caller's list is reordered too.
        if (reso.size > 1) {
            reso.sortWith(compareByDescending { it.width })
        }
        val current = currentItem
        // Index of the resolution that starts out checked
        val selected = if (isLoading) {
            1
        } else if (current != null) {
            val status = current.status
            if (status != 0 && status != 4) {
                current.resoIndex
            } else {
                0
            }
        } else {
            0
        }
        // postValue is used because this suspend function may run off the main thread; the rows
        // themselves are handed over on Dispatchers.Main at the end.
        selectedPosition.postValue(selected)
        reso.forEachIndexed { index, entry ->
            val vm = VideoResoItemVM(this, index, entry, index == selected)
            if (index != selected) {
                vm.locked = isLoading
            }
            list.add(vm)
            if (index == selected) {
                selectedItem = entry
                if (entry.width > 0) {
                    // A width of 1080 shows as "1080P"; a width of zero or less clears the text.
                    resolutionText.postValue(entry.width.toString() + "P")
                } else {
                    resolutionText.postValue("")
                }
                if (entry.contentLength > 0L) {
                    sizeText.postValue(entry.contentLength.toSizeText())
                } else {
                    sizeText.postValue("")
                }
            }
        }
        withContext(Dispatchers.Main, SaveListCoroutine(this, list, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    fun startRename(newName: String, item: MediaEntry?) {
        // When dispatch is absent or returns null, the rename is skipped without notice.
        val holder = dialogHost.dispatch?.invoke()
        if (holder != null) {
            // The check runs on the application-wide scope, so it can outlive this view model. It
            // receives the name being edited, the new name, the holder and the item.
            AppUtils.applicationScope.launch(
                block = CopyrightCheck(
                    editingName.getValue(), newName, holder, item
                )
            )
        }
    }

    fun selectPosition(position: Int) {
        selectedPosition.setValue(position)
        // Every row's checked state is rewritten, so only the row at position ends up checked. If
        // position is out of range, no row is checked and the size, resolution and selectedItem
        // keep their old values.
        for ((index, item) in resoItems.filterNotNull().withIndex()) {
            item.checkedState.setValue(index == position)
            if (item.checkedState.getValue() == true) {
                if (item.entity.contentLength > 0) {
                    sizeText.setValue(item.entity.contentLength.toSizeText())
                } else {
                    sizeText.setValue("")
                }
                if (item.entity.width > 0) {
                    resolutionText.setValue(item.entity.width.toString() + "P")
                } else {
                    resolutionText.setValue("")
                }
                selectedItem = item.entity
            }
        }
    }

    fun parseIconUri(iconUrl: String?): Any? {
        tipThumbnail.postValue(if (iconUrl == null) null else if (iconUrl.startsWith("file:///")) Uri.parse(iconUrl) else iconUrl)
        if (iconUrl == null) {
            return null
        }
        return if (iconUrl.startsWith("file:///")) Uri.parse(iconUrl) else iconUrl
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    /** Picks the resolution of index [quality] (the row of that position). */
    fun selectQuality(quality: Int) = selectPosition(quality)
}
