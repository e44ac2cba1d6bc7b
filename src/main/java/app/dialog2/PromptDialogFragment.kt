/*
 * General prompt dialog that sets AdState.promptShowing to true while its view exists and to false
 * in onDestroyView. Its later button, confirm button and root view go to PromptDialogClickHandler
 * with tags 0, 1 and 2; tags 1 and 2 both request notification permission. onCancelCallback fires
 * both from the later button and from a system cancel through onCancel, while onDismissCallback
 * fires on every dismissal.
 */
package app.dialog2

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.dialog.BaseDialogFragment
import app.ui.binding.ListItemBaseBinding
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.base.SimpleViewModel
import common.setOnClick
import app.ads.AdState

/**
 * 通用提示对话框
 */
class PromptDialogFragment : BaseDialogFragment<ListItemBaseBinding, SimpleViewModel>() {


    // ========== 回调函数接口 ==========
    @JvmField
    var onCloseAction: (() -> Unit)? = null
    @JvmField
    var onConfirmAction: (() -> Unit)? = null
    var onCancelCallback: (() -> Unit)? = null
    var onDismissCallback: (() -> Unit)? = null


    // ========== 生命周期方法 ==========
    /**
     * 清空 dismiss 回调
     */
    override fun onPreShow() {
        // Any dismiss callback assigned before this hook runs is dropped, so it has to be set
        // afterwards to fire.
        onDismissCallback = null
    }

    /**
     * 创建 ViewModel
     */
    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this).get(SimpleViewModel::class.java)
    }

    /**
     * 创建 ViewBinding
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding =
        ListItemBaseBinding.inflate(inflater, null, false)

    /**
     * 初始化观察者
     */
    override fun initObservers() {
    }

    /**
     * 初始化数据和视图
     */
    override fun initData() {


        // Raised when the views are set up and lowered only in onDestroyView.
        AdState.promptShowing = true
        val binding = binding!! as ListItemBaseBinding

        binding.tvLater.setOnClick(PromptDialogClickHandler(this, 0))
        binding.btnConfirm.setOnClick(PromptDialogClickHandler(this, 1))
        binding.root.setOnClick(PromptDialogClickHandler(this, 2))
    }

    @Override
    override fun onCancel(dialog: DialogInterface) {
        // A null callback is skipped; cancelling by back press or outside touch still leads to
        // onDismiss afterwards.
        val callback = onCancelCallback
        if (callback != null) {
            callback.invoke()
        }
    }

    /**
     * 对话框消失时调用
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val callback = onDismissCallback
        if (callback != null) {
            callback.invoke()
        }
    }

    // ========== View 销毁 ==========

    /**
     * 销毁视图
     */
    override fun onDestroyView() {
        super.onDestroyView()
        AdState.promptShowing = false
    }

    companion object {
    // ========== 伴生对象常量 ==========
        const val requestCode = 0
    }
}
