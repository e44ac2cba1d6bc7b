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
     * Analytics: the device registers with the back end (report/register), and a stored event (the daily launch) then
     * goes to it in a batch (report/events).
     */
    @Test
    fun registrationAndEventsReachTheServer() {
        server.BackendServer.startShared()
        val backend = server.BackendServer.shared()
        val app = RuntimeEnvironment.getApplication()
        Screens.networkValidated()
        AdIdHelper.requestAdId(app, ActionRunner(1, app, CallbackHolder { Unit }))
        assertTrue(Screens.waitFor(10000) { AdIdHelper.getCachedId() != null })
        AnalyticsReporter.reportLaunchIfDue()
        assertTrue(Screens.waitFor(15000) { backend.registrations.isNotEmpty() && AnalyticsReporter.registered == true })
        AnalyticsReporter.startReportJob(null)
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
