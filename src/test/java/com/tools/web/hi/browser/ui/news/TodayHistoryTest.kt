package com.tools.web.hi.browser.ui.news

import android.content.Intent
import com.google.gson.JsonParser
import com.tools.web.hi.browser.AppDriver
import com.tools.web.hi.browser.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Today in history (job 32): the list shows the day's events from the back end; tapping one opens its detail with the event's text. */
@RunWith(RobolectricTestRunner::class)
class TodayHistoryTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            server.BackendServer.startShared()
        }
    }

    @Test
    fun listAndDetail() {
        // The back end's events (which of them it serves depends on the day), by heading.
        val events = JsonParser.parseString(File("stubs/server/data/today.json").readText()).asJsonObject
            .getAsJsonArray("items").associate { it.asJsonObject["news_heading"].asString to it.asJsonObject["content"].asString }
        val app = RuntimeEnvironment.getApplication()
        val list = Robolectric.buildActivity(TodayHistoryListActivity::class.java, Intent(app, TodayHistoryListActivity::class.java)).setup().get()
        assertTrue(Screens.waitFor(10000) { AppDriver.visibleTexts(list).count { it in events } >= 2 })

        val heading = AppDriver.visibleTexts(list).first { it in events }
        Screens.tap(list, heading)
        val opened = Screens.nextStarted()
        assertEquals(TodayHistoryDetailActivity::class.java.name, opened.component!!.className)
        val detail = Robolectric.buildActivity(TodayHistoryDetailActivity::class.java, opened).setup().get()
        assertTrue(Screens.waitFor(10000) { Screens.shows(detail, events[heading]!!) })
        assertTrue(Screens.shows(detail, heading))
    }
}
