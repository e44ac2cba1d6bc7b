/*
 * Waits 300 ms, then focuses the dialog's text field unless the dialog is detached.
 */
package app.download2

import kotlinx.coroutines.delay

suspend fun focusRequestCoroutine(
        dialog: InputDialogFragment
) {
    delay(300L)
    if (!dialog.isDetached) {
        dialog.inputBinding.etEdit.requestFocus()
    }
}
