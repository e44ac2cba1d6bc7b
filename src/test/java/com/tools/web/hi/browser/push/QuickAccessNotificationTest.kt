package com.tools.web.hi.browser.push

import android.app.NotificationManager
import app.ads.MmkvCache
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The quick-access notification: its service keeps it in the foreground, each shortcut labelled, and swiping it away stops the service for a day. */
@RunWith(RobolectricTestRunner::class)
class QuickAccessNotificationTest {
    @Test
    fun serviceShowsItAndDismissStopsIt() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val controller = Robolectric.buildService(ForegroundService::class.java).create()
        val service = shadowOf(controller.get())
        assertTrue(Screens.waitFor(5_000) { service.lastForegroundNotificationId == 900 })
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        val shown = manager.getNotification(900)
        assertTrue(shown.flags and android.app.Notification.FLAG_ONGOING_EVENT != 0)
        // its row shows the app's name, its text and the open button, and each tap target answers
        val row = shown.contentView.apply(app, android.widget.FrameLayout(app))
        for (id in listOf(R.id.root_notification_ll, R.id.main_icon, R.id.action_open_ll, R.id.static_notify_close_iv)) {
            assertTrue(row.findViewById<android.view.View>(id).hasOnClickListeners())
        }
        for ((id, text) in listOf(R.id.title to R.string.application_name, R.id.intro_content_tv to R.string.web_content, R.id.action_open_tv to R.string.open_tab)) {
            assertEquals(app.getString(text), row.findViewById<android.widget.TextView>(id).text.toString())
        }
        // each shortcut's label says where its tap goes (types 402, 409, 411: news, AI tools, files)
        fun texts(v: android.view.View): List<String> = when (v) {
            is android.widget.TextView -> listOf(v.text.toString())
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        assertEquals(listOf(listOf("News"), listOf("AI Tools"), listOf("Files")),
            listOf(R.id.main_icon, R.id.static_notify_close_iv, R.id.action_open_ll).map { texts(row.findViewById(it)) })

        shown.deleteIntent.send() // swiped away
        Screens.waitFor(1_000) { shadowOf(app).peekNextStartedService() != null }
        val stop = shadowOf(app).nextStartedService
        assertEquals("ACTION_STOP", stop.action)
        controller.withIntent(stop).startCommand(0, 2)
        assertTrue(service.isStoppedBySelf)
        assertTrue(MmkvCache.getLong("KEY_LAST_CLOSE_STATIC_NOTIFY", 0L) > 0L)
    }
}
