package app.webview

import app.dialog2.MessageDialog
import kotlinx.coroutines.delay

class ShowConfirmDialogCoroutine(
    private val controller: BrowserController,
    private val text: String
) {
    suspend fun run() {
        // Waits 100 ms before showing. On OK, the text is opened in the in-app browser.
        delay(100L)
        val dialog = MessageDialog().apply {
            message = text
            okCallback = UrlActionLambda(controller, text, 0)
        }
        dialog.showSafely(controller.activity.supportFragmentManager)
        // Registering the dialog lets dismissDialog close it later.
        controller.setDialog(dialog)
    }
}
