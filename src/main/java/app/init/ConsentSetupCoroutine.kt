/*
 * Reads the stored consent string on the IO dispatcher and decodes it as a TCF string. It sets
 * every Firebase Analytics consent type to the same status and reports that status.
 * ConsentSetupCoroutine wraps the same call as a coroutine body.
 */
package app.init

import android.content.SharedPreferences
import app.analytics2.AnalyticsReporter
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType
import com.tools.web.hi.browser.ui.init.InitActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.iabtcf.decoder.TCString

suspend fun consentSetup(activity: InitActivity, preferences: SharedPreferences, key: String) {
    val consentString = withContext(Dispatchers.IO) {
        readPreferenceString(preferences, key)
    }
    // An empty read returns early, so no Firebase consent is set and nothing is reported.
    if (consentString == "") return
    // The string is decoded again on each of the following lines.
    val purpose1Allowed = TCString.decode(consentString).purposesConsent.contains(1)
    val vendor755Allowed = TCString.decode(consentString).vendorConsent.contains(755)
    TCString.decode(consentString).vendorLegitimateInterest.contains(755)
    // For example, purposes {1, 3} with vendors {755} give GRANTED, while purposes {1} with
    // vendors {12} give DENIED.
    val consentStatus = if (purpose1Allowed && vendor755Allowed) ConsentStatus.GRANTED else ConsentStatus.DENIED
    val consentStatusString = consentStatus.toString()
    FirebaseAnalytics.getInstance(activity.applicationContext).setConsent(
        // every consent type of the served analytics (21.3.0 has ANALYTICS_STORAGE and AD_STORAGE;
        // AD_USER_DATA and AD_PERSONALIZATION come with 21.5.0)
        ConsentType.values().associateWith { consentStatus }
    )
    AnalyticsReporter.reportEventWithArg("HB_Gdpr_result", consentStatus.toString())
}

/** [consentSetup] as a coroutine body, for the activity's lifecycle scope (launchWhenCreated). */
class ConsentSetupCoroutine(
    private val activity: InitActivity,
    private val preferences: SharedPreferences,
    private val key: String,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; the work runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        consentSetup(activity, preferences, key)
    }
}
