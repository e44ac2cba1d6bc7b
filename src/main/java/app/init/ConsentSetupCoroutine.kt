package app.init

import android.content.SharedPreferences
import app.analytics2.AnalyticsReporter
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType
import com.tools.web.hi.browser.ui.init.InitActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rg.b_2

suspend fun consentSetup(activity: InitActivity, preferences: SharedPreferences, key: String) {
    val consentString = withContext(Dispatchers.IO) {
        readPreferenceString(preferences, key)
    }
    // An empty stored string leaves Firebase consent untouched and reports no event.
    if (consentString == "") return
    val purpose1Allowed = b_2.d(consentString).a().d(1)
    val vendor755Allowed = b_2.d(consentString).c().d(755)
    b_2.d(consentString).b().d(755)
    // Both checks must pass; if either fails, the status is DENIED.
    val consentStatus = if (purpose1Allowed && vendor755Allowed) ConsentStatus.GRANTED else ConsentStatus.DENIED
    val consentStatusString = consentStatus.toString()
    // One status goes to all four consent types, so analytics and ad consent are granted or denied
    // together.
    FirebaseAnalytics.getInstance(activity.applicationContext).setConsent(
        mapOf(
            ConsentType.ANALYTICS_STORAGE to consentStatus,
            ConsentType.AD_STORAGE to consentStatus,
            ConsentType.AD_USER_DATA to consentStatus,
            ConsentType.AD_PERSONALIZATION to consentStatus
        )
    )
    AnalyticsReporter.reportEventWithArg("HB_Gdpr_result", consentStatus.toString())
}
