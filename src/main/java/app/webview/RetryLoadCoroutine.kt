package app.webview

import app.ads.AdState
import kotlinx.coroutines.delay

class RetryLoadCoroutine(private val controller: BrowserController, private val url: String) {
    // Waits up to six 100 ms ticks for the pending dialog to clear; gives up silently otherwise.
    suspend fun run() {
        var i = 0
        while (i < 6) {
            delay(100L)
            if (!AdState.dialogShowing) {
                // loadUrl marks the dialog as showing again, so the loop must end here.
                controller.loadUrl(url)
                return
            }
            i++
        }
    }
}
