package com.tools.web.hi.browser.ui.webstore

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.tools.web.hi.browser.ui.SiteSteps
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Web store (job 13): online, the directory loads from the back end and shows its groups with their sites (a site row's text is its description). */
@RunWith(RobolectricTestRunner::class)
class WebStoreTest {
    @Test
    fun showsTheDirectory() {
        server.BackendServer.startShared()
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
        val activity = Robolectric.buildActivity(WebStoreActivity::class.java).setup().get()
        SiteSteps.waitFor("the directory") { SiteSteps.shows(activity, "Search") && SiteSteps.shows(activity, "The free encyclopedia") && SiteSteps.shows(activity, "Video") && SiteSteps.shows(activity, "Videos") }
    }
}
