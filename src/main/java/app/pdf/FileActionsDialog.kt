/*
 * Shows one file's name, date, size and path in a dialog with share, rename and delete buttons.
 * The caller sets fileEntity and the two callbacks before showing it. initObservers copies the
 * entity's fields into the text views, and initData wires the three buttons. Rename and delete
 * only call the caller's callbacks and do no file work here. Each button ends by dismissing the
 * dialog, except share when no entity is set.
 */
package app.pdf

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.core2.MediaFile
import androidx.lifecycle.ViewModelProvider
import db.DbUtil
import app.dialog.BaseDialogFragment
import ext.setOnClick
import app.sharing.events.ShareAndTrackUtils
import app.ui.binding.PageSummaryBinding
import app.util.DateFormatter
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.base.SimpleViewModel
import java.io.File

/**
 * 文件操作对话框，展示文件详情并提供重命名、删除、分享操作。
 *
 * 数据字段（[fileEntity]、[onRenameCallback]、[onDeleteCallback]）
 * 由调用方在显示之前赋值。
 */
class FileActionsDialog : BaseDialogFragment<PageSummaryBinding, SimpleViewModel>() {

    /** 待操作的文件实体，为 null 时不初始化数据 */
    var fileEntity: MediaFile? = null

    /** 重命名操作回调 */
    var onRenameCallback: (() -> Unit)? = null

    /** 删除操作回调 */
    var onDeleteCallback: (() -> Unit)? = null

    override fun createViewModel(): BaseViewModel = ViewModelProvider(this).get(SimpleViewModel::class.java) as SimpleViewModel

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        return PageSummaryBinding.inflate(inflater, container, false)
    }

    /**
     * 使用 [fileEntity] 中的数据填充对话框的文件名、修改时间、大小和路径。
     */
    override fun initObservers() {
        // With no entity set, this returns early and the text views keep whatever the layout gives
        // them.
        val currentFile = fileEntity ?: return
        // The date text comes from the entity's duration field, formatted as MM/dd/yyyy.
        val date = DateFormatter.format(currentFile.duration, DateFormatter.formatter("MM/dd/yyyy"))
        val size = DbUtil.formatSize(currentFile.size)
        val path = currentFile.path
        // The !! throws if the binding is not yet set when this runs.
        val safeBinding = binding!!
        // The mapping is not what the view names suggest: subtitleView holds the file name,
        // titleView the date, secondValueView the size, and firstValueView the path.
        safeBinding.subtitleView.text = currentFile.fileName
        safeBinding.titleView.text = date
        safeBinding.secondValueView.text = size
        safeBinding.firstValueView.text = path
    }

    /**
     * 绑定分享、重命名和删除按钮的点击事件。
     *
     * 分享按钮：若文件存在则跳转分享界面，文件实体不为空时关闭对话框。
     * 重命名按钮：调用 [onRenameCallback] 后关闭对话框。
     * 删除按钮：调用 [onDeleteCallback] 后关闭对话框。
     */
    override fun initData() {
        val safeBinding = binding!!
        val llShare = safeBinding.llShare
        llShare.setOnClick {
            // Without an entity the click does nothing, not even dismiss.
            val currentFile = this.fileEntity ?: return@setOnClick Unit
            // A path that no longer exists on disk is skipped silently, and the dialog still
            // closes.
            val isExist = File(currentFile.path).exists()
            if (isExist) {
                ShareAndTrackUtils.shareFiles(requireActivity(), listOf(currentFile.path))
            }
            dismiss()
        }
        val llRename = safeBinding.llRename
        llRename.setOnClick {
            // An unset callback is skipped, but the dialog closes anyway.
            onRenameCallback?.invoke()
            dismiss()
        }
        val llDelete = safeBinding.llDelete
        llDelete.setOnClick {
            onDeleteCallback?.invoke()
            dismiss()
        }
    }
}
