/*
 * Binds one download-list row to a VideoListItemVM. Eight observed sources (status, thumbnail,
 * date, formats, tips, progress, selected and expanded, as local ids 0–7 and bits 0x1–0x80), the
 * item variable (0x100) and a full invalidation (0x200) decide which views get rewritten.
 * executeBindings takes and clears the dirty bits and reads only the sources whose masks are hit.
 * It then ORs higher bits into its local copy to record which branch each status or format test
 * took, and later steps check those bits to derive visibility from the integer status.
 * setVariable, onFieldChange and invalidateAll only set bits and request a rebind.
 */
package app.ui.binding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.R
import androidx.recyclerview.widget.RecyclerView
import app.binding.adapter.bindRecyclerView
import app.binding.adapter.setDebouncedClick
import app.binding.adapter.setVisibilityOrGone
import com.google.android.material.imageview.ShapeableImageView
import com.tools.web.hi.browser.ui.download.VideoListItemVM
import com.tools.web.hi.browser.ui.widget.ProgressCircle
import image.ImageBindingAdapters
import app.binding.TextBindingAdapters

/**
 * The base class receives twelve views by slot; slot 0 is the root layout, and slots 1 and 14 are
 * handled in this class.
 */
class VideoListItemBindingImpl private constructor(root: View, views: Array<out Any?>) : VideoListItemBinding(
    null, root,
    views[13] as FrameLayout,
    views[11] as AppCompatImageView,
    views[2] as ShapeableImageView,
    views[8] as AppCompatImageView,
    views[7] as AppCompatImageView,
    views[9] as ProgressCircle,
    views[10] as ProgressBar,
    views[12] as RecyclerView,
    views[3] as TextView,
    views[5] as TextView,
    views[6] as TextView,
    views[4] as TextView
) {
    /**
     * Starts fully dirty; invalidateAll in init narrows it to 0x200, which every view mask in
     * executeBindings includes.
     */
    private var dirtyFlags: Long = -1L

    /**
     * Slot 1 is exposed as a property; it receives the item click.
     */
    val containerLayout: RelativeLayout = views[1] as RelativeLayout

    /**
     * mapBindings fills 15 slots: slots 13 and 14 come from sViewsWithIds and the others from
     * binding tags.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 15, null, sViewsWithIds))

    init {
        // Cast only to check the type of a view that has no field.
        views[14] as RelativeLayout
        thumbnailIcon.setTag(null)
        thumbnailImage.setTag(null)
        statusIcon.setTag(null)
        menuIcon.setTag(null)
        (views[0] as LinearLayout).setTag(null)
        containerLayout.setTag(null)
        progressCircle.setTag(null)
        progressBar.setTag(null)
        recyclerView.setTag(null)
        titleText.setTag(null)
        sizeText.setTag(null)
        durationText.setTag(null)
        dateText.setTag(null)
        // Lets the runtime find this binding again from the root view.
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun executeBindings() {
        // Snapshot and clear under the lock so that bits set during the rebind wait for the next
        // pass; flags is a var because branch bits get ORed into this local copy.
        var flags = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0L
            pending
        }
        val data = item as VideoListItemVM?
        val placeholderRes = if ((flags and 0x302L) != 0L) com.tools.web.hi.browser.R.drawable.video_thumb_placeholder else 0
        var progress = 0f

        // Status-dependent state; bits above 0x200 record intermediate conditions for later steps
        var statusLive = if ((flags and 0x381L) != 0L) data?.status else null
        var status = 0
        var statusValue: Int? = null
        var isStatus9 = false
        var statusDrawable: Drawable? = null
        var isStatus0 = false
        var isStatus10 = false
        var isNotStatus0 = false
        var isStatus4 = false
        // 0x381 covers status, expanded and the two variable bits; status is read whenever any of
        // them is set, and safeUnbox maps a null value to 0.
        if ((flags and 0x381L) != 0L) {
            updateLiveDataRegistration(0, statusLive)
            statusValue = statusLive?.value as Int?
            status = ViewDataBinding.safeUnbox(statusValue)
            val statusFlags = flags and 0x301L
            if (statusFlags != 0L) {
                val isStatus3 = status == 3
                isStatus0 = status == 0
                isStatus10 = status == 10
                isStatus9 = status == 9
                isNotStatus0 = status != 0
                // Each test records its result as a pair of bits: for example, status 0 sets
                // 0x800000 and any other status sets 0x400000; status 10 sets 0x2000 and any other
                // value sets 0x1000.
                if (statusFlags != 0L) flags = flags or (if (isStatus3) 0x200000L else 0x100000L)
                if ((flags and 0x301L) != 0L) flags = flags or (if (isStatus0) 0x800000L else 0x400000L)
                if ((flags and 0x301L) != 0L) flags = flags or (if (isStatus10) 0x2000L else 0x1000L)
                if ((flags and 0x301L) != 0L) {
                    flags = flags or (if (isNotStatus0) 0x20000000L or 0x200000000L else 0x10000000L or 0x100000000L)
                }
                // Status 3 gets the paused icon and every other status the running icon; whether
                // the icon is visible depends on showStatusIcon.
                statusDrawable = TextBindingAdapters.getDrawable(statusIcon.context, if (isStatus3) com.tools.web.hi.browser.R.drawable.ic_download_paused else com.tools.web.hi.browser.R.drawable.ic_download_running)
            }
            isStatus4 = status == 4
            if ((flags and 0x381L) != 0L) flags = flags or (if (isStatus4) 0x20000L else 0x10000L)
            if ((flags and 0x400000L) != 0L) flags = flags or (if (isStatus4) 0x2000000000L else 0x1000000000L)
        }

        val duration = if ((flags and 0x300L) != 0L) data?.duration else null
        val actions = if ((flags and 0x300L) != 0L) data?.actions else null
        // A duration of exactly "00:00" hides titleText, which shows the duration; a null duration
        // counts as visible.
        val durationVisible = if ((flags and 0x300L) != 0L) duration != "00:00" else false

        val formatFlags = flags and 0x308L
        val formatBinding = if (formatFlags != 0L && data != null) data.formatBinding else null

        var thumbnail: Any? = null
        var thumbnailSize = 0
        // thumbnailSize defaults to 0 without an item and is passed to loadImage as both width and
        // height.
        if ((flags and 0x302L) != 0L) {
            val thumbnailLive = data?.thumbnail
            thumbnailSize = data?.thumbnailSize ?: 0
            updateLiveDataRegistration(1, thumbnailLive)
            thumbnail = thumbnailLive?.value
        }

        var date: String? = null
        if ((flags and 0x304L) != 0L) {
            val dateLive = data?.date
            updateLiveDataRegistration(2, dateLive)
            date = dateLive?.value as String?
        }

        val formats = if ((flags and 0x388L) != 0L) data?.formats else null
        var hasManyFormats = false
        var badgeBackground: Drawable? = null
        if ((flags and 0x388L) != 0L) {
            // formats is observed as a collection through updateRegistration rather than as
            // LiveData. Example: two formats count as many and pick badge_bg_many, while one
            // format or none picks badge_bg.
            updateRegistration(3, formats)
            hasManyFormats = (formats?.size ?: 0) > 1
            if (formatFlags != 0L) flags = flags or (if (hasManyFormats) 0x8000L else 0x4000L)
            if ((flags and 0x388L) != 0L) flags = flags or (if (hasManyFormats) 0x2000000L else 0x1000000L)
            if ((flags and 0x308L) != 0L) {
                badgeBackground = TextBindingAdapters.getDrawable(durationText.context, if (hasManyFormats) com.tools.web.hi.browser.R.drawable.badge_bg_many else com.tools.web.hi.browser.R.drawable.badge_bg)
            }
        }

        var tips: String? = null
        var hasTips = false
        // tips counts as present only when it is non-null and non-empty; it is shown in
        // durationText.
        if ((flags and 0x310L) != 0L) {
            val tipsLive = data?.tips
            updateLiveDataRegistration(4, tipsLive)
            tips = tipsLive?.value as String?
            hasTips = (tips?.length ?: 0) > 0
        }

        // A null progress leaves the circle at 0f.
        if ((flags and 0x320L) != 0L) {
            val progressLive = data?.progress
            updateLiveDataRegistration(5, progressLive)
            val progressValue = progressLive?.value as Float?
            if (progressValue != null) progress = progressValue
        }

        var selected = false
        if ((flags and 0x340L) != 0L) {
            val selectedLive = data?.selected
            updateLiveDataRegistration(6, selectedLive)
            selected = ViewDataBinding.safeUnbox(selectedLive?.value as Boolean?)
        }

        var notStatus10 = false
        var notStatus1 = false
        var showProgressBar = false
        var expandedValue: Boolean? = null
        var expanded = false
        // This mask gathers the branch bits whose later values need status re-read or expanded
        // read: status not 10, status not 4, status not 0, status 4 with status not 0, and many
        // formats.
        if ((flags and 0x2222011000L) != 0L) {
            if ((flags and 0x2220011000L) != 0L) {
                if (data != null) statusLive = data.status
                updateLiveDataRegistration(0, statusLive)
                // Falls back to the earlier statusValue when the LiveData is missing; safeUnbox
                // maps null to 0.
                status = ViewDataBinding.safeUnbox(if (statusLive != null) statusLive.value as Int? else statusValue)
                notStatus10 = (flags and 0x2020000000L) != 0L && status != 10
                if ((flags and 0x10000L) != 0L) {
                    isStatus0 = status == 0
                    if ((flags and 0x301L) != 0L) flags = flags or (if (isStatus0) 0x800000L else 0x400000L)
                }
                // When status is not 10, the progress bar shows only for status 1; the active
                // block below adds status 10.
                showProgressBar = if ((flags and 0x1000L) != 0L) status == 1 else false
                notStatus1 = if ((flags and 0x200000000L) != 0L) status != 1 else false
            }
            // expanded is read only when there is more than one format, so a row with a single
            // format never shows the formats list.
            if ((flags and 0x2000000L) != 0L) {
                val expandedLive = data?.expanded
                updateLiveDataRegistration(7, expandedLive)
                expandedValue = expandedLive?.value as Boolean?
                expanded = ViewDataBinding.safeUnbox(expandedValue)
                if ((flags and 0x800L) != 0L) flags = flags or (if (expanded) 0x8000000000L else 0x4000000000L)
            }
        }

        val activeFlags = flags and 0x301L
        var activeNotCompleted = false
        var activeNotRunning = false
        if (activeFlags != 0L) {
            if (isStatus10) showProgressBar = true
            // activeNotCompleted holds for any status other than 0 and 10, and activeNotRunning
            // for any status other than 0 and 1.
            activeNotCompleted = if (isNotStatus0) notStatus10 else false
            activeNotRunning = if (isNotStatus0) notStatus1 else false
            if (activeFlags != 0L) flags = flags or (if (activeNotCompleted) 0x80000L else 0x40000L)
            if ((flags and 0x301L) != 0L) flags = flags or (if (activeNotRunning) 0x80000000L else 0x40000000L)
        } else {
            showProgressBar = false
        }

        val selectFlags = flags and 0x381L
        var isStatus0Or4 = false
        if (selectFlags != 0L) {
            // Status 0 or 4 sets 0x800 and 0x800000000, which enable the expand icon and the
            // item's drawablePadding; any other status sets 0x400 and 0x400000000.
            isStatus0Or4 = if (isStatus4) true else isStatus0
            if (selectFlags != 0L) {
                flags = if (isStatus0Or4) flags or 0x800L or 0x800000000L else flags or 0x400L or 0x400000000L
            }
        }

        // The formats list shows only when there is more than one format and expanded is true.
        val showFormats = if ((flags and 0x388L) != 0L) (if (!hasManyFormats) false else expanded) else false
        var drawablePadding = if ((flags and 0x800000000L) != 0L && data != null) data.drawablePadding else 0
        var notStatus4 = (flags and 0x80000000L) != 0L && status != 4

        val expandFlags = flags and 0x800L
        var expandDrawable: Drawable? = null
        // Example: status 4 with expanded true gives ic_expand_less; with expanded false or null
        // it gives ic_expand_more.
        if (expandFlags != 0L) {
            val expandedLive = if (data != null) data.expanded else null
            updateLiveDataRegistration(7, expandedLive)
            val isExpanded = ViewDataBinding.safeUnbox(if (expandedLive != null) expandedLive.value as Boolean? else expandedValue)
            if (expandFlags != 0L) flags = flags or (if (!isExpanded) 0x4000000000L else 0x8000000000L)
            expandDrawable = TextBindingAdapters.getDrawable(durationText.context, if (isExpanded) com.tools.web.hi.browser.R.drawable.ic_expand_less else com.tools.web.hi.browser.R.drawable.ic_expand_more)
        }

        if ((flags and 0x80000L) != 0L) notStatus1 = status != 1
        // For any status other than 0 and 4, the end drawable and padding of durationText are
        // cleared.
        if ((flags and 0x381L) != 0L) {
            if (!isStatus0Or4) expandDrawable = null
            if (!isStatus0Or4) drawablePadding = 0
        } else {
            expandDrawable = null
            drawablePadding = 0
        }

        val runFlags = flags and 0x301L
        var activeNotRunningNotDone = false
        if (runFlags != 0L) {
            // After this step, notStatus1 is true only for a status outside 0, 1 and 10, and
            // activeNotRunningNotDone only for a status outside 0, 1 and 4.
            if (!activeNotCompleted) notStatus1 = false
            activeNotRunningNotDone = if (activeNotRunning) notStatus4 else false
            if (runFlags != 0L) flags = flags or (if (notStatus1) 0x8000000L else 0x4000000L)
            if ((flags and 0x301L) != 0L) flags = flags or (if (activeNotRunningNotDone) 0x20000000000L else 0x10000000000L)
        } else {
            notStatus1 = false
        }
        if ((flags and 0x20000000000L) != 0L) notStatus10 = status != 10
        if ((flags and 0x8000000L) != 0L) notStatus4 = status != 4

        val viewFlags = flags and 0x301L
        // Traced through the bits above: the status icon and the progress circle both show for any
        // status outside 0, 1, 4 and 10 (for example 3 or 9), the menu icon for status 0 or 4, and
        // the progress bar for 1 or 10.
        val showStatusIcon = if (viewFlags != 0L) (if (activeNotRunningNotDone) notStatus10 else false) else false
        val showProgressCircle = if (viewFlags != 0L) (if (!notStatus1) false else notStatus4) else false
        val showMenuIcon = if (viewFlags != 0L) {
            if (isStatus0) true else if ((flags and 0x400000L) == 0L || !isStatus4) false else notStatus10
        } else false

        if ((flags and 0x340L) != 0L) {
            thumbnailIcon.isSelected = selected
        }
        if (viewFlags != 0L) {
            thumbnailIcon.setVisibilityOrGone(isStatus0Or4, null)
            statusIcon.setImageDrawable(statusDrawable)
            statusIcon.setVisibilityOrGone(showStatusIcon, null)
            menuIcon.setVisibilityOrGone(showMenuIcon, null)
            progressCircle.setVisibilityOrGone(showProgressCircle, null)
            progressBar.setVisibilityOrGone(showProgressBar, null)
            // sizeText shows only for status 9.
            sizeText.setVisibilityOrGone(isStatus9, null)
        }
        if ((flags and 0x302L) != 0L) {
            ImageBindingAdapters.loadImage(
                thumbnailImage, thumbnail, null, placeholderRes, null,
                null, null, true, thumbnailSize, thumbnailSize, null, null
            )
        }
        if ((flags and 0x300L) != 0L) {
            // The status icon, the row container and durationText take their clicks from the
            // item's actions; titleText receives the duration string.
            statusIcon.setDebouncedClick(actions?.statusClick, null)
            containerLayout.setDebouncedClick(actions?.itemClick, null)
            TextBindingAdapters.setText(titleText, duration)
            titleText.setVisibilityOrGone(durationVisible, null)
            durationText.setDebouncedClick(actions?.tipsClick, null)
        }
        if ((flags and 0x320L) != 0L) {
            progressCircle.setProgress(progress)
        }
        if ((flags and 0x308L) != 0L) {
            bindRecyclerView(recyclerView, formatBinding, formats, null, null, null, null, null, null, null)
            // durationText carries the badge background chosen by format count, together with the
            // tips text and the expand icon set below.
            durationText.background = badgeBackground
        }
        if ((flags and 0x388L) != 0L) {
            recyclerView.setVisibilityOrGone(showFormats, null)
        }
        if ((flags and 0x310L) != 0L) {
            TextBindingAdapters.setText(durationText, tips)
            durationText.setVisibilityOrGone(hasTips, null)
        }
        if ((flags and 0x381L) != 0L) {
            durationText.compoundDrawablePadding = drawablePadding
            durationText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, expandDrawable, null)
        }
        if ((flags and 0x304L) != 0L) {
            TextBindingAdapters.setText(dateText, date)
        }
    }
    override fun hasPendingBindings(): Boolean { synchronized(this) { return dirtyFlags != 0L } }
    /**
     * 0x200 is the full-rebind bit, included in every view mask.
     */
    override fun invalidateAll() { synchronized(this) { dirtyFlags = 512L }; requestRebind() }

    // Marks the dirty bit of the observed field that changed.
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // Local ids 0–7 match those passed to updateLiveDataRegistration and updateRegistration; a
        // fieldId other than 0 is a single-property change and is ignored.
        val bit = when (localFieldId) {
            0 -> 0x1L
            1 -> 0x2L
            2 -> 0x4L
            3 -> 0x8L
            4 -> 0x10L
            5 -> 0x20L
            6 -> 0x40L
            7 -> 0x80L
            else -> return false
        }
        if (fieldId != 0) return false
        synchronized(this) { dirtyFlags = dirtyFlags or bit }
        return true
    }
    /**
     * Variable id 1 is the row item; bit 0x100 is in every view mask, so a new item rewrites the
     * whole row.
     */
    override fun setVariable(v: Int, obj: Any?) = (1 == v).also { if (it) { item = obj as VideoListItemVM?; synchronized(this) { dirtyFlags = dirtyFlags or 256L }; notifyChange(); requestRebind() } }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(com.tools.web.hi.browser.R.id.buttonBar, 13)
            put(2131362696, 14)
        }
    }
}
