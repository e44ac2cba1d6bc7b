package com.tools.web.hi.browser.ui.webstore

import com.tools.web.hi.browser.ui.SiteSteps
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Web store (job 13): online, the directory loads from the back end and shows its groups with their sites (a site row's text is its description). */
@RunWith(RobolectricTestRunner::class)
class WebStoreTest {
    @Test
    fun showsTheDirectory() {
        server.BackendServer.startShared()
        com.tools.web.hi.browser.Screens.networkValidated()
        val activity = Robolectric.buildActivity(WebStoreActivity::class.java).setup().get()
        SiteSteps.waitFor("the directory") { SiteSteps.shows(activity, "Search") && SiteSteps.shows(activity, "The free encyclopedia") && SiteSteps.shows(activity, "Video") && SiteSteps.shows(activity, "Videos") }
    }
}
