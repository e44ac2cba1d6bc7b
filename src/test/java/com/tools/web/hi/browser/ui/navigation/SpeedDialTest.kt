package com.tools.web.hi.browser.ui.navigation

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.analytics2.AnalyticsReporter
import app.billing2.NavigationManager
import app.lifecycle.StartupStep
import app.ui.binding.NavigationItemBinding
import com.tools.web.hi.browser.db.BrowserDB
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowInstrumentation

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
        SiteSteps.waitFor("the directory") { SiteSteps.shows(store, "Wikipedia") }
        Thread.sleep(600) // the app's tap debounce reads the wall clock
        val row = SiteSteps.find(store.window.decorView, "Wikipedia")!!.parent.parent as ViewGroup
        row.getChildAt(1).performClick() // the row's add mark
        SiteSteps.waitFor("the added site on the home") { SiteSteps.shows(main, "Wikipedia") }

        SiteSteps.tap(main, "Wikipedia")
        val open = shadowOf(main).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, open.component!!.className)
        assertTrue(open.getStringExtra("dfsgiweht")!!.contains("wikipedia.org"))
    }

    /** The app's start step (BaseApplication's main-process set-up, not run on the JVM host) refreshes the session;
     *  when the back end cannot be reached, the home shows the app's built-in sites, which edit mode can remove. */
    @Test
    fun builtInSitesWhenTheFirstRefreshFails() {
        val url = server.BackendServer.startShared()
        server.BackendServer.shared().stop()
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true) // as a phone's screen is
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AnalyticsReporter.init(main.application, StartupStep.DEFAULT)
        SiteSteps.waitFor("the built-in sites") { NavigationManager.navigationItems.count { it?.type == "TYPE_DEFAULT" } > 0 }
        val builtIn = NavigationManager.navigationItems.filter { it?.type == "TYPE_DEFAULT" }.map { it!!.cover }
        SiteSteps.waitFor("the built-in sites on the home") { builtIn.all { SiteSteps.shows(main, it) } }

        // Edit mode (a long press): the icon removes the site. Its items shake without end, so frames run only as the looper's clock moves.
        ShadowChoreographer.setPaused(true)
        val cell = DataBindingUtil.findBinding<NavigationItemBinding>(SiteSteps.find(main.window.decorView, builtIn[0])!!)!!
        assertTrue(cell.container.performLongClick())
        cell.icon.performClick()
        SiteSteps.waitFor("the site gone") { !SiteSteps.shows(main, builtIn[0]) && SiteSteps.shows(main, builtIn[1]) }
        var saved = emptyList<String>()
        SiteSteps.onIo { saved = BrowserDB.database().navigationDao().getAll().filter { it.type == "TYPE_DEFAULT" }.map { it.cover } }
        assertEquals(builtIn.drop(1), saved)
        server.BackendServer.start(java.net.URI(url).port) // the same address answers again for the class's other test
    }
}
