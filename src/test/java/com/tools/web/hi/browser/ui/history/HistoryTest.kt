package com.tools.web.hi.browser.ui.history

import app.core2.Story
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
        SiteSteps.onIo {
            dao.addAccess(Story().apply { name = "Example Site"; url = "https://example.com/" })
            dao.addAccess(Story().apply { name = "Docs Page"; url = "https://docs.example/" })
        }
        val activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        SiteSteps.waitFor("the history rows") { SiteSteps.shows(activity, "Example Site") && SiteSteps.shows(activity, "Docs Page") }

        (activity.viewModel as HistoryVM).searchQuery.value = "Docs"
        SiteSteps.waitFor("the search result") { !SiteSteps.shows(activity, "Example Site") && SiteSteps.shows(activity, "Docs Page") }

        SiteSteps.tap(activity, "Docs Page")
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.tools.web.hi.browser.ui.web.WebViewActivity", next.component!!.className)
        assertTrue(next.toUri(0), next.toUri(0).contains("docs.example"))
    }
}
