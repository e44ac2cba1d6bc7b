/*
 * Binds a LanguageSelectHeadVM to a header made of a container layout and a title text view.
 * setVariable with id 1 stores the model and sets dirty bit 0x1, and invalidateAll sets bit 0x2;
 * both then request a rebind. executeBindings consumes those bits and applies the model's padding
 * as the container's top padding and its head as the title text.
 */
package app.ui.binding

import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.translate.LanguageSelectHeadVM
import app.binding.TextBindingAdapters

class LanguageSelectHeadBinding private constructor(view: View, os: Array<out Any?>) : LanguageSelectHeadBaseBinding(0, view, os[1] as TextView?, null) {
    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full invalidation. Starting at -1 sets every
     * bit, so bindings count as pending even before init runs.
     */
    @JvmField
    var mDirtyFlags: Long = -1

    @JvmField
    val llContainer: LinearLayout = os[0] as LinearLayout

    /**
     * Maps two views from the layout: index 0 is the container, and index 1 is the title passed to
     * the base class.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 2, null, null))

    init {
        this.llContainer.setTag(null)
        (this.title as TextView).setTag(null)
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        if (1 == variableId) {
            viewModel = variable as LanguageSelectHeadVM?
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
            notifyChange()
            requestRebind()
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var vmPadding: Int = 0
        var vmHead: String? = null
        val dirtyFlags: Long
        synchronized(this) {
            // Reading and clearing under the lock means a change that arrives during binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val vm = viewModel as LanguageSelectHeadVM?
        if ((dirtyFlags and 0x3L) != 0L) {


                if (vm != null) {
                    vmPadding = vm.padding
                    vmHead = vm.head
                }
        }
        if ((dirtyFlags and 0x3L) != 0L) {
            val view: View = this.llContainer
            // With no view model, vmPadding stays 0, so the top padding is set to 0. For example,
            // a top padding of 8 becomes 0 and the view is re-padded.
            val topPadding: Int? = vmPadding
            val current = Rect(view.paddingStart, view.paddingTop, view.paddingEnd, view.paddingBottom)
            val target = Rect(view.paddingStart, topPadding ?: view.paddingTop, view.paddingEnd, view.paddingBottom)
            // only the top padding is replaced, and only when it changes
            if (current != target) {
                view.setPaddingRelative(target.left, target.top, target.right, target.bottom)
            }
            TextBindingAdapters.setText(this.title as TextView, vmHead)
        }
    }
}
