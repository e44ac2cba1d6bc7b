package com.tools.web.hi.browser.ui.home

import android.content.Intent
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The main screen's router: the widget and push modes (INTENT_MODE) open their screens. */
@RunWith(RobolectricTestRunner::class)
class MainRouterTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            server.BackendServer.startShared()
        }
    }

    private fun startedFor(mode: Int): List<String> {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, MainActivity::class.java).putExtra("INTENT_MODE", mode)
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val names = ArrayList<String>()
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            next.component?.className?.let { names.add(it) }
        }
        return names
    }

    @Test
    fun modesOpenTheirScreens() {
        val expected = mapOf(
            106 to "com.tools.web.hi.browser.ui.bookmark.BookmarkActivity",
            101 to "com.tools.web.hi.browser.ui.download.DownloadActivity",
            112 to "com.tools.web.hi.browser.ui.weather.WeatherActivity",
            114 to "com.tools.web.hi.browser.ui.translate.TransActivity",
        )
        for ((mode, screen) in expected) {
            val started = startedFor(mode)
            assertTrue("mode $mode started $started", started.contains(screen))
        }
    }
}
