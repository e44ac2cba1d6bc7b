/*
 * Shows a camera-permission prompt: initData passes requestType to the view model to update its
 * message, then wires the confirm button to onConfirm once typeState emits, and onDismissCallback
 * runs after the base dismiss handling. requestType is read only in initData, so set it before
 * then.
 */
package focus

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import app.dialog.BaseDialogFragment
import androidx.lifecycle.ViewModelProvider as ViewModelLoader
import app.ui.binding.CameraPermissionDialogBinding
import com.tools.web.hi.browser.ui.focus.ReqCameraPermissionDialogVM

/**
 * 摄像头权限请求提示 Dialog
 */
class CameraPermissionDialog : BaseDialogFragment<CameraPermissionDialogBinding, ReqCameraPermissionDialogVM>() {

    // 请求类型
    var requestType: Int = 0
    
    // 确认回调：用户点击确认按钮后的回调
    var onConfirm: (() -> Unit)? = null
    
    // 加载 ViewModel
    override fun createViewModel(): ReqCameraPermissionDialogVM {
        return ViewModelLoader(this).get(ReqCameraPermissionDialogVM::class.java)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): CameraPermissionDialogBinding {
        return CameraPermissionDialogBinding.inflate(layoutInflater, parent, false)
    }

    override fun initObservers() {
    }

    override fun initData() {
        // 更新消息内容
        viewModel.updateMessage(requestType)
        // The listener is set inside the observer, so confirm does nothing until typeState first
        // emits; each emission reassigns the same listener.
        viewModel.typeState.observe(this) {
            // 确认按钮点击事件
            binding!!.confirmButton.setOnClickListener {
                onConfirm?.invoke()
            }
        }
    }

    // 回调-弹窗关闭时处理
    var onDismissCallback: (() -> Unit)? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Invoked after super.onDismiss, so the base dismiss handling finishes first.
        onDismissCallback?.invoke()
    }
}
