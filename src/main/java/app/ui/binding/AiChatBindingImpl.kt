/*
 * Concrete data binding for the AI chat screen. The constructor maps the view tree into 14 slots,
 * passes the used ones to AiChatBinding, clears their tags and marks everything dirty. Each of six
 * view-model values observed under local ids 0 to 5 raises one bit, from 0x1 to 0x20, when it
 * changes. Setting the view model raises 0x40 and invalidateAll sets 0x80. executeBindings reads
 * and clears the bits, and for each group it re-reads and re-registers the matching value, then
 * updates only the views tied to the bits that were set.
 */
package app.ui.binding

import adapter.RecyclerViewBindingAdapter
import adapter.ViewBindings
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import android.graphics.drawable.Drawable
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.ai.AiChatVM
import common.BooleanLiveData
import app.common.bind.DiffObservableList
import app.common.bind.NullableLiveData
import app.binding.TextBindingAdapters
import v1.ViewStateHolder
class AiChatBindingImpl private constructor(view: View, os: Array<out Any?>) : AiChatBinding(
    null,
    view,
    os[4] as EditText?,
    os[13] as FrameLayout?,
    os[6] as AppCompatImageView?,
    os[1] as AppCompatImageView?,
    os[5] as AppCompatImageView?,
    os[7] as LinearLayout?,
    os[3] as RecyclerView?,
    os[8] as TextView?,
    os[2] as AppCompatTextView?,
    os[12] as View?
) {
    /**
     * Starts with all bits set, and the init block's invalidateAll then replaces this with 0x80.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * The text-change callback, with id 0, is installed on inputText only on a pass where bit 0x80
     * is set.
     */
    @JvmField
    val mCallback23 = InputCallback(this, 0)

    /**
     * The null includes argument means this layout has no included bindings. The 14 slots cover
     * the tagged views and those in sViewsWithIds.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 14, null, sViewsWithIds))

    init {
        this.inputText.setTag(null)
        this.micBtn.setTag(null)
        this.attachBtn.setTag(null)
        this.emojiBtn.setTag(null)
        this.bottomBar.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        this.messageList.setTag(null)
        this.placeholder.setTag(null)
        this.sendBtn.setTag(null)
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
                // Every group mask in executeBindings contains 0x80, so this value makes the next
                // pass rebind every view and also install the text callback.
                mDirtyFlags = 128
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
            viewModel = variable as AiChatVM?
                synchronized(this) {
                    // Bit 0x40 is in every group mask except the text-callback one, so a new view
                    // model refreshes all values and clicks but keeps the installed text callback.
                    mDirtyFlags = mDirtyFlags or 0x40L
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
        // These local ids are the same indexes that executeBindings passes to
        // updateLiveDataRegistration or updateRegistration. A value registered under id n reaches
        // case n here.
        when (localFieldId) {
            0 -> {
                return onChangeVmTitleLive(`object` as NullableLiveData<*>?, fieldId)
            }
            1 -> {
                return onChangeVmChatAdapter(`object` as DiffObservableList<*>?, fieldId)
            }
            2 -> {
                return onChangeVmInputFieldLive(`object` as NullableLiveData<*>?, fieldId)
            }
            3 -> {
                return onChangeVmVipState(`object` as BooleanLiveData?, fieldId)
            }
            4 -> {
                return onChangeVmNetworkOkLive(`object` as NullableLiveData<*>?, fieldId)
            }
            5 -> {
                return onChangeVmDraftLive(`object` as NullableLiveData<*>?, fieldId)
            }
        }
        return false
    }
    private  fun onChangeVmTitleLive(vmTitleLive: NullableLiveData<*>?, fieldId: Int): Boolean  {
        // Only field id 0, meaning the whole value changed, raises a bit. Each handler below
        // follows the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }
    private  fun onChangeVmChatAdapter(vmChatAdapter: DiffObservableList<*>?, fieldId: Int): Boolean  {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }
    private  fun onChangeVmInputFieldLive(vmInputFieldLive: NullableLiveData<*>?, fieldId: Int): Boolean  {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }
    private  fun onChangeVmVipState(vmVipState: BooleanLiveData?, fieldId: Int): Boolean  {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }
    private  fun onChangeVmNetworkOkLive(vmNetworkOkLive: NullableLiveData<*>?, fieldId: Int): Boolean  {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }
    private  fun onChangeVmDraftLive(vmDraftLive: NullableLiveData<*>?, fieldId: Int): Boolean  {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            // Reading and clearing under the lock means a change that arrives during this pass
            // sets a bit for the next one.
            mDirtyFlags = 0
        }
        val vm = viewModel

        // click handlers
        val clickFlags = (dirtyFlags and 0xc0L) != 0L
        // Mask 0xc0 is view model set or invalidateAll. The click handlers depend only on the
        // view-model object, so changes to its live values never rebind them.
        val vmCallbackHolder = if (clickFlags) vm?.callbackHolder else null
        val vmChatActions = if (clickFlags) vm?.chatActions else null
        val vmCallback = vmCallbackHolder?.callback
        val vmSendAction = vmChatActions?.sendAction
        val vmEmptyInputAction = vmChatActions?.emptyInputAction
        val vmTipAction = vmChatActions?.tipAction

        var vmTitleLiveGetValue: String? = null
        if ((dirtyFlags and 0xc1L) != 0L) {
            val vmTitle = vm?.title
            // Registering index 0 again moves the observer to the current view model's title and
            // drops any earlier one. A later change then sets 0x1.
            updateLiveDataRegistration(0, vmTitle)
            vmTitleLiveGetValue = vmTitle?.value
        }

        // list content
        val listFlags = (dirtyFlags and 0xc2L) != 0L
        val vmChatHistory = if (listFlags) vm?.chatHistory else null
        val vmChatAdapter = if (listFlags) vm?.chatAdapter else null
        val vmSendState = if (listFlags) vm?.itemBinding else null
        if (listFlags) {
            // A change in the observed chat list reaches onFieldChange as local id 1 and sets 0x2.
            updateRegistration(1, vmChatAdapter)
        }

        var vmInputFieldLiveGetValue: String? = null
        var inputEmpty = false
        var inputNotEmpty = false
        if ((dirtyFlags and 0xc4L) != 0L) {
            val vmInputField = vm?.inputField
            updateLiveDataRegistration(2, vmInputField)
            vmInputFieldLiveGetValue = vmInputField?.value
            // TextUtils.isEmpty is true for both null and "". So with no view model, or an empty
            // draft, inputEmpty is true and micBtn is disabled.
            inputEmpty = TextUtils.isEmpty(vmInputFieldLiveGetValue)
            inputNotEmpty = !inputEmpty
        }

        var vmVipStateGetValue: Boolean? = null
        if ((dirtyFlags and 0xc8L) != 0L) {
            val vmVipState = vm?.vipState
            updateLiveDataRegistration(3, vmVipState)
            vmVipStateGetValue = vmVipState?.value
        }

        var networkUnavailable = false
        if ((dirtyFlags and 0xd0L) != 0L) {
            val vmNetworkOk = vm?.networkOk
            updateLiveDataRegistration(4, vmNetworkOk)
            // safeUnbox turns a null Boolean into false. For example, a null network value unboxes
            // to false, is negated to true, and so counts as unavailable.
            networkUnavailable = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(vmNetworkOk?.value))
        }

        var vmDraftLiveGetValue: Drawable? = null
        if ((dirtyFlags and 0xe0L) != 0L) {
            val vmDraft = vm?.draft
            updateLiveDataRegistration(5, vmDraft)
            vmDraftLiveGetValue = vmDraft?.value
        }

        if ((dirtyFlags and 0xc4L) != 0L) {
            TextBindingAdapters.setText(this.inputText, vmInputFieldLiveGetValue)
            this.micBtn.isEnabled = inputNotEmpty
            ViewBindings.setVisibilityOrGone(this.emojiBtn, inputEmpty, null)
        }
        if ((dirtyFlags and 0xc8L) != 0L) {
            val view: View = this.inputText
            // Only an exact true activates. Both null and false deactivate.
            val vip = vmVipStateGetValue == true
            // the holder is cached in a view tag so it is created only once per view
            val tag = view.getTag(2131363850)
            // A tag of any other type is replaced by a new holder.
            var holder = if (tag is ViewStateHolder) tag else null
            if (holder == null) {
                holder = ViewStateHolder(view)
                view.setTag(2131363850, holder)
            }
            if (vip) {
                holder.controller.activate()
            } else {
                holder.controller.deactivate()
            }
        }
        if ((dirtyFlags and 0x80L) != 0L) {
            // Guarded by 0x80 alone because the callback does not depend on the view model. It is
            // installed once per invalidateAll.
            TextBindingAdapters.setTextAttrChanged(this.inputText, mCallback23)
        }
        if ((dirtyFlags and 0xc0L) != 0L) {
            // All four clicks come from the view model's holder or chat actions. With no view
            // model, each gets null.
            ViewBindings.setClickNoDebounce(this.micBtn, vmSendAction)
            ViewBindings.setDebouncedClick(this.attachBtn, vmCallback, null)
            ViewBindings.setDebouncedClick(this.emojiBtn, vmEmptyInputAction, null)
            ViewBindings.setDebouncedClick(this.placeholder, vmTipAction, null)
        }
        if ((dirtyFlags and 0xd0L) != 0L) {
            ViewBindings.setVisibilityOrGone(this.bottomBar, networkUnavailable, null)
        }
        if ((dirtyFlags and 0xc2L) != 0L) {
            // The adapter receives the item binding, the adapter and the list read in the list
            // group. Its remaining six arguments are always null here.
            RecyclerViewBindingAdapter.bindRecyclerView(this.messageList, vmSendState, vmChatAdapter, vmChatHistory, null, null, null, null, null, null)
        }
        if ((dirtyFlags and 0xe0L) != 0L) {
            val view = this.sendBtn
            val drawable = vmDraftLiveGetValue
            if (drawable != null) {
                // setCompoundDrawablesRelative draws a drawable at its existing bounds, so the
                // bounds are set to its intrinsic size before it is installed.
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            }
            // only the start drawable is replaced
            val compoundDrawablesRelative = view.compoundDrawablesRelative
            // A null draft value clears the start drawable while the other three are kept.
            view.setCompoundDrawablesRelative(drawable, compoundDrawablesRelative[1], compoundDrawablesRelative[2], compoundDrawablesRelative[3])
        }
        if ((dirtyFlags and 0xc1L) != 0L) {
            // sendBtn's text is the title value, which is null when the view model or its title is
            // null.
            TextBindingAdapters.setText(this.sendBtn, vmTitleLiveGetValue)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
                // Slots 9 to 13 hold views found by id. Of these, slots 12 and 13 are passed to
                // the base constructor.
                sViewsWithIds.put(R.id.ll_float_area, 9)
                sViewsWithIds.put(R.id.rv_emoji_bar, 10)
                sViewsWithIds.put(R.id.view_mask, 11)
                sViewsWithIds.put(R.id.recommend, 12)
                sViewsWithIds.put(R.id.cl_bg, 13)
        }
    }

}
