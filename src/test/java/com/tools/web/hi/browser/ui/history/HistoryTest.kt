/*
 * Drives the history screen against the app's Room history DAO: each test writes rows first, then
 * builds HistoryActivity and polls with SiteSteps.waitFor until the list shows the expected texts.
 * Searches are typed by setting the view model's searchQuery value, and the list is expected to
 * follow it. Opening, deleting and clearing are checked on screen and, for deletes, also by
 * reading the DAO directly, so the result is checked in storage and not only in the list.
 */
package com.tools.web.hi.browser.ui.history

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.billing2.SessionManager
import app.core2.Story
import app.dialog2.ActionDialog
import app.ui.binding.HistoryContentBinding
import app.ui.binding.HistoryFragmentBinding
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.SiteSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** History: the visited pages are listed, a search keeps the matching ones, a row opens its page. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    @Test
    fun listsSearchesAndOpens() {
        val dao = BrowserDB.database().historyDao()
        // The rows are written before the activity is built, so they are already stored when it
        // first loads its list.
        SiteSteps.onIo {
            dao.addAccess(Story().apply { name = "Example Site"; url = "https://example.com/" })
            dao.addAccess(Story().apply { name = "Docs Page"; url = "https://docs.example/" })
        }
        val activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        SiteSteps.waitFor("the history rows") { SiteSteps.shows(activity, "Example Site") && SiteSteps.shows(activity, "Docs Page") }

        (activity.viewModel as HistoryVM).searchQuery.value = "Docs"
        SiteSteps.waitFor("the search result") { !SiteSteps.shows(activity, "Example Site") && SiteSteps.shows(activity, "Docs Page") }

        SiteSteps.tap(activity, "Docs Page")
        // The next started activity is read from the application's shadow, which records the start
        // the row's tap made.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.tools.web.hi.browser.ui.web.WebViewActivity", next.component!!.className)
        // The whole intent as a URI is searched for the host, so the check does not depend on the
        // extra that carries the address; the same string is the failure message.
        assertTrue(next.toUri(0), next.toUri(0).contains("docs.example"))
    }

    /** Yesterday's visits have their own date header, in the list and in a search's result. */
    @Test
    fun yesterdayHasItsOwnHeader() {
        // One instant is used both for the rows' times and for the expected headers, so the two
        // cannot fall on different days.
        val now = System.currentTimeMillis()
        val dao = BrowserDB.database().historyDao()
        SiteSteps.onIo {
            // 86400000 ms is 24 × 60 × 60 × 1000, one day before now.
            dao.addAccess(Story().apply { name = "Yesterday Site"; url = "https://old.example/"; createTime = now - 86400000L })
            dao.addAccess(Story().apply { name = "Today Site"; url = "https://new.example/"; createTime = now })
        }
        // The headers are expected in the same form CoroutineLauncher.formatDay gives, so the test
        // follows that format.
        val today = xl.CoroutineLauncher.formatDay(now)
        val yesterday = xl.CoroutineLauncher.formatDay(now - 86400000L)
        val activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        SiteSteps.waitFor("the two days") { SiteSteps.shows(activity, today) && SiteSteps.shows(activity, yesterday) }
        (activity.viewModel as HistoryVM).searchQuery.value = "Today"
        // "Today" matches only "Today Site", so yesterday's header must go with its only row.
        SiteSteps.waitFor("today's visit alone") { !SiteSteps.shows(activity, yesterday) && !SiteSteps.shows(activity, "Yesterday Site") }
        (activity.viewModel as HistoryVM).searchQuery.value = "Site"
        // "Site" matches both names, so both day headers must come back in the search result.
        SiteSteps.waitFor("the two days in the result") { SiteSteps.shows(activity, today) && SiteSteps.shows(activity, yesterday) }
    }

    /** A row's menu deletes its page; the clear-history button, once confirmed, deletes them all (rows marked deleted in Room). */
    @Test
    fun deletesARowAndClearsAll() {
        val dao = BrowserDB.database().historyDao()
        SiteSteps.onIo {
            dao.addAccess(Story().apply { name = "News Site"; url = "https://news.example/" })
            dao.addAccess(Story().apply { name = "Shop Page"; url = "https://shop.example/" })
        }
        // Reads the stored urls of the current user with an empty query and a limit of 10, which
        // covers both seeded rows.
        val live = { var urls = emptyList<String>(); SiteSteps.onIo { urls = dao.findMatching(SessionManager.getUserId(), "", 10) }; urls }
        val activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        SiteSteps.waitFor("the history rows") { SiteSteps.shows(activity, "News Site") && SiteSteps.shows(activity, "Shop Page") }

        // The row's binding is found from the view showing its title, giving access to its icon,
        // title and menu views.
        val row = DataBindingUtil.findBinding<HistoryContentBinding>(SiteSteps.find(activity.window.decorView, "News Site")!!)!!
        // The title's left edge at or past the icon's right edge means the title lies beside the
        // icon, not under it.
        assertTrue("the row's title beside its icon, its menu icon sized", row.primaryText.left >= row.shapeView.right && row.frameLayout.width > 0)
        row.frameLayout.performClick()
        SiteSteps.waitFor("the row's menu") { shadowOf(activity.application).latestPopupWindow?.isShowing == true }
        // The popup's first list item is the delete action.
        shadowOf(activity.application).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick() // delete
        SiteSteps.waitFor("the row gone") { !SiteSteps.shows(activity, "News Site") && SiteSteps.shows(activity, "Shop Page") }
        val left = live()
        // The deleted page must be gone from storage while the other stays.
        assertTrue("$left", "https://news.example/" !in left && "https://shop.example/" in left)

        Thread.sleep(600) // the app-wide tap debounce reads the wall clock
        (activity.binding as HistoryFragmentBinding).backButton.performClick() // the clear-history icon
        SiteSteps.waitFor("the confirmation") { activity.supportFragmentManager.fragments.any { it is ActionDialog } }
        // A second wait before tapping confirm, for the same debounce.
        Thread.sleep(600)
        activity.supportFragmentManager.fragments.filterIsInstance<ActionDialog>().single().binding!!.btnConfirm.performClick()
        SiteSteps.waitFor("the empty history") { !SiteSteps.shows(activity, "Shop Page") }
        // After clearing, the DAO returns no url at all.
        assertEquals(emptyList<String>(), live())
    }
}
