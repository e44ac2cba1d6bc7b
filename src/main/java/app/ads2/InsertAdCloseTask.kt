/*
 * After five seconds, if the interstitial has loaded, marks it shown, clears the showing flag and
 * reports a close.
 */
package app.ads2

import com.tools.web.hi.browser.ui.pay.InsertMaxActivity
import kotlinx.coroutines.delay
import app.ads.AdManager

// 插页广告关闭超时逻辑
class InsertAdCloseTask(
    val adListener: AdEventListener?
) {
    suspend fun run() {
        delay(5000L)
        if (InsertMaxActivity.insertAdLoaded) {
            InsertMaxActivity.insertAdShown = true
            AdManager.isAdShowing = false
            adListener?.onAdClose()
        }
    }
}
