package app.home.tasks

import android.content.SharedPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import com.tools.web.hi.browser.ui.home.MeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Update Firebase Analytics consent from the stored consent string
suspend fun AnalyticsConsentUpdate(activity: MeActivity, mmkv: SharedPreferences, thirdKey: String) {
    val tcString = withContext(Dispatchers.IO) { ReadConsentString(mmkv, thirdKey) }
    // An empty consent string leaves Firebase consent unchanged.
    if (tcString == "") return

    val a = rg.b_2.d(tcString).a().d(1)
    val b = rg.b_2.d(tcString).c().d(755)
    rg.b_2.d(tcString).b().d(755)

    // Both checks must pass; otherwise everything is denied.
    val ok = if (a && b) vc.a_2.GRANTED else vc.a_2.DENIED

    ok.toString()

    // All four consent types receive the same single value.
    FirebaseAnalytics.getInstance(activity.applicationContext).a(
        mapOf(
            vc.b_2.ANALYTICS_STORAGE to ok, vc.b_2.AD_STORAGE to ok,
            vc.b_2.AD_USER_DATA to ok, vc.b_2.AD_PERSONALIZATION to ok
        )
    )
}
