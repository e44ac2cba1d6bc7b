package app.ads

import androidx.appcompat.app.AppCompatActivity
import com.tools.web.hi.browser.Screens
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Ads (job 53): once the ad SDKs start, an interstitial loads, shows over the screen and reports its close. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @Test
    fun interstitialLoadsShowsAndCloses() {
        server.BackendServer.startShared()
        // The app's main process tracks the activity in front (BaseApplication's main-process set-up, which
        // does not run on the JVM host); the ad loaders load for that activity.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(app.lifecycle.ActivityTracker())
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        AdManager.initAds(screen.application, "test")
        val scene = "HB_Ad_Download_Insert"
        assertTrue(Screens.waitFor(15000) { AdManager.findGroup(scene) != null })
        // A screen asks for the interstitial; while none is ready each ask starts loading one.
        assertTrue(Screens.waitFor(15000) { AdManager.loadInterstitial(screen, scene) != null })
        var closed = false
        assertNotNull(AdManager.showInsertAd(screen, scene, { closed = true }))
        val shown = ShadowDialog.getLatestDialog()
        assertTrue(shown.isShowing)
        shown.dismiss()
        assertTrue(Screens.waitFor(3000) { closed })
    }
}
