package app.ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.tools.web.hi.browser.Screens
import com.tools.web.hi.browser.ui.file.BrowseVideoActivity
import com.tools.web.hi.browser.ui.search.SearchActivity
import com.tools.web.hi.browser.ui.weather.WeatherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The screens' native placements: the search screen's and the weather screen's native ad. Each screen,
 * opened by a user who is not VIP, places its placement's ad (the stand-in's placeholder) in its ad container once
 * the load's callback asks again (search) or the located place's forecast arrives (weather); a VIP's screens place
 * none.
 */
@RunWith(RobolectricTestRunner::class)
class AdPlacementsTest {
    @Before
    fun emptyStore() = com.tools.web.hi.browser.ShadowMMKV.reset()

    /** The ad SDKs and activity tracker started as the main process starts them (see AdsTest). */
    private fun startAds() {
        server.BackendServer.startShared()
        val application = RuntimeEnvironment.getApplication()
        application.registerActivityLifecycleCallbacks(app.lifecycle.ActivityTracker())
        AdManager.initAds(application, "application")
        Robolectric.buildActivity(AppCompatActivity::class.java).setup() // the app in front asks for its placements
        assertTrue(Screens.waitFor(15000) { AdManager.findGroup("HB_Search_native") != null })
    }

    private fun <T : Activity> open(type: Class<T>): T =
        Robolectric.buildActivity(type, Intent(RuntimeEnvironment.getApplication(), type)).setup().get()

    /** Each screen with the container its placement's ad goes into. */
    private fun screens(): List<Pair<String, () -> ViewGroup>> {
        val search = open(SearchActivity::class.java)
        // The weather screen places its ad when the located place's forecast arrives.
        val app = RuntimeEnvironment.getApplication()
        Screens.networkValidated()
        shadowOf(app).grantPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setLocationEnabled(true)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val weather = open(WeatherActivity::class.java)
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 51.5; longitude = -0.12; time = System.currentTimeMillis()
        })
        return listOf(
            "HB_Search_native" to { SearchActivity.bindingOf(search).flAd },
            "HB_Ad_Weather_Native" to { weather.weatherBinding.flAd }
        )
    }

    @Test
    fun screensShowTheirPlacementsAd() {
        startAds()
        val missing = screens().filter { (_, container) ->
            !Screens.runUntil(25000) { container().childCount > 0 && container().isShown }
        }.map { it.first }
        assertEquals(emptyList<String>(), missing)
    }

    /** The video player's pause placement (HB_Ad_Player_Pause): pausing places its ad in the pause-ad box's frame, and the player stays. */
    @Test
    fun videoPlayerPlacesItsPauseAdInItsBox() {
        startAds()
        val (file, item) = com.tools.web.hi.browser.ui.file.PlayerTest.localFile("clip.mp3", 0)
        BrowseVideoActivity.start(RuntimeEnvironment.getApplication(), file.path, item, 0L, null, null, false)
        val player = Robolectric.buildActivity(BrowseVideoActivity::class.java, Screens.nextStarted()).setup().get()
        val playPause = player.findViewById<android.view.View>(com.tools.web.hi.browser.R.id.id_7f0a064c)
        var placed = false
        for (i in 0 until 5) { // pause (the first pause loads the ad, a later one places it), then play again
            assertTrue(Screens.runUntil(3000) { player.videoPlayViewHolder.playHelper.player?.isPlaying == true })
            playPause.performClick()
            placed = Screens.runUntil(5000) { player.binding.flAd.childCount > 0 }
            if (placed) break
            playPause.performClick()
        }
        assertTrue(placed)
        assertTrue(player.binding.clAd.isShown)
        assertTrue(player.binding.viewExoplayer.isAttachedToWindow)
    }

    /** The main screen's tab bar: switching to the files tab shows the tab-click interstitial (HB_Tab_Click_Insert). */
    @Test
    fun tabClickShowsItsInterstitial() {
        startAds()
        val main = Robolectric.buildActivity(com.tools.web.hi.browser.ui.home.MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), com.tools.web.hi.browser.ui.home.MainActivity::class.java).putExtra("INTENT_MODE", 111)).setup().get()
        assertTrue(Screens.waitFor(15000) { AdManager.loadInterstitial(main, "HB_Tab_Click_Insert") != null })
        main.binding!!.toolbarInclude.llFile.performClick()
        assertTrue(Screens.runUntil(3000) { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true })
    }

    @Test
    fun vipSeesNoScreenAd() {
        startAds()
        becomeVip()
        val shown = screens()
        Screens.runUntil(10000) { false }
        for ((scene, container) in shown) assertEquals(scene, 0, container().childCount)
    }
}
