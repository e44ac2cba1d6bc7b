/*
 * Finds the foreground BaseActivity and shows the SENARY VIP dialog on it. If there is none, or
 * the top screen is InitActivity, the skip is recorded instead.
 */
package app.billing2

import app.billing.PayDialogHelper
import app.dialog.BaseActivity
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.init.InitActivity

suspend fun topActivityCoroutine() {
    // The current activity is preferred when it is a BaseActivity, otherwise the last BaseActivity
    // in the list. If that lookup throws, it falls back to the current activity unchecked.
    val topActivity = try {
        synchronized(BaseApplication.activities) {
            BaseApplication.currentActivity.takeIf { it is BaseActivity }
                ?: BaseApplication.activities.lastOrNull { it is BaseActivity }
        }
    } catch (e: Throwable) {
        BaseApplication.currentActivity
    }
    if (topActivity is BaseActivity && topActivity !is InitActivity) {
        PayDialogHelper.SENARY.showVipDialog(topActivity)
    } else {
        PayDialogHelper.recordSkip()
    }
}
