package com.tools.web.hi.browser.ui.webstore

import com.tools.web.hi.browser.Screens
import com.tools.web.hi.browser.ui.SiteSteps
import com.tools.web.hi.browser.ui.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Web store (job 13): online, the directory loads from the back end and shows its groups with their sites, each row showing the site's name; a touch on a name opens the site. */
@RunWith(RobolectricTestRunner::class)
class WebStoreTest {
    @Test
    fun showsTheDirectory() {
        server.BackendServer.startShared()
        Screens.networkValidated()
        val activity = Robolectric.buildActivity(WebStoreActivity::class.java).setup().get()
        SiteSteps.waitFor("the directory") { SiteSteps.shows(activity, "Search") && SiteSteps.shows(activity, "Wikipedia") && SiteSteps.shows(activity, "Video") && SiteSteps.shows(activity, "YouTube") }

        // the category bar shows its categories side by side; the one touched is selected and the site list goes to its group's head
        val bar = (activity.binding as app.ui.binding.WebStoreBinding).list
        SiteSteps.waitFor("the News category in the bar") { SiteSteps.find(bar, "News") != null }
        Thread.sleep(600) // the app's tap debounce reads the wall clock
        Screens.touch(bar, "News")
        val vm = activity.viewModel as WebStoreVM
        SiteSteps.waitFor("the News category") { vm.categoryIdState.value == 3L }
        assertEquals(7, vm.previousPositionState.value) // Search's head and 3 sites, Video's head and 2 sites

        // a touch on a site's name opens the site in the browser
        SiteSteps.waitFor("the News group's sites") { SiteSteps.shows(activity, "BBC") }
        Thread.sleep(600)
        Screens.touch(activity.window.decorView, "BBC")
        val opened = Screens.nextStarted()
        assertEquals(WebViewActivity::class.java.name, opened.component!!.className)
        assertTrue(opened.getStringExtra("dfsgiweht")!!.contains("bbc"))
    }

    /** Offline, the store's note comes with its icon, which is the screen's back: it is labelled Back and a touch on it closes the store. */
    @Test
    fun offlineIconGoesBack() {
        val activity = Robolectric.buildActivity(WebStoreActivity::class.java).setup().get()
        val icon = (activity.binding as app.ui.binding.WebStoreBinding).icon
        assertEquals("Back", icon.contentDescription)
        Thread.sleep(600) // the app's tap debounce reads the wall clock
        Screens.touch(icon)
        assertTrue(Screens.waitFor(3000) { activity.isFinishing })
    }

    /** Opened offline, the store loads when the network comes back; a second available event (each loads while no site is listed yet) lists no site twice. */
    @Test
    fun networkEventsListEachSiteOnce() {
        server.BackendServer.startShared()
        val activity = Robolectric.buildActivity(WebStoreActivity::class.java).setup().get()
        val vm = activity.viewModel as WebStoreVM
        Screens.networkValidated() // the network comes back: its callback is told it is available
        val cm = activity.getSystemService(android.net.ConnectivityManager::class.java)
        for (callback in org.robolectric.Shadows.shadowOf(cm).networkCallbacks) callback.onAvailable(cm.activeNetwork!!)
        SiteSteps.waitFor("the loads to end") { vm.sitePager.isNotEmpty() && vm.getScope().coroutineContext[kotlinx.coroutines.Job]!!.children.none() }
        val sites = vm.sitePager.filterIsInstance<WebSiteDetailVM>().map { it.entity.url }
        assertTrue(sites.isNotEmpty())
        assertEquals(sites.distinct(), sites)
    }
}
