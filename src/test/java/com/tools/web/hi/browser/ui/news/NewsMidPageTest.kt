package com.tools.web.hi.browser.ui.news

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.AdManager
import app.news.NewsItemData
import app.util2.HistoryRecorder
import com.tools.web.hi.browser.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The news mid page's list (job 31) as its handlers run it (NewsScreenAction, NewsScreenHandler). It reads every page
 * of the back end's news, which the app then keeps as read for the rest of the JVM, so it runs in a class of its own,
 * after the row tap's case (name order), which reads only the first rows; each test (and a re-run of one) starts with
 * no news read.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class NewsMidPageTest {
    /**
     * No news is read yet, as at a new install: FreshState empties the store the read marks are kept in, but
     * HistoryRecorder holds them in memory too, once read, for the rest of the JVM (it has no path of its own to forget
     * them).
     */
    @Before
    fun noNewsRead() {
        val marks = HistoryRecorder::class.java.getDeclaredField("readIds\$delegate").apply { isAccessible = true }.get(null)
        if ((marks as Lazy<*>).isInitialized()) (marks.value as MutableSet<*>).clear()
    }

    /** The open page, brought to the front again with another news (a new intent), shows that news. */
    @Test
    fun anotherNewsFromANewIntent() {
        server.BackendServer.startShared()
        Screens.networkValidated()
        val application = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(NewsMidActivity::class.java, Intent(application, NewsMidActivity::class.java).putExtra("ikladijoiajawebkuc", 1003L)).setup()
        fun heading() = (page.get().adapter.items.firstOrNull() as NewsItemData?)?.news?.newsHeading
        assertTrue(Screens.passTime(10000) { heading() == "Underdog team wins the cup final" })
        page.newIntent(Intent(application, NewsMidActivity::class.java).putExtra("ikladijoiajawebkuc", 1004L))
        assertTrue(Screens.passTime(10000) { heading() == "Marathon record falls in Berlin" })
    }

    /** A tapped news row of the list opens that news' article page (as the home feed's rows do). */
    @Test
    fun articleOpensOnANewsRowTap() {
        server.BackendServer.startShared()
        Screens.networkValidated()
        val application = RuntimeEnvironment.getApplication()
        val intent = Intent(application, NewsMidActivity::class.java).putExtra("ikladijoiajawebkuc", 1003L)
        val page = Robolectric.buildActivity(NewsMidActivity::class.java, intent).setup().get()
        fun firstNewsRow() = page.adapter.items.indexOfFirst { (it as NewsItemData).type == 7 }
        assertTrue(Screens.passTime(10000) { firstNewsRow() >= 0 }) // the back end's answer, in real time
        val row = firstNewsRow()
        val news = (page.adapter.items[row] as NewsItemData).news!!
        page.binding.recycler.scrollToPosition(row)
        // The header above it grows once its picture is in (Glide loads it in the background, after this scroll on a
        // loaded machine); the list keeps the header's top in place, which moves this row out of view again, so the list
        // is scrolled to it again until it is laid out.
        assertTrue(Screens.runUntil(5000) {
            val laidOut = page.binding.recycler.findViewHolderForAdapterPosition(row) != null
            if (!laidOut) page.binding.recycler.scrollToPosition(row)
            laidOut
        })
        while (Screens.nextStarted() != null) Unit
        Screens.tap(page, news.newsHeading!!)
        val opened = Screens.nextStarted()
        assertEquals(NewsDetailActivity::class.java.name, opened?.component?.className)
        assertEquals(news.newsId, opened!!.getLongExtra("ikladijoiajawebkuc", -1L))
    }

    /**
     * The opened news' (from the back end's detail) header and detail rows, then an ad row whose native ad (the stand-in's placeholder) shows;
     * scrolling on brings the next pages with inline ad rows among them and, once the back end has no more, the end
     * row; the scroll-up button shows once the list has scrolled and takes it back to the top.
     */
    @Test
    fun inlineAdsScrollUpButtonAndEndRow() {
        server.BackendServer.startShared()
        Screens.networkValidated()
        val application = RuntimeEnvironment.getApplication()
        application.registerActivityLifecycleCallbacks(app.lifecycle.ActivityTracker())
        AdManager.initAds(application, "application")
        // The ad configuration comes from the back end while a screen is in front, as at the app's start.
        Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup()
        assertTrue(Screens.waitFor(15000) { AdManager.findGroup("HB_Ad_News_preview_native") != null })
        val intent = Intent(application, NewsMidActivity::class.java).putExtra("ikladijoiajawebkuc", 1003L)
        val page = Robolectric.buildActivity(NewsMidActivity::class.java, intent).setup().get()
        val list = page.binding.recycler
        fun types() = page.adapter.items.map { (it as NewsItemData).type }
        fun shows(v: View, text: String): Boolean = v.isShown && (v is TextView && v.text.toString() == text ||
            v is ViewGroup && v.children.any { shows(it, text) })
        assertTrue("rows ${types()}", Screens.runUntil(10000) { types().take(4).containsAll(listOf(0, 1, 5)) })
        assertEquals("Underdog team wins the cup final", (page.adapter.items[0] as NewsItemData).news?.newsHeading)
        assertEquals(View.GONE, page.binding.fab.visibility)

        assertTrue("rows ${types()}", Screens.runUntil(30000) {
            list.scrollBy(0, 400)
            types().last() == 9
        })
        assertTrue("rows ${types()}", types().count { it == 5 } > 1)
        assertEquals(View.VISIBLE, page.binding.fab.visibility)
        page.binding.fab.performClick()
        assertTrue(Screens.runUntil(5000) { (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 0 })
        assertEquals(View.GONE, page.binding.fab.visibility)

        // The ad row after the news shows its native ad: asked for when the row came (AdPositionTask), it is put in
        // as the row is in view again once the ad has loaded (a row asks at most every 10 s).
        assertTrue(Screens.runUntil(15000) {
            list.scrollBy(0, 1)
            list.findViewHolderForAdapterPosition(2)?.itemView?.let { shows(it, "Ad") } == true
        })
    }
}
