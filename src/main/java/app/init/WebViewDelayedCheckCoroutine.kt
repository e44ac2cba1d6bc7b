/*
 * After one second, shows web content if FcmNotificationParams reports internet; otherwise does
 * nothing.
 */
package app.init

import app.analytics3.FcmNotificationParams
import com.tools.web.hi.browser.ui.init.InitWebViewActivity
import kotlinx.coroutines.delay

suspend fun InitWebViewActivity.webViewDelayedCheck() {
    delay(1000L)
    val hasInternet = FcmNotificationParams.isInternetAvailable(applicationContext)
    if (hasInternet) {
        showWebContent()
        return
    }
}
