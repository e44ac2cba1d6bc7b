/*
 * Reacts to the consent-information load. A load error, consent that already allows ad requests,
 * or privacy options that are not required all lead to continueStartup(false). When privacy
 * options are required, it reports the event, stores SHOW_GDPR_DIALOG, shows the privacy options
 * form and leaves the dismissal to ConsentDismissHandler. show() clears consentRequested, and
 * ensureDefaultUrl fills in the default URL only when the current one is null or empty.
 */
package app.init

import app.ads2.AdDisplay
import app.ads2.ConsentDismissHandler
import app.analytics2.AnalyticsReporter
import app.ads.MmkvCache
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.tools.web.hi.browser.ui.init.InitActivity

internal class ConsentLoadListener(
    private val activity: InitActivity
) : AdDisplay {

    override fun setListener(consentError: FormError?) {
        // Nothing continues startup here while the activity is closing or the GDPR dialog is
        // already showing.
        if (activity.isDestroyed || activity.isFinishing || activity.showingGdpr) return
        if (consentError != null) {
            activity.continueStartup(false)
            return
        }
        if (activity.getAdManager().consentInfo?.canRequestAds() == true) {
            activity.continueStartup(false)
            return
        }
        if (activity.getAdManager().consentInfo?.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            AnalyticsReporter.reportOnce("HB_Gdpr_show", null)
            MmkvCache.put(true, "SHOW_GDPR_DIALOG")
            activity.getAdManager()
            UserMessagingPlatform.showPrivacyOptionsForm(
                activity,
                ConsentDismissHandler(activity, 1)
            )
            // startup is not continued on this path; it is left to the form's dismiss handler.
            return
        }
        activity.continueStartup(false)
    }

    override fun show() {
        activity.consentRequested = false
    }

    fun ensureDefaultUrl() {
        val currentUrl = InitActivity.getViewModel(activity).getCurrentUrl()
        if (currentUrl == null || currentUrl.length == 0) {
            InitActivity.getViewModel(activity).applyDefaultUrl(activity)
        }
    }
}
