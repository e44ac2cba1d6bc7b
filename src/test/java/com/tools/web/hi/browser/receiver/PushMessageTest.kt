package com.tools.web.hi.browser.receiver

import android.app.NotificationManager
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import app.ads.MmkvCache
import app.billing2.SessionManager
import com.google.firebase.messaging.RemoteMessage
import com.tools.web.hi.browser.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone

/**
 * A push message from FCM: at a news hour the app posts the latest news as a notification that opens the app on it;
 * a new FCM token goes to the back end.
 */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            server.BackendServer.startShared()
        }
    }

    private val zone = TimeZone.getDefault()

    @Before
    fun atNoon() {
        // a time zone where it is now 12 o'clock, one of the hours news is pushed at
        val hour = Calendar.getInstance(TimeZone.getTimeZone("UTC"))[Calendar.HOUR_OF_DAY]
        TimeZone.setDefault(SimpleTimeZone((12 - hour) * 3_600_000, "noon"))
    }

    @After
    fun restoreZone() {
        TimeZone.setDefault(zone)
    }

    @Test
    fun messagePostsLatestNews() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val service = Robolectric.buildService(FirebaseCMService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("type", "1") }))

        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertTrue(Screens.waitFor(10_000) { manager.allNotifications.isNotEmpty() })
        val notification = manager.allNotifications[0]
        val view = notification.contentView.apply(app, FrameLayout(app))
        assertEquals("Browser engines add faster page loading", view.findViewById<TextView>(com.tools.web.hi.browser.R.id.title).text.toString())
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals("com.tools.web.hi.browser.ui.init.InitActivity", opens.component!!.className)
        assertEquals(402, opens.getIntExtra("KEY_NOTIFY_TYPE", 0))
    }

    /** A new FCM token of a user with a session goes to the back end (user/fcm), and the app keeps it as sent. */
    @Test
    fun newTokenReachesTheBackEnd() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val session = GlobalScope.launch(Dispatchers.IO) { SessionManager.refreshSession(true) }
        assertTrue(Screens.waitFor(10_000) { session.isCompleted })
        assertTrue(SessionManager.getAccessToken().isNotEmpty())
        val service = Robolectric.buildService(FirebaseCMService::class.java).create().get()
        service.onNewToken("fcm-token-1")
        assertTrue(Screens.waitFor(10_000) { MmkvCache.getString("FCM_TOKEN", "") == "fcm-token-1" })
        assertEquals("fcm-token-1", server.BackendServer.shared().fcmToken)
    }
}
