package com.tools.web.hi.browser.ui.init

import android.app.Activity
import android.content.Intent
import app.ads.MmkvCache
import com.tools.web.hi.browser.ui.home.MainActivity
import com.tools.web.hi.browser.AppDriver
import com.tools.web.hi.browser.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A tapped push notification (KEY_NOTIFY_TYPE) or FCM message (type, news_id) opens the main screen with the
 * mode its router reads (INTENT_MODE) and the item it opens (INTENT_DATA); the click is reported to the back end.
 */
@RunWith(RobolectricTestRunner::class)
class PushRoutingTest {

    private fun routed(launch: Intent): Intent {
        MmkvCache.put(false, "kusdasdqikuvvasdhkqwfdfaqusdvds") // not the first start
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val vm = InitViewModel()
        vm.launchIntent = launch
        vm.agreePrivacyAndStart(activity)
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    @Test
    fun notificationTypesOpenTheirScreens() {
        val cases = mapOf(410 to 106, 402 to 110, 403 to 101, 404 to 111, 407 to 112, 408 to 103, 409 to 113, 412 to 114)
        for ((type, mode) in cases) {
            val started = routed(Intent().putExtra("KEY_NOTIFY_TYPE", type).putExtra("KEY_NOTIFY_NOUNCE", "n$type"))
            assertEquals(MainActivity::class.java.name, started.component!!.className)
            assertEquals("type $type", mode, started.getIntExtra("INTENT_MODE", 0))
        }
    }

    @Test
    fun fcmShortVideoCarriesItsId() {
        val started = routed(Intent().putExtra("type", "7").putExtra("news_id", "42"))
        assertEquals(111, started.getIntExtra("INTENT_MODE", 0))
        assertEquals("42", started.getStringExtra("INTENT_DATA"))
        assertEquals(2, started.getIntExtra("INTENT_FROM", 0))
    }

    @Test
    fun unknownTypeRoutesNowhere() {
        val started = routed(Intent().putExtra("KEY_NOTIFY_TYPE", 499).putExtra("KEY_NOTIFY_NOUNCE", "x"))
        assertEquals(-1, started.getIntExtra("INTENT_MODE", 0))
    }

    /** Two notifications of one type each open with their own id and data. */
    @Test
    fun notificationsOfOneTypeKeepTheirData() {
        val first = ep.ViewUtils.createPendingIntent(402, 0, 1, "news-1")
        ep.ViewUtils.createPendingIntent(402, 0, 2, "news-2")
        val opens = shadowOf(first).savedIntent
        assertEquals(1, opens.getIntExtra("KEY_NOTIFY_ID", 0))
        assertEquals("news-1", opens.getStringExtra("KEY_NOTIFY_OTHER"))
    }

    /** The splash opened from an FCM message reports the push click (its type and ids) to the back end (share/report). */
    @Test
    fun fcmOpenIsReportedToTheBackEnd() {
        server.BackendServer.startShared()
        MmkvCache.put(false, "kusdasdqikuvvasdhkqwfdfaqusdvds") // not the first start
        val launch = Intent(RuntimeEnvironment.getApplication(), InitActivity::class.java)
            .putExtra("type", "7").putExtra("news_id", "42").putExtra("video_id", "v42")
        AppDriver(RuntimeEnvironment.getApplication()).launch(launch, 1000)
        val reports = server.BackendServer.shared().sharedReports
        assertTrue(Screens.waitFor(10_000) { reports.any { it.get("type").asString == "7" && it.get("video_id").asString == "v42" } })
    }
}
