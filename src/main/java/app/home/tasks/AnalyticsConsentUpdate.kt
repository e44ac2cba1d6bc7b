package app.home.tasks

import android.content.SharedPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType
import com.iabtcf.decoder.TCString
import app.init.readPreferenceString
import com.tools.web.hi.browser.ui.home.MeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Update Firebase Analytics consent from the stored consent string
suspend fun AnalyticsConsentUpdate(activity: MeActivity, mmkv: SharedPreferences, thirdKey: String) {
    val tcString = withContext(Dispatchers.IO) { readPreferenceString(mmkv, thirdKey) }
    // An empty consent string leaves Firebase consent unchanged.
    if (tcString == "") return

    val a = TCString.decode(tcString).purposesConsent.contains(1)
    val b = TCString.decode(tcString).vendorConsent.contains(755)
    TCString.decode(tcString).vendorLegitimateInterest.contains(755)

    // Both checks must pass; otherwise everything is denied.
    val ok = if (a && b) ConsentStatus.GRANTED else ConsentStatus.DENIED

    ok.toString()

    // Every consent type receives the same single value (the served analytics has two of the four).
    FirebaseAnalytics.getInstance(activity.applicationContext).setConsent(
        ConsentType.values().associateWith { ok }
    )
}
