package com.tools.web.hi.browser.ui.news

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ads.becomeVip
import app.ui.binding.NewsAdBinding
import com.tools.web.hi.browser.Screens
import com.tools.web.hi.browser.ui.home.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * News feed on the home tab (job 30): the first news page lists the back end's newest news, scrolling to its end loads
 * the next page, and a category tab shows that category's news. Rows are found by heading, whether or not an ad row
 * has come in among them.
 */
@RunWith(RobolectricTestRunner::class)
class HomeNewsFeedTest {
    @Test
    fun homeNewsPagesAndCategories() {
        server.BackendServer.startShared()
        Screens.networkValidated()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(Screens.runUntil(20000) { Screens.shows(main, "Browser engines add faster page loading") })

        // The first row is today in history: its "more" label opens the today-in-history list.
        val more = main.getString(com.tools.web.hi.browser.R.string.news_more)
        assertTrue(Screens.shows(main, more))
        while (Screens.nextStarted() != null) Unit
        Thread.sleep(600) // the app's click debounce reads the wall clock
        Screens.tap(main, more)
        assertEquals(TodayHistoryListActivity::class.java.name, Screens.nextStarted()?.component?.className)

        // The back end pages five news at a time: the sixth newest comes with the next page, at the list's end.
        val list = find(main.window.decorView, "Browser engines add faster page loading")
        assertTrue(Screens.runUntil(20000) {
            list.scrollBy(0, 100)
            Screens.shows(main, "How to keep your passwords safe")
        })

        // Pulling the list down loads the first page again in place of the pages loaded (fewer rows), and the
        // indicator stops.
        val pull = list.parent as androidx.swiperefreshlayout.widget.SwipeRefreshLayout
        val onRefresh = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener")
            .apply { isAccessible = true }.get(pull) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
        val rows = list.adapter!!.itemCount
        onRefresh.onRefresh()
        assertTrue(Screens.runUntil(20000) { !pull.isRefreshing && list.adapter!!.itemCount < rows })
        list.scrollToPosition(0)
        assertTrue(Screens.runUntil(5000) { Screens.shows(main, "Browser engines add faster page loading") })

        // The astrology tab's page lists the astrology news (on the first tab it would come only with the third page).
        Screens.tap(main, "Astrology")
        assertTrue(Screens.runUntil(20000) { Screens.shows(main, "Tonight's sky: the planets line up") })
    }


    /** After the feed's last page (the back end's answer with no next token) the list stays where it is as the user scrolls on. */
    @Test
    fun feedStaysAfterItsLastPage() {
        server.BackendServer.startShared()
        Screens.networkValidated()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(Screens.runUntil(20000) { Screens.shows(main, "Browser engines add faster page loading") })
        val list = find(main.window.decorView, "Browser engines add faster page loading")
        // Twelve news, five a page: the oldest comes with the third and last page.
        val last = "Tonight's sky: the planets line up"
        assertTrue(Screens.runUntil(30000) { list.scrollBy(0, 100); Screens.shows(main, last) })
        // Scrolling on for some seconds (of real time: a page comes in 1.5 s after its request at the earliest), the
        // list keeps its rows and the oldest news stays in view.
        val rows = list.adapter!!.itemCount
        assertFalse(Screens.passTime(6000) { list.scrollBy(0, 100); list.adapter!!.itemCount != rows || !Screens.shows(main, last) })
    }

    /**
     * Inline ad rows: for a user who is not VIP the news list's ad row shows the native ad (the stand-in's placeholder)
     * that the row's loader got, the first rows' ads coming in as one load ends; a VIP's ad rows stay empty.
     */
    @Test
    fun adRowsShowTheNativeAdButNotToVip() {
        server.BackendServer.startShared()
        Screens.networkValidated()
        val application = RuntimeEnvironment.getApplication()
        application.registerActivityLifecycleCallbacks(app.lifecycle.ActivityTracker())
        app.ads.AdManager.initAds(application, "application")
        fun adRows(main: MainActivity): List<View> {
            assertTrue(Screens.runUntil(20000) { Screens.shows(main, "Browser engines add faster page loading") })
            val list = find(main.window.decorView, "Browser engines add faster page loading")
            return list.children.filter { DataBindingUtil.getBinding<ViewDataBinding>(it) is NewsAdBinding }.toList()
        }
        fun shows(v: View, text: String): Boolean = v.isShown && (v is TextView && v.text.toString() == text ||
            v is ViewGroup && v.children.any { shows(it, text) })
        fun showsAd(row: View) = row.height > 0 && shows(row, "Ad")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(Screens.runUntil(20000) { adRows(main).let { it.isNotEmpty() && it.all(::showsAd) } })

        becomeVip()
        val vip = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val rows = adRows(vip)
        Screens.runUntil(2000) { false }
        assertTrue(rows.isNotEmpty() && rows.none { it.height > 0 })
    }

    /** The news list that shows [heading]. */
    private fun find(root: View, heading: String): RecyclerView {
        fun text(v: View): View? = when {
            v is TextView && v.text.toString() == heading -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { text(v.getChildAt(it)) }
            else -> null
        }
        var v: View = text(root)!!
        while (v !is RecyclerView || v.adapter?.itemCount == 0 || v.parent !is androidx.swiperefreshlayout.widget.SwipeRefreshLayout) v = v.parent as View
        return v
    }
}
