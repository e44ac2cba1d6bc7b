package com.tools.web.hi.browser.ui.download

import app.home.tasks.NoVideoFragment
import app.ui.binding.NoVideoBindingImpl
import app.ui.binding.WebFragmentBindingImpl
import com.tools.web.hi.browser.Screens
import com.tools.web.hi.browser.ui.web.BrowseTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * A page without videos (job 20): the browser's download button shows the no-video sheet, whose report
 * action sends the page's address to the back end (site/submit) and thanks the user.
 */
@RunWith(RobolectricTestRunner::class)
class NoVideoReportTest {
    @Test
    fun noVideoSheetReportsThePage() {
        server.BackendServer.startShared()
        val browser = BrowseTest.openBrowser("example.com")
        (browser.binding as WebFragmentBindingImpl).llDownload.performClick()
        Screens.runUntil(1000) { false }
        val sheet = browser.supportFragmentManager.fragments.filterIsInstance<NoVideoFragment>().single()
        Thread.sleep(600) // the app's click debounce reads the wall clock
        (sheet.binding as NoVideoBindingImpl).secondLabel.performClick()
        val sites = server.BackendServer.shared()!!.submittedSites
        assertTrue(Screens.waitFor(10000) { ShadowToast.getTextOfLatestToast() != null })
        assertEquals(listOf("https://example.com"), sites)
        assertEquals("Thanks for your feedback", ShadowToast.getTextOfLatestToast())
    }
}
