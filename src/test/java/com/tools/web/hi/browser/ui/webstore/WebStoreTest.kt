package com.tools.web.hi.browser.ui.webstore

import com.tools.web.hi.browser.ui.SiteSteps
import org.junit.Assert.assertEquals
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

        // a category tapped in the category bar is selected and the site list goes to its group's head
        val bar = (activity.binding as app.ui.binding.WebStoreBinding).list
        bar.scrollToPosition(2)
        SiteSteps.waitFor("the News category in the bar") { SiteSteps.find(bar, "News") != null }
        var news = SiteSteps.find(bar, "News")!!
        while (!news.isClickable) news = news.parent as android.view.View
        news.performClick()
        val vm = activity.viewModel as WebStoreVM
        SiteSteps.waitFor("the News category") { vm.categoryIdState.value == 3L }
        assertEquals(7, vm.previousPositionState.value) // Search's head and 3 sites, Video's head and 2 sites
    }
}
