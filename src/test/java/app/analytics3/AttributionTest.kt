package app.analytics3

import adid.AdIdHelper
import app.ads.MmkvCache
import app.analytics2.ActionRunner
import app.analytics2.AnalyticsReporter
import app.analytics2.CallbackHolder
import app.billing2.SessionManager
import app.lifecycle.StartupStep
import com.tools.web.hi.browser.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Attribution (job 54): a deferred deep link from Google Analytics is reported to the back end with the device id; the
 * analytics start runs the app's start-up step, which refreshes the session and the global settings.
 */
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

    /**
     * Analytics, started as the Application's main-process set-up starts it (the reporter, then the advertising id's
     * request; that set-up does not run in the tests' JVM): once the id is known (on this host, without Play services,
     * the app's fallback id), the device registers with the back end (report/register), and the daily launch event
     * then goes to it in a batch (report/events).
     */
    @Test
    fun registrationAndEventsReachTheServer() {
        server.BackendServer.startShared()
        val backend = server.BackendServer.shared()
        backend.registrations.clear() // what an earlier case of this class sent
        backend.events.clear()
        val app = RuntimeEnvironment.getApplication()
        Screens.networkValidated()
        AnalyticsReporter.init(app, StartupStep.DEFAULT)
        AdIdHelper.requestAdId(app, ActionRunner(1, app, CallbackHolder(StartupStep.NO_OP)))
        assertTrue(Screens.waitFor(15000) { backend.registrations.isNotEmpty() && AnalyticsReporter.registered == true })
        assertTrue(Screens.waitFor(15000) { backend.events.any { it["xvzu"]?.asString == "launch" } })
    }

    /**
     * The analytics start (BaseApplication hands it the start-up step) refreshes the session, a guest user from the
     * back end, and stores the back end's global settings: the trial download address and the AI timeout.
     */
    @Test
    fun startupStepRefreshesSessionAndSettings() {
        server.BackendServer.startShared()
        val app = RuntimeEnvironment.getApplication()
        AnalyticsReporter.init(app, StartupStep.DEFAULT)
        assertTrue(Screens.waitFor(10000) { MmkvCache.getInt("LAST_GLOBAL_CONFIG_DATE", 0) != 0 })
        assertTrue(SessionManager.getUserId() > 0)
        assertEquals(server.BackendServer.shared().baseUrl() + "static/download.html", MmkvCache.getString("DOWNLOAD_URL_TRIAL"))
        assertEquals(30, MmkvCache.getInt("kiluaerwkiluvjklnvds", 0))
    }
}
