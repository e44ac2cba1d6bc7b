package com.tools.web.hi.browser.ui.news

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tools.web.hi.browser.Screens
import com.tools.web.hi.browser.ui.home.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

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
