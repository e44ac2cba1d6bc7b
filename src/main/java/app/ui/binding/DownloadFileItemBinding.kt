/*
 * Keeps the views of one download list row in step with a DownloadFileItemVM and the count held by
 * its parentVM. Every observed LiveData change, setVariable call and invalidateAll call sets a bit
 * in mDirtyFlags. executeBindings takes and clears those bits and rereads only the sources whose
 * bits are set. From the item's integer status it derives visibility flags, the toggle icon and
 * the click handlers, then writes only the affected views. onFieldChange turns observer callbacks
 * into dirty bits, using the same local ids that executeBindings passes to
 * updateLiveDataRegistration.
 */
package app.ui.binding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.google.android.material.imageview.ShapeableImageView
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.file.DownloadFileItemVM
import com.tools.web.hi.browser.ui.home.tabs.vm.DownloadVM
import com.tools.web.hi.browser.ui.widget.ProgressCircle
import app.binding.TextBindingAdapters
import app.binding.adapter.setClickNoDebounce
import app.binding.adapter.setDebouncedClick
import app.binding.adapter.setVisibilityOrGone
import app.common.bind.ActionAdapter
import app.common.bind.NullableLiveData
import app.common.bind.ValueActionAdapter
import app.core2.MediaItem
import app.media3.DownloadItemCommands
import image.ImageBindingAdapters

/**
 * Takes the views found by mapBindings as a slot array: slot 0 is the row root, slot 15 is the
 * view registered under selectButton in sViewsWithIds and may be null, and slots 8 and 14 are kept
 * in this class instead of being passed to the base.
 */
class DownloadFileItemBinding private constructor(
    view: View,
    bindings: Array<out Any?>
) : DownloadItemBaseBinding(
    null,
    view,
    bindings[15] as View?,
    bindings[12] as AppCompatImageView,
    bindings[1] as ShapeableImageView,
    bindings[13] as AppCompatImageView,
    bindings[9] as AppCompatImageView,
    bindings[7] as LinearLayout,
    bindings[10] as ProgressCircle,
    bindings[11] as ProgressBar,
    bindings[0] as ConstraintLayout,
    bindings[2] as TextView,
    bindings[4] as TextView,
    bindings[5] as TextView,
    bindings[6] as TextView,
    bindings[3] as TextView
) {
    /**
     * Pending-change bits: bits 0 to 9 are the ten observed LiveData sources, 0x400 is a new item
     * and 0x800 is invalidateAll; the -1 start value is overwritten with 0x800 when init calls
     * invalidateAll.
     */
    @JvmField
    var mDirtyFlags = -1L

    /**
     * Check icon for multi-select: its selected state follows checkedState, and it is visible only
     * when showCheckIcon holds.
     */
    @JvmField
    val mboundView14: AppCompatImageView

    /**
     * Container that is shown and hidden together with actionButton, for status 2, 3 or 9.
     */
    @JvmField
    val mboundView8: FrameLayout

    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 16, null, sViewsWithIds))

    /**
     * Clears the tags that mapBindings used to locate the views and tags the root with this
     * binding, before invalidateAll schedules the first full pass.
     */
    init {
        actionButton.setTag(null)
        thumbImage.setTag(null)
        stateButton.setTag(null)
        toggleButton.setTag(null)
        actionLayout.setTag(null)
        mboundView14 = bindings[14] as AppCompatImageView
        mboundView14.setTag(null)
        mboundView8 = bindings[8] as FrameLayout
        mboundView8.setTag(null)
        progressCircle.setTag(null)
        progressBar.setTag(null)
        itemLayout.setTag(null)
        durationText.setTag(null)
        hintText.setTag(null)
        sizeText.setTag(null)
        urlText.setTag(null)
        titleText.setTag(null)
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        // The flags are copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val item: DownloadFileItemVM? = this.mItem
        // 0xc00 is the new-item bit plus the invalidate-all bit; the placeholder is only used when
        // the thumbnail is reloaded under that same mask.
        val thumbPlaceholder = if ((dirtyFlags and 0xc00L) != 0L) R.drawable.download_item_thumb else 0
        var statusState: NullableLiveData<*>? = null
        var statusValue: Int? = null
        var statusIs2 = false
        var statusIs3 = false
        var statusIs4 = false
        var statusIs10 = false
        var checked = false
        var itemClick: ValueActionAdapter? = null
        var stateClick: ValueActionAdapter? = null
        var actionClick: ActionAdapter? = null
        var toggleClick: ActionAdapter? = null
        var mediaType: Int? = null
        var playUrl: String? = null
        var countIsOne = false
        var showActionLayout = false
        var sizeValue: String? = null
        var hasSizeText = false
        var progress = 0
        var titleValue: String? = null
        var urlState: NullableLiveData<*>? = null
        var urlValue: String? = null
        var hintValue: String? = null
        var hintVisible = false
        var durationValue: String? = null
        var showDuration = false
        // The low twelve bits mark changed sources; higher bits carry derived conditions.
        if ((dirtyFlags and 0xfffL) != 0L) {
            // Status is reread when it, the url, the item or everything changed, because url
            // visibility also depends on status 2.
            if ((dirtyFlags and 0xc41L) != 0L) {
                statusState = item?.statusState
                updateLiveDataRegistration(0, statusState)
                statusValue = statusState?.value as Int?
                val status = ViewDataBinding.safeUnbox(statusValue)
                if ((dirtyFlags and 0xc01L) != 0L) {
                    statusIs3 = status == 3
                    statusIs10 = status == 10
                    statusIs4 = status == 4
                    // Each test records its outcome in one of two extra bits, e.g. status 3 sets
                    // 0x20000000 and any other status sets 0x10000000; later steps use these bits
                    // to decide which further comparisons they need.
                    dirtyFlags = dirtyFlags or (if (statusIs3) 0x20000000L else 0x10000000L)
                    dirtyFlags = dirtyFlags or (if (statusIs10) 0x200000L else 0x100000L)
                    dirtyFlags = dirtyFlags or (if (statusIs4) 0x8000L else 0x4000L)
                }
                statusIs2 = status == 2
                if ((dirtyFlags and 0xc01L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (statusIs2) 0x80000L else 0x40000L)
                }
                if ((dirtyFlags and 0xc41L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (statusIs2) 0x80000000L else 0x40000000L)
                }
            }
            if ((dirtyFlags and 0xc02L) != 0L) {
                val checkedState = item?.checkedState
                updateLiveDataRegistration(1, checkedState)
                checked = ViewDataBinding.safeUnbox(checkedState?.value as Boolean?)
            }
            // Click handlers and the thumbnail source change only with the item itself; a null
            // actionsHelper or entity leaves them null.
            if ((dirtyFlags and 0xc00L) != 0L) {
                val commands: DownloadItemCommands? = item?.actionsHelper
                val entity: MediaItem? = item?.entity
                if (commands != null) {
                    stateClick = commands.stateClick
                    itemClick = commands.itemClick
                    toggleClick = commands.toggleClick
                    actionClick = commands.actionClick
                }
                if (entity != null) {
                    mediaType = entity.getMediaType()
                    playUrl = entity.getPlayUrl()
                }
            }
            if ((dirtyFlags and 0xc09L) != 0L) {
                val parentVM: DownloadVM? = item?.parentVM
                val countState = parentVM?.count
                updateLiveDataRegistration(3, countState)
                val count = ViewDataBinding.safeUnbox(countState?.value as Int?)
                // The action layout shows whenever the count is not 1; when it is 1, bit 0x2000000
                // is set so that selectability is checked later.
                showActionLayout = (dirtyFlags and 0xc08L) != 0L && count != 1
                countIsOne = count == 1
                dirtyFlags = dirtyFlags or (if (countIsOne) 0x2000000L else 0x1000000L)
            }
            // A null or empty size string hides sizeText.
            if ((dirtyFlags and 0xc04L) != 0L) {
                val sizeTextState = item?.sizeTextState
                updateLiveDataRegistration(2, sizeTextState)
                sizeValue = sizeTextState?.value as String?
                hasSizeText = (sizeValue?.length ?: 0) > 0
            }
            if ((dirtyFlags and 0xc10L) != 0L) {
                val progressState = item?.progressState
                updateLiveDataRegistration(4, progressState)
                progress = ViewDataBinding.safeUnbox(progressState?.value as Int?)
            }
            if ((dirtyFlags and 0xc20L) != 0L) {
                val titleState = item?.titleState
                updateLiveDataRegistration(5, titleState)
                titleValue = titleState?.value as String?
            }
            if ((dirtyFlags and 0xc40L) != 0L) {
                urlState = item?.urlState
                updateLiveDataRegistration(6, urlState)
                urlValue = urlState?.value as String?
            }
            if ((dirtyFlags and 0xc80L) != 0L) {
                val hintState = item?.hintState
                updateLiveDataRegistration(7, hintState)
                hintValue = hintState?.value as String?
            }
            // title2State drives only the visibility of hintText; its text comes from hintState.
            if ((dirtyFlags and 0xd00L) != 0L) {
                val title2State = item?.title2State
                updateLiveDataRegistration(8, title2State)
                hintVisible = ViewDataBinding.safeUnbox(title2State?.value as Boolean?)
            }
            // bytesState supplies the duration text; exactly "00:00" hides durationText, while a
            // null value still leaves it visible.
            if ((dirtyFlags and 0xe00L) != 0L) {
                val bytesState = item?.bytesState
                updateLiveDataRegistration(9, bytesState)
                durationValue = bytesState?.value as String?
                showDuration = durationValue != "00:00"
            }
        }
        var statusIs9 = false
        var selectable = false
        var showStateButton = false
        var statusIs0Or10 = false
        // 0x12104000 gathers the bits for status not 3, count 1, status not 10 and status not 4,
        // so status is read again only when one of those cases needs a further comparison; e.g.
        // status 9 sets the not-3 bit, so statusIs9 becomes true here.
        if ((dirtyFlags and 0x12104000L) != 0L) {
            statusState = if (item != null) item.statusState else statusState
            updateLiveDataRegistration(0, statusState)
            if (statusState != null) {
                statusValue = statusState.value as Int?
            }
            val status = ViewDataBinding.safeUnbox(statusValue)
            selectable = (dirtyFlags and 0x2000000L) != 0L && status != 4
            showStateButton = (dirtyFlags and 0x4000L) != 0L && status == 5
            statusIs0Or10 = (dirtyFlags and 0x100000L) != 0L && status == 0
            statusIs9 = if ((dirtyFlags and 0x10000000L) != 0L) status == 9 else false
        }
        var statusIs2Or3 = false
        // The 0x10000 bit, meaning status is neither 2 nor 3, lets the third status read test for
        // 9.
        if ((dirtyFlags and 0xc01L) != 0L) {
            statusIs2Or3 = if (statusIs2) true else statusIs3
            dirtyFlags = dirtyFlags or (if (statusIs2Or3) 0x20000L else 0x10000L)
        }
        var hasUrlText = false
        // 0x80000000 is set only for status 2, so the url length is checked only then; showUrlText
        // below needs both conditions.
        if ((dirtyFlags and 0x80000000L) != 0L) {
            val urlStateValue = if (item != null) item.urlState else urlState
            updateLiveDataRegistration(6, urlStateValue)
            if (urlStateValue != null) {
                urlValue = urlStateValue.value as String?
            }
            hasUrlText = (urlValue?.length ?: 0) > 0
        }
        var toggleIcon: Drawable? = null
        // Merges the second read: showStateButton becomes status 4 or 5, statusIs0Or10 becomes
        // status 0 or 10, and status 3 or 9 picks the paused icon over the running one. Example:
        // status 5 sets the not-4 bit, status == 5 holds, and the state button shows.
        if ((dirtyFlags and 0xc01L) != 0L) {
            if (statusIs4) {
                showStateButton = true
            }
            if (statusIs10) {
                statusIs0Or10 = true
            }
            val useAltIcon = if (statusIs3) true else statusIs9
            dirtyFlags = dirtyFlags or (if (statusIs0Or10) 0x2000L else 0x1000L)
            dirtyFlags = dirtyFlags or (if (useAltIcon) 0x800000L else 0x400000L)
            toggleIcon = if (useAltIcon) {
                TextBindingAdapters.getDrawable(toggleButton.context, R.drawable.ic_download_paused)
            } else {
                TextBindingAdapters.getDrawable(toggleButton.context, R.drawable.ic_download_running)
            }
        } else {
            // With no status change these values stay false; the setters that use them run only
            // under the same mask.
            showStateButton = false
            statusIs0Or10 = false
        }
        // At this point selectable is true only when the count is 1 and the status is not 4.
        if ((dirtyFlags and 0xc09L) != 0L) {
            if (!countIsOne) {
                selectable = false
            }
            dirtyFlags = dirtyFlags or (if (selectable) 0x8000000L else 0x4000000L)
        } else {
            selectable = false
        }
        val showUrlText = if ((dirtyFlags and 0xc41L) != 0L) (if (!statusIs2) false else hasUrlText) else false
        var statusIs1 = false
        var statusNot5 = false
        // Third read of status, needed for status 1 when it is not 0 or 10, status 9 when it is
        // not 2 or 3, and "not 5" when the row is selectable.
        if ((dirtyFlags and 0x8011000L) != 0L) {
            val statusStateValue = if (item != null) item.statusState else statusState
            updateLiveDataRegistration(0, statusStateValue)
            val status = ViewDataBinding.safeUnbox(if (statusStateValue != null) statusStateValue.value as Int? else statusValue)
            statusIs1 = (dirtyFlags and 0x1000L) != 0L && status == 1
            if ((dirtyFlags and 0x10000L) != 0L) {
                statusIs9 = status == 9
            }
            statusNot5 = (dirtyFlags and 0x8000000L) != 0L && status != 5
        }
        var showProgressBar = false
        var showActions = false
        if ((dirtyFlags and 0xc01L) != 0L) {
            // The progress bar shows for status 0, 1 or 10; the action button and its container
            // show for status 2, 3 or 9.
            showProgressBar = if (statusIs0Or10) true else statusIs1
            showActions = if (statusIs2Or3) true else statusIs9
        }
        // The check icon shows only when the count is 1 and the status is neither 4 nor 5.
        val showCheckIcon = if ((dirtyFlags and 0xc09L) != 0L) (if (!selectable) false else statusNot5) else false
        if ((dirtyFlags and 0xc01L) != 0L) {
            actionButton.setVisibilityOrGone(showActions, null)
            stateButton.setVisibilityOrGone(showStateButton, null)
            toggleButton.setImageDrawable(toggleIcon)
            mboundView8.setVisibilityOrGone(showActions, null)
            progressBar.setVisibilityOrGone(showProgressBar, null)
        }
        if ((dirtyFlags and 0xc00L) != 0L) {
            actionButton.setDebouncedClick(actionClick, null)
            ImageBindingAdapters.loadImage(thumbImage, playUrl, null, thumbPlaceholder, null, null, mediaType, true, null, null, null, null)
            stateButton.setClickNoDebounce(stateClick)
            toggleButton.setDebouncedClick(toggleClick, null)
            itemLayout.setClickNoDebounce(itemClick)
        }
        if ((dirtyFlags and 0xc08L) != 0L) {
            // Unlike the other visibility calls, this one passes View.INVISIBLE instead of null as
            // the second argument.
            actionLayout.setVisibilityOrGone(showActionLayout, View.INVISIBLE)
        }
        if ((dirtyFlags and 0xc02L) != 0L) {
            mboundView14.isSelected = checked
        }
        if ((dirtyFlags and 0xc09L) != 0L) {
            mboundView14.setVisibilityOrGone(showCheckIcon, null)
        }
        if ((dirtyFlags and 0xc10L) != 0L) {
            progressCircle.setProgress(progress.toFloat())
        }
        if ((dirtyFlags and 0xe00L) != 0L) {
            TextBindingAdapters.setText(durationText, durationValue)
            durationText.setVisibilityOrGone(showDuration, null)
        }
        if ((dirtyFlags and 0xc80L) != 0L) {
            TextBindingAdapters.setText(hintText, hintValue)
        }
        if ((dirtyFlags and 0xd00L) != 0L) {
            hintText.setVisibilityOrGone(hintVisible, null)
        }
        if ((dirtyFlags and 0xc04L) != 0L) {
            TextBindingAdapters.setText(sizeText, sizeValue)
            sizeText.setVisibilityOrGone(hasSizeText, null)
        }
        if ((dirtyFlags and 0xc40L) != 0L) {
            TextBindingAdapters.setText(urlText, urlValue)
        }
        if ((dirtyFlags and 0xc41L) != 0L) {
            urlText.setVisibilityOrGone(showUrlText, null)
        }
        if ((dirtyFlags and 0xc20L) != 0L) {
            TextBindingAdapters.setText(titleText, titleValue)
        }
    }

    /**
     * True while any dirty bit is still waiting for executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    /**
     * Together with 0x400, the 0x800 bit forms the 0xc00 part of every source mask in
     * executeBindings, so all sources are reread and every view is rewritten.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2048L
        }
        requestRebind()
    }

    /**
     * Called when an observed LiveData changes, with the local id given to
     * updateLiveDataRegistration; e.g. id 6 (urlState) sets 0x40. An unknown local id or a nonzero
     * fieldId returns false and marks nothing.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Each observed source owns one dirty bit, in registration order.
        val flag = when (localFieldId) {
            0 -> 1L
            1 -> 2L
            2 -> 4L
            3 -> 8L
            4 -> 0x10L
            5 -> 0x20L
            6 -> 0x40L
            7 -> 0x80L
            8 -> 0x100L
            9 -> 0x200L
            else -> return false
        }
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or flag
        }
        return true
    }

    /**
     * Only variable id 1 is accepted; setting bit 0x400 makes the next pass reread every source
     * from the new item. Any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (1 != variableId) {
            return false
        }
        this.mItem = variable as DownloadFileItemVM?
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 0x400L
        }
        notifyChange()
        requestRebind()
        return true
    }

    /**
     * Passed to mapBindings so that the view with id selectButton lands in slot 15.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.selectButton, 15)
        }
    }
}
