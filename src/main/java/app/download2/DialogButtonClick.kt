/*
 * Handles clicks on the input dialog's buttons, chosen by the action code given at construction: 0
 * confirms the trimmed name, 1 and 2 only dismiss, and any other code clears the text field.
 */
package app.download2

import android.view.View
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import app.billing2.AppUtils

class DialogButtonClick(
        val dialog: InputDialogFragment,
        val action: Int
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        when (action) {

            0 -> {
                val name = dialog.inputBinding.etEdit
                    .text.toString().trim()

                // Characters that are not allowed in a file name
                if (Regex("[\\\\/:*?\"<>|]").containsMatchIn(name)) {
                    // A rejected name keeps the dialog open for editing; for example "a/b" matches
                    // '/' and only shows the toast, while "clip" reaches onConfirm and the dialog
                    // closes.
                    val app = BaseApplication.getContext()
                    AppUtils.showAppToast(
                            app.getString(R.string.FOLDER_FILE_name_cnTip, "\\/:*?\"<>|")
                    )
                } else {
                    dialog.onConfirm?.invoke(name)
                    dialog.dismissAllowingStateLoss()
                }
            }

            1 -> {
                dialog.dismissAllowingStateLoss()
            }

            2 -> {
                dialog.dismissAllowingStateLoss()
            }

            else -> {
                dialog.inputBinding.etEdit.setText("")
            }
        }
    }
}
