package com.tools.web.hi.browser.ui.about

import android.app.NotificationManager
import app.ui.binding.NotiTestBinding
import com.tools.web.hi.browser.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The debug screen's news button posts a news push notification at once (no hour or cool-down check); its notify
 * button posts the back end's notification news.
 */
@RunWith(RobolectricTestRunner::class)
class TestNotifyScreenTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            server.BackendServer.startShared()
        }
    }

    @Test
    fun newsButtonPostsNewsNotification() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val activity = Robolectric.buildActivity(TestNotifyActivity::class.java).setup().get()
        (activity.binding as NotiTestBinding).secondButton.performClick()

        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertTrue(Screens.waitFor(10_000) { manager.allNotifications.isNotEmpty() })
        val opens = shadowOf(manager.allNotifications[0].contentIntent).savedIntent
        assertEquals(402, opens.getIntExtra("KEY_NOTIFY_TYPE", 0))
        assertTrue(opens.getStringExtra("KEY_NOTIFY_OTHER")!!.contains("1001"))
    }

    /** Its first button posts the new-file notification (408); its collapsed, expanded and heads-up views show. */
    @Test
    fun firstButtonPostsNewFileNotification() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val activity = Robolectric.buildActivity(TestNotifyActivity::class.java).setup().get()
        (activity.binding as NotiTestBinding).firstButton.performClick()

        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertTrue(Screens.waitFor(10_000) { manager.getNotification(408) != null })
        val posted = manager.getNotification(408)
        for (views in listOf(posted.contentView, posted.bigContentView, posted.headsUpContentView)) {
            val shown = views.apply(app, android.widget.FrameLayout(app))
            assertEquals("123.jpg", shown.findViewById<android.widget.TextView>(com.tools.web.hi.browser.R.id.title).text.toString())
        }
    }

    /** Its fourth button posts the back end's notification news (news/notify), which opens that news. */
    @Test
    fun notifyButtonPostsTheBackEndsNews() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val activity = Robolectric.buildActivity(TestNotifyActivity::class.java).setup().get()
        (activity.binding as NotiTestBinding).fourthButton.performClick()

        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertTrue(Screens.waitFor(10_000) { manager.allNotifications.isNotEmpty() })
        val opens = shadowOf(manager.allNotifications[0].contentIntent).savedIntent
        assertEquals(406, opens.getIntExtra("KEY_NOTIFY_TYPE", 0))
        assertEquals("1001", opens.getStringExtra("KEY_NOTIFY_OTHER"))
    }
}
