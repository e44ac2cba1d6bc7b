package app.analytics3

import adid.AdIdHelper
import app.analytics2.ActionRunner
import app.analytics2.CallbackHolder
import com.tools.web.hi.browser.Screens
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Attribution (job 54): a deferred deep link from Google Analytics is reported to the back end with the device id. */
@RunWith(RobolectricTestRunner::class)
class AttributionTest {
    @Test
    fun deferredDeepLinkReachesTheServer() {
        server.BackendServer.startShared()
        val backend = server.BackendServer.shared()
        val app = RuntimeEnvironment.getApplication()
        AdIdHelper.requestAdId(app, ActionRunner(1, app, CallbackHolder { Unit }))
        assertTrue(Screens.waitFor(10000) { AdIdHelper.getCachedId() != null })
        app.getSharedPreferences("google.analytics.deferred.deeplink.prefs", 0).edit()
            .putString("deeplink", "https://site.example/promo?campaign=spring").commit()
        AnalyticsManager.handleDeepLink(app)
        assertTrue(Screens.waitFor(10000) { backend.attributions.any { it.toString().contains("campaign=spring") } })
    }
}
