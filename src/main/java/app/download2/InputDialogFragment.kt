/*
 * Shows a bottom-sheet text input that starts filled with a given string and passes the edited
 * text to a callback on confirm. Callers set the text and callback through setEditContent or
 * setData before the dialog shows, and initData copies them into the view. Confirm, cancel, a
 * background tap and the back key each dismiss the dialog, and onDismiss hides the keyboard. A
 * text watcher keeps confirm disabled while the field is empty.
 */
package app.download2

import android.content.DialogInterface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import app.dialog.BaseDialogFragment
import xl.CoroutineLauncher
import app.helper.AppUtils
import app.ui.binding.DialogInputBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.base.SimpleViewModel
import kotlinx.coroutines.launch

/**
 * InputDialogFragment：底部输入弹窗，回填内容并在确认时回调。
 */
class InputDialogFragment : BaseDialogFragment<DialogInputBinding, SimpleViewModel>() {

    /**
     * Throws if binding is null, so read it only while the dialog's view binding exists.
     */
    internal val inputBinding: DialogInputBinding
        get() = binding!!

    /**
     * Held until initData copies it into the field; later typing is not written back here.
     */
    private var editText: String = ""
    /**
     * While this is null, confirm only dismisses.
     */
    internal var onConfirm: ((String) -> Unit)? = null

    /** 创建 ViewModel。 */
    override fun createViewModel(): BaseViewModel {
        // Scoped to this fragment, so the view model lasts as long as the dialog fragment.
        return ViewModelProvider(this).get(SimpleViewModel::class.java)
    }

    /** 创建绑定。 */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        // Inflated without a parent; the sheet container is looked up later in onStart.
        return DialogInputBinding.inflate(inflater)
    }

    override fun initObservers() {
        // 点击确认：回调输入内容并关闭
        CoroutineLauncher.setOnSingleClickListener(inputBinding.btnConfirm) {
            // 读取输入框内容作为回调入参。
            val value = inputBinding.etEdit.text?.toString() ?: ""
            // The callback runs before dismiss, while the binding still exists.
            onConfirm?.invoke(value)
            dismiss()
        }
        // 点击取消
        CoroutineLauncher.setOnSingleClickListener(inputBinding.btnCancel) {
            dismiss()
        }
        // 内容区域消费点击，避免传递到背景
        inputBinding.contentBox.setOnClickListener { }
        // 点击背景关闭弹窗
        CoroutineLauncher.setOnSingleClickListener(inputBinding.flBg) {
            dismiss()
        }
        // 输入变化监听：输入为空时禁用确认按钮。
        inputBinding.etEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Also fires on the setText in initData, so the enabled state is recomputed from
                // the filled text.
                inputBinding.btnConfirm.isEnabled = !TextUtils.isEmpty(s)
            }
        })
        // 清空输入按钮
        CoroutineLauncher.setOnSingleClickListener(inputBinding.ivClear) {
            // 清空输入框。
            inputBinding.etEdit.setText("")
        }
        // 监听返回键关闭
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Returning true consumes the back key, so the dialog's default back handling does
                // not run as well.
                dismiss()
                true
            } else {
                false
            }
        }
    }

    override fun initData() {
        val hasContent = !TextUtils.isEmpty(editText)
        // 初始化确认按钮可用状态。
        inputBinding.btnConfirm.isEnabled = hasContent
        // 回填内容，有内容时全选。
        inputBinding.etEdit.setText(editText)
        // Selecting everything lets typing replace the old text. Focus is requested from a
        // coroutine in lifecycleScope, which is cancelled with the fragment's lifecycle.
        if (hasContent) {
            inputBinding.etEdit.selectAll()
            lifecycleScope.launch {
                // 请求输入框焦点。
                inputBinding.etEdit.requestFocus()
            }
        }
        // 显示键盘。
        AppUtils.focusAndShowKeyboard(inputBinding.etEdit.context, inputBinding.etEdit)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Reads the binding, so the view must still exist when the dismiss arrives.
     */
    override fun onDismiss(dialog: DialogInterface) {
        // 关闭时隐藏键盘。
        AppUtils.hideKeyboard(inputBinding.etEdit.context, inputBinding.etEdit)
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // The sheet container is the parent of this fragment's view, and it gets the rounded
        // drawable.
        val parentView = view?.parent as? View
        // 设置父容器背景。
        parentView?.setBackgroundResource(R.drawable.sp_corner_bottom_24dp)
        // The parent must exist here. BottomSheetBehavior.from throws if the container's layout
        // params hold no BottomSheetBehavior. The sheet is then forced open so the whole input
        // shows.
        val behavior = BottomSheetBehavior.from(parentView!!)
        // 展开状态。
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * 外部调用入口：设置回填内容与确认回调。
     *
     * @param editStr 需要回填的输入内容。
     * @param onConfirm 确认后的回调。
     */
    /** The text to edit and what confirm does with the result (setEditContent). */
    fun setData(editStr: String, onConfirm: (String) -> Unit) = setEditContent(editStr, onConfirm)

    /**
     * The text takes effect only if it is set before initData runs. The callback is read at click
     * time, so it can still be replaced later.
     */
    fun setEditContent(editStr: String, onConfirm: (String) -> Unit) {
        editText = editStr
        this.onConfirm = onConfirm
    }

    companion object {
        /** Read by ClickListener kind 0 (a read with no other effect, as SimpleSheetFragment.version is). */
        const val DEFAULT_VALUE = 0
    }
}
