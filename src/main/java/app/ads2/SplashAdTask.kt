package app.ads2

import com.tools.web.hi.browser.ui.pay.SplashMaxActivity
import kotlinx.coroutines.delay
import app.ads.AdManager

class SplashAdTask(val listener: AdDisplay?) {
    suspend fun run() {
        delay(5000L)
        // After 5 s, acts only if the splash ad was shown.
        if (SplashMaxActivity.splashAdShown) {
            SplashMaxActivity.splashAdLoaded = true
            // Without a listener (the splash native screen closed by its top bar) only the flag is set.
            listener?.let { AdManager.onAdDismissed(it) }
        }
    }
}
