package com.tools.web.hi.browser.ui.navigation

import android.view.ViewGroup
import com.tools.web.hi.browser.ui.SiteSteps
import com.tools.web.hi.browser.ui.home.MainActivity
import com.tools.web.hi.browser.ui.web.WebViewActivity
import com.tools.web.hi.browser.ui.webstore.WebStoreActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Home speed-dial (job 12): the home lists its sites with "Add website", which opens the web store; a site added
 * there shows on the home, and a tap on it opens it in the browser.
 */
@RunWith(RobolectricTestRunner::class)
class SpeedDialTest {
    @Test
    fun addAndOpenASite() {
        server.BackendServer.startShared()
        com.tools.web.hi.browser.Screens.networkValidated()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        SiteSteps.waitFor("the speed-dial") { SiteSteps.shows(main, "Add website") }

        SiteSteps.tap(main, "Add website")
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(WebStoreActivity::class.java.name, intent.component!!.className)
        val store = Robolectric.buildActivity(WebStoreActivity::class.java, intent).setup().get()
        SiteSteps.waitFor("the directory") { SiteSteps.shows(store, "The free encyclopedia") }
        Thread.sleep(600) // the app's tap debounce reads the wall clock
        val row = SiteSteps.find(store.window.decorView, "The free encyclopedia")!!.parent as ViewGroup
        row.getChildAt(4).performClick() // the row's add mark
        SiteSteps.waitFor("the added site on the home") { SiteSteps.shows(main, "Wikipedia") }

        SiteSteps.tap(main, "Wikipedia")
        val open = shadowOf(main).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, open.component!!.className)
        assertTrue(open.getStringExtra("dfsgiweht")!!.contains("wikipedia.org"))
    }
}
