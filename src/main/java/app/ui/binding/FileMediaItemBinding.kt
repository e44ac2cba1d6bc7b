/*
 * Binds a FileMediaVM to a row made of a thumbnail image, a selection indicator and a clickable
 * root layout. Setting the view model, or a change in either observed LiveData, sets a bit in
 * dirtyFlags. executeBindings then clears those bits and updates only the views whose masks
 * overlap them.
 */
package app.ui.binding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.R
import app.binding.adapter.LongClickListener
import app.binding.adapter.setDebouncedClick
import app.binding.adapter.setVisibilityOrGone
import com.tools.web.hi.browser.ui.file.FileMediaVM
import image.ImageBindingAdapters

class FileMediaItemBinding private constructor(root: View, views: Array<out Any?>) : PairBinding(
    null, root, 2,
    views[1] as AppCompatImageView,
    views[2] as AppCompatImageView
) {
    val rootLayout: ConstraintLayout = views[0] as ConstraintLayout
    /**
     * Bit 1 marks the thumbnail, 2 the selection state, 4 the view model and 8 a full invalidate;
     * masks 13, 14 and 12 combine these bits.
     */
    private var dirtyFlags: Long = -1L

    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 3, null, null))

    init {
        super.leftView.setTag(null)
        super.rightView.setTag(null)
        rootLayout.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun executeBindings() {
        // Reading and clearing the flags under the lock keeps any change that arrives during
        // binding for the next pass.
        val flags = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0L
            pending
        }
        val vm = viewModel as FileMediaVM?
        val bindIcon = (flags and 13L) != 0L

        val iconPath = if (bindIcon) com.tools.web.hi.browser.R.drawable.video_thumb_placeholder else 0

        val titleStr = if (bindIcon) {
            val thumbnail = vm?.thumbnail
            // Slot 0 here matches localFieldId 0 in onFieldChange, so a new thumbnail value sets
            // bit 1.
            updateLiveDataRegistration(0, thumbnail)
            thumbnail?.value as String?
        } else null

        val actions = if ((flags and 12L) != 0L) vm?.commands else null

        val isActive = if ((flags and 14L) != 0L) {
            val state = vm?.selectionState
            updateLiveDataRegistration(1, state)
            // A null value unboxes to 0, so the indicator shows only for a value of exactly 1.
            ViewDataBinding.safeUnbox(state?.value as Int?) == 1
        } else false

        if (bindIcon) {
            ImageBindingAdapters.loadImage(
                leftView as AppCompatImageView, titleStr, null, iconPath, null,
                null, null, true, null, null, null, null
            )
        }
        if ((flags and 14L) != 0L) {
            rightView.setVisibilityOrGone(isActive, null)
        }
        if ((flags and 12L) != 0L) {
            rootLayout.setOnLongClickListener(LongClickListener(actions?.longClick))
            rootLayout.setDebouncedClick(actions?.click, null)
        }
    }
    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }
    /**
     * Setting the flags to 8 forces every mask to match on the next pass.
     */
    override fun invalidateAll() = synchronized(this) { dirtyFlags = 8L }.run { requestRebind() }

    // Marks the dirty bit of the observed field that changed.
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        val bit = when (localFieldId) {
            0 -> 1L
            1 -> 2L
            else -> return false
        }
        // Only fieldId 0, a whole-value change, marks the binding dirty.
        if (fieldId != 0) return false
        synchronized(this) { dirtyFlags = dirtyFlags or bit }
        return true
    }
    /**
     * Only variable id 1 is accepted; any other id returns false and changes nothing.
     */
    override fun setVariable(v: Int, obj: Any?) = (1 == v).also {
        if (it) { viewModel = obj as FileMediaVM?; synchronized(this) { dirtyFlags = dirtyFlags or 4L }; notifyChange(); requestRebind() }
    }
}
