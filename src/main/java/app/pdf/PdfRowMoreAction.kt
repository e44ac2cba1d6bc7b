package app.pdf

import app.dialog.OneArgFunction
import app.dialog2.show

/**
 * The PDF row's more button: the file's details dialog, whose rename and delete go through the
 * list's rename and delete dialogs.
 */
class PdfRowMoreAction(private val item: PdfFileItem) : OneArgFunction {
    override fun invoke(view: Any?): Any? {
        val activity = item.viewModel.getBaseActivity() ?: return Unit
        val dialog = FileActionsDialog()
        dialog.fileEntity = item.fileEntity
        dialog.onRenameCallback = { item.viewModel.showRenameDialog(item.fileEntity) }
        dialog.onDeleteCallback = { item.viewModel.showDeleteDialog(item.fileEntity) }
        dialog.show(activity.supportFragmentManager)
        return Unit
    }
}
