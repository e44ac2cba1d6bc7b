/*
 * Drives the debug notify screen. Each test grants the notification permission, builds the screen,
 * clicks one button and polls the shadow notification manager until the notification is posted.
 * The notification's pending intent is unwrapped to its saved intent so its type extra can be
 * checked. Its RemoteViews are inflated into a throwaway FrameLayout so their title can be read.
 * The shared local back end is started once for the class. The last test also replays the saved
 * intent to check which screen the app lands on.
 */
package com.tools.web.hi.browser.ui.about

import android.app.NotificationManager
import app.ads.MmkvCache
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
 * button posts the back end's notification item (today in history).
 */
@RunWith(RobolectricTestRunner::class)
class TestNotifyScreenTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            // Runs once before any test in the class, so a button that fetches from the back end
            // has a server to reach.
            server.BackendServer.startShared()
        }
    }

    @Test
    fun newsButtonPostsNewsNotification() {
        val app = RuntimeEnvironment.getApplication()
        // Granted before the screen is built and clicked, since each Robolectric test starts from
        // a fresh application.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val activity = Robolectric.buildActivity(TestNotifyActivity::class.java).setup().get()
        (activity.binding as NotiTestBinding).secondButton.performClick()

        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Polls for up to 10 000 ms, so a notification posted asynchronously after the click is
        // still caught. A false result fails the test.
        assertTrue(Screens.waitFor(10_000) { manager.allNotifications.isNotEmpty() })
        val opens = shadowOf(manager.allNotifications[0].contentIntent).savedIntent
        assertEquals(402, opens.getIntExtra("KEY_NOTIFY_TYPE", 0))
        // The other-extra string only has to contain 1001, not equal it.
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
        // Looked up by notification id 408 rather than by position, so other notifications posted
        // alongside do not affect the check.
        assertTrue(Screens.waitFor(10_000) { manager.getNotification(408) != null })
        val posted = manager.getNotification(408)
        // Each of the three RemoteViews is inflated in turn and must show the same file-name
        // title. A null one would throw and fail the test.
        for (views in listOf(posted.contentView, posted.bigContentView, posted.headsUpContentView)) {
            val shown = views.apply(app, android.widget.FrameLayout(app))
            assertEquals("123.jpg", shown.findViewById<android.widget.TextView>(com.tools.web.hi.browser.R.id.title).text.toString())
        }
    }

    /**
     * Its fourth button posts the back end's notification item (news/notify), a today-in-history event (406); tapped,
     * it opens the app on that event's page.
     */
    @Test
    fun notifyButtonPostsTheBackEndsNews() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val activity = Robolectric.buildActivity(TestNotifyActivity::class.java).setup().get()
        (activity.binding as NotiTestBinding).fourthButton.performClick()

        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertTrue(Screens.waitFor(10_000) { manager.allNotifications.isNotEmpty() })
        val posted = manager.allNotifications[0]
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals(406, opens.getIntExtra("KEY_NOTIFY_TYPE", 0))
        // The title is read from the collapsed view here so the detail screen can later be checked
        // for the same text.
        val title = posted.contentView.apply(app, android.widget.FrameLayout(app))
            .findViewById<android.widget.TextView>(com.tools.web.hi.browser.R.id.id_7f0a09bc).text.toString()
        MmkvCache.put(false, "kusdasdqikuvvasdhkqwfdfaqusdvds") // a returning user
        // The notification's saved intent is replayed through AppDriver, as a tap would be, and
        // the resulting activity is compared by class.
        val shown = com.tools.web.hi.browser.AppDriver(app).launch(opens, 8000)
        assertEquals(com.tools.web.hi.browser.ui.news.TodayHistoryDetailActivity::class.java, shown.javaClass)
        // The title doubles as the assertion message, so a failure names the text that was
        // missing.
        assertTrue(title, Screens.waitFor(10_000) { Screens.shows(shown, title) })
    }
}
