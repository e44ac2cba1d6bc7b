package initflow

import app.ads2.AdDisplay
import com.google.android.ump.FormError
import com.tools.web.hi.browser.ui.init.InitActivity
import com.tools.web.hi.browser.ui.init.InitViewModel

/**
 * The splash screen's callback for the consent step (setListener: consent gathering ended, with
 * an error or null) and for the open-ad step (onFinish: the ad was closed or not shown).
 */
class InitAdCallback(private val activity: InitActivity) : AdDisplay, app.ads.AdFinishCallback {
    /** Consent gathering ended: ads may now load and the progress starts. */
    override fun setListener(listener: FormError?) {
        activity.runOnUiThread { activity.onConsentResult(true) }
    }

    /** Asks again for the consent result (for example after the consent form was shown). */
    override fun show() {
        activity.runOnUiThread { activity.onConsentResult(true) }
    }

    /**
     * The open ad is over. After a shown ad the splash goes on to the main screen once it is
     * resumed; without one, the end of the progress animation does that.
     */
    override fun onFinish() {
        activity.runOnUiThread {
            activity.runWhenResumed {
                if (activity.openAdShown && !activity.isActivityDestroyed()) {
                    (activity.viewModel as InitViewModel).navigateToMain(activity)
                }
            }
        }
    }
}
