package app.filelist

import android.app.Dialog
import com.tools.web.hi.browser.ui.file.DownloadFileItemVM
import com.tools.web.hi.browser.ui.home.tabs.vm.DownloadVM
import kotlin.jvm.internal.Ref

/**
 * Told when one download of a batch delete is gone ([deleted] false when its file could not be
 * removed): the row leaves the list, and when the last one reports the waiting dialog closes
 * (with an error toast if any failed). All callbacks of a batch share [allDeleted] and
 * [remaining].
 */
class DeleteFileCallback(
    private val allDeleted: Ref.BooleanRef,
    private val viewModel: DownloadVM,
    private val item: DownloadFileItemVM,
    private val remaining: Ref.IntRef,
    private val dialog: Dialog,
) : (Boolean) -> Unit {
    override fun invoke(deleted: Boolean) {
        if (deleted) {
            viewModel.removeBean(item.entity)
        } else {
            allDeleted.element = false
        }
        remaining.element--
        if (remaining.element <= 0) {
            dialog.dismiss()
            if (!allDeleted.element) viewModel.showErrorToast()
        }
    }
}
