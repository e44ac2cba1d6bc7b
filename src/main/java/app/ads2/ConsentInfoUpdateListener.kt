package app.ads2

import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/**
 * The app's consent-update success listener. Once the consent info is up to
 * date it asks for the consent form if one is required; the form's dismissal reaches [listener]
 * through ConsentDismissHandler. The completed flag lets the result be reported at most once, as the
 * failure path in DispatchCallback does; with [useDebug] the pending timeout job is cancelled.
 */
class ConsentInfoUpdateListener(
    val useDebug: Boolean,
    val manager: ConsentManager,
    val listener: AdDisplay
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {

    override fun onConsentInfoUpdateSuccess() {
        if (manager.completed) return
        manager.completed = true
        if (useDebug) {
            manager.requestJob?.cancel(null)
        }
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(manager.activity, ConsentDismissHandler(listener, 0))
    }
}
