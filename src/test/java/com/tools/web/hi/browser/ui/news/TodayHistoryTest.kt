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
import androidx.recyclerview.widget.RecyclerView
import com.tools.web.hi.browser.R
import java.io.File
import java.util.Calendar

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
        // No row, the ad row after every second event included, takes the list's whole height.
        val recycler = list.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue((0 until recycler.childCount).map { recycler.getChildAt(it).height }.toString(), (0 until recycler.childCount).all { recycler.getChildAt(it).height < recycler.height })

        val heading = AppDriver.visibleTexts(list).first { it in events }
        // Its row shows the picture, the date and the heading side by side, none drawn over another.
        val headingView = Screens.find(list.window.decorView, heading)!!
        val row = generateSequence(headingView) { it.parent as? android.view.View }.first { it.parent is RecyclerView }
        val parts = listOf(R.id.cameraIcon, R.id.id_7f0a08fd, R.id.id_7f0a09bc).map { Screens.bounds(row.findViewById(it)) }
        assertTrue(parts.toString(), parts.all { !it.isEmpty } && parts.indices.all { i -> parts.indices.all { j -> i == j || !android.graphics.Rect.intersects(parts[i], parts[j]) } })
        Screens.tap(list, heading)
        val opened = Screens.nextStarted()
        assertEquals(TodayHistoryDetailActivity::class.java.name, opened.component!!.className)
        val detail = Robolectric.buildActivity(TodayHistoryDetailActivity::class.java, opened).setup().get()
        assertTrue(Screens.waitFor(10000) { Screens.shows(detail, events[heading]!!) })
        assertTrue(Screens.shows(detail, heading))
        // The title bar's back icon sits beside its title, not over it.
        val back = Screens.bounds(detail.binding.leftIcon)
        val title = Screens.bounds(detail.binding.titleText)
        assertTrue("back $back, title $title", !back.isEmpty && !title.isEmpty && !android.graphics.Rect.intersects(back, title))
    }

    /**
     * The home feed's today-in-history row (the first row of the home news page, from today/top) shows one of the
     * back end's events, and tapping it opens that event's detail with its text.
     */
    @Test
    fun homeRowOpensItsEvent() {
        val events = JsonParser.parseString(File("stubs/server/data/today.json").readText()).asJsonObject
            .getAsJsonArray("items").associate { it.asJsonObject["news_heading"].asString to it.asJsonObject["content"].asString }
        Screens.networkValidated()
        // The app's main process tracks the activity in front (its set-up does not run on the JVM host); the row opens from it.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(app.lifecycle.ActivityTracker())
        val main = Robolectric.buildActivity(com.tools.web.hi.browser.ui.home.MainActivity::class.java).setup().get()
        while (Screens.nextStarted() != null) Unit
        assertTrue(Screens.runUntil(20000) { AppDriver.visibleTexts(main).any { it in events } })
        val heading = AppDriver.visibleTexts(main).first { it in events }
        // The row's card (its frame) opens the event.
        fun row(v: android.view.View): app.ui.binding.TodayItemBinding? = androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(v) as? app.ui.binding.TodayItemBinding
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { row(g.getChildAt(it)) } }
        Screens.runUntil(1000) { false }
        row(main.window.decorView)!!.frameRoot.performClick()
        val opened = Screens.nextStarted()
        assertEquals(TodayHistoryDetailActivity::class.java.name, opened.component!!.className)
        val detail = Robolectric.buildActivity(TodayHistoryDetailActivity::class.java, opened).setup().get()
        assertTrue(Screens.waitFor(10000) { Screens.shows(detail, events[heading]!!) })
    }

    /**
     * The list's end row loads the next pages: the back end pages today/list with a token (one event a page
     * here); scrolled to its end, the list shows the row while more follow and takes in each page, and after
     * the last one the row says there is no more.
     */
    @Test
    fun endRowLoadsNextPages() {
        val backend = server.BackendServer.shared()
        backend.todayPageSize = 1
        try {
            // The events the back end pages over: today's (by month * 100 + day), or all when it has none for today.
            val items = JsonParser.parseString(File("stubs/server/data/today.json").readText()).asJsonObject
                .getAsJsonArray("items").map { it.asJsonObject }
            val day = Calendar.getInstance().let { (it.get(Calendar.MONTH) + 1) * 100L + it.get(Calendar.DAY_OF_MONTH) }
            val expected = (items.filter { it["date_index"].asLong == day }.ifEmpty { items })
                .map { it["news_heading"].asString }.toSet()
            assertTrue(expected.size > 1)

            val app = RuntimeEnvironment.getApplication()
            val list = Robolectric.buildActivity(TodayHistoryListActivity::class.java, Intent(app, TodayHistoryListActivity::class.java)).setup().get()
            val recycler = list.findViewById<RecyclerView>(R.id.recyclerView)
            assertTrue(Screens.runUntil(30000) {
                recycler.adapter?.let { recycler.scrollToPosition(it.itemCount - 1) }
                Screens.shows(list, "No more")
            })
            val rows = (list.historyAdapter as app.news.NewsHolderAdapter).items
            assertEquals(expected, rows.filterIsInstance<app.news.EntityItem>().map { it.entity.newsHeading }.toSet())
        } finally {
            backend.todayPageSize = 0
        }
    }
}
