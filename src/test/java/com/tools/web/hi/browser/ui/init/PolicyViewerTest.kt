/*
 * Checks that the policy viewer, started with a page address under the intent's
 * "intent_welcome_url" extra, shows the "Privacy Policy" title and loads exactly that address into
 * its visible web view.
 */
package com.tools.web.hi.browser.ui.init

import android.content.Intent
import com.tools.web.hi.browser.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The privacy policy / terms viewer: the page named by the intent loads under its title. */
@RunWith(RobolectricTestRunner::class)
class PolicyViewerTest {
    @Test
    fun privacyPolicyLoadsUnderItsTitle() {
        // The address only has to come back unchanged: the shadow web view records it rather than
        // fetching it.
        val url = "https://legal.example/privacy-policy.html"
        val intent = Intent(RuntimeEnvironment.getApplication(), InitWebViewActivity::class.java)
            .putExtra("intent_welcome_url", url)
        val activity = Robolectric.buildActivity(InitWebViewActivity::class.java, intent).setup().get()
        assertTrue(Screens.shows(activity, "Privacy Policy"))
        val web = (activity.binding as app.ui.binding.WebViewBinding).webView
        // Compared by equality, so any change the activity makes to the address fails the test.
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertTrue(web.isShown)
    }
}
