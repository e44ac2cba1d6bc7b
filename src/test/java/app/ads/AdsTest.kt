package app.ads

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import api.model.HttpSupport
import api.model.PayRequest
import com.tools.web.hi.browser.AppDriver
import com.tools.web.hi.browser.Screens
import com.tools.web.hi.browser.ui.home.MainActivity
import com.tools.web.hi.browser.ui.init.InitActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * Ads (jobs 2, 53): the splash's open ad for a user who is not VIP and none for a VIP, an interstitial loading,
 * showing and closing through the ad stand-ins' callbacks, the ad configuration fetched from the back end and
 * cached for the next start, the back-to-home interstitial, the files tab's banner (none of them for a VIP) and the PDF list's native ad row. The splash tests run first (names in order): the ad SDKs' state is process-wide, and
 * in a later test of the JVM the splash's entrance animations end at once, before the screen is first resumed;
 * the VIP's splash runs before the tests whose ads load on in the background (one of those could show meanwhile).
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class AdsTest {
    @Before
    fun emptyStore() = com.tools.web.hi.browser.ShadowMMKV.reset()

    /**
     * Starts the ad SDKs as the app's main process does at start (BaseApplication's main-process set-up, which
     * does not run on the JVM host), with its activity tracker: the ad loaders load for the activity in front.
     */
    private fun startAds(): Application {
        server.BackendServer.startShared()
        val application = RuntimeEnvironment.getApplication()
        application.registerActivityLifecycleCallbacks(app.lifecycle.ActivityTracker())
        AdManager.initAds(application, "application")
        return application
    }

    @Test
    fun interstitialLoadsShowsAndCloses() {
        startAds()
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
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

    @Test
    fun appOpenAdShowsOnSplashThenMainScreen() {
        returningUser()
        val driver = AppDriver(startAds())
        assertEquals(InitActivity::class.java, driver.launch(3000).javaClass)
        val ad = ShadowDialog.getLatestDialog()
        assertTrue(ad.isShowing)
        ad.dismiss() // the user closes the ad
        assertEquals(MainActivity::class.java, driver.run(1000).javaClass)
    }

    /** A user who has been through the first start (privacy agreed, onboarding done). */
    private fun returningUser() {
        MmkvCache.put(false, "kusdasdqikuvvasdhkqwfdfaqusdvds")
        MmkvCache.put(true, "agree_pp")
    }

    @Test
    fun appOpenAdSkippedForVip() {
        returningUser()
        becomeVip()
        val shown = AppDriver(startAds()).launch(6000)
        assertEquals(MainActivity::class.java, shown.javaClass)
        assertNull(ShadowDialog.getLatestDialog())
        // The main screen's checks of the user's level with the back end go on in the background after the test; one
        // answered for this VIP and stored after the next test's store was emptied would make that test's user a VIP.
        // The purchase ends at the back end (as for a new install), and the test ends once no check runs: each check
        // answered for the VIP has stored its answer, and the later ones answer level 0.
        server.BackendServer.shared().forgetSession()
        assertTrue(Screens.waitFor(60000) { !Screens.levelCheckRuns() })
    }

    @Test
    fun cachedAdConfigTurnsOnPlacementsAtNextStart() {
        val app = startAds()
        Robolectric.buildActivity(AppCompatActivity::class.java).setup() // the app in front asks for its placements
        assertTrue(Screens.waitFor(15000) { AdManager.findGroup("HB_Setting_Banner") != null })
        assertTrue(Screens.waitFor(15000) { MmkvCache.getString("data0")!!.isNotEmpty() })
        // The next start reads the stored configuration before any fetch: it turns on the back end's placements only.
        val next = ConfigManager()
        next.loadLocalConfig(app)
        assertNotNull(next.adCache["HB_Setting_Banner"])
        assertNotNull(next.adCache["HB_Ad_open"])
        assertNull(next.adCache["HB_Unknown_Insert"]) // a key the back end does not configure
    }

    /** The browser's home button (WebMenuAction 2) brings the main screen back with mode 100. */
    private fun backHome(app: Application) = Intent(app, MainActivity::class.java).putExtra("INTENT_MODE", 100)

    /**
     * The browser's home button brings the main screen back with its interstitial; closed, the files tab
     * (HB_Player_List_Banner) shows its banner.
     */
    @Test
    fun backToHomeShowsItsInterstitialAndFilesTabItsBanner() {
        AdManager.releaseAds() // no ad an earlier try of this test loaded is ready (the loaders are process-wide)
        val app = startAds()
        val scene = "HB_Browser_Back_Home"
        // The ad-free offer was shown lately, so none follows the closed ad (PayDialogHelper.showPayDialogIfDue); the
        // offer an earlier test of this JVM left open leaves its process-wide flag set, which would hold the banner.
        MmkvCache.put(System.currentTimeMillis(), "SHOW_PAY_DIALOG_TIME")
        AdState.isPayDialogShowing = false
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        assertTrue(Screens.waitFor(15000) { AdManager.findGroup(scene) != null })
        // The first return finds no interstitial ready and loads one; the next return shows it.
        main.newIntent(backHome(app))
        assertNull(ShadowDialog.getLatestDialog())
        assertTrue(Screens.waitFor(60000) { AdManager.getInterLoader().loaderFor(scene)?.peek() != null })
        main.newIntent(backHome(app))
        val ad = ShadowDialog.getLatestDialog()
        assertTrue(ad.isShowing)
        ad.dismiss()
        assertTrue(main.get().binding.toolbarInclude.ivHome.isSelected)

        main.newIntent(Intent(app, MainActivity::class.java).putExtra("INTENT_MODE", 103))
        // The tab's first load waits out the rest of the 20 s refresh window, counted from boot (the looper's clock
        // starts near 0); the banner shows at a refresh once one is loaded.
        val banner = main.get().binding.flBanner
        assertTrue(Screens.runUntil(60000) { banner.visibility == View.VISIBLE && banner.childCount > 0 })
        assertEquals("HB_Player_List_Banner", main.get().bannerAd!!.trackingInfo.tag)
    }

    /** The PDF list's ad row (AdItemViewHolder; one follows every fourth file) places the list's native ad. */
    @Test
    fun pdfListAdRowShowsItsNativeAd() {
        val app = startAds()
        Screens.storageGranted()
        for (name in listOf("a", "b", "c", "d")) {
            java.io.File(app.getExternalFilesDir("document"), "$name.pdf").writeText("%PDF-1.4\n%%EOF\n")
        }
        Robolectric.buildActivity(AppCompatActivity::class.java).setup() // the app in front asks for its placements
        assertTrue(Screens.waitFor(15000) { AdManager.findGroup("HB_PDF_pg_native") != null })
        val list = Robolectric.buildActivity(com.tools.web.hi.browser.ui.pdf.PdfFileListActivity::class.java,
            Intent(app, com.tools.web.hi.browser.ui.pdf.PdfFileListActivity::class.java)).setup().get()
        // The user scrolls to the row after the fourth file; the row asks when bound; none is ready, so one loads,
        // and the row asks again and places it.
        Screens.runUntil(2000) { (list.binding!!.fileList.adapter?.itemCount ?: 0) > 4 }
        list.binding!!.fileList.scrollToPosition(4)
        assertTrue(Screens.runUntil(20000) {
            list.findViewById<android.view.ViewGroup>(com.tools.web.hi.browser.R.id.ad_content)
                ?.let { it.visibility == View.VISIBLE && it.childCount > 0 } == true
        })
    }

    /** A user who became VIP: with an interstitial ready and the placements on, back home and the files tab show no ad. */
    @Test
    fun vipGetsNoBackHomeOrFileTabAd() {
        val app = startAds()
        val scene = "HB_Browser_Back_Home"
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        assertTrue(Screens.waitFor(15000) { AdManager.findGroup(scene) != null })
        assertTrue(Screens.waitFor(15000) { AdManager.loadInterstitial(screen, scene) != null })
        val ready = AdManager.loadInterstitial(screen, scene)!!
        becomeVip()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        main.newIntent(backHome(app))
        assertEquals(0L, ready.showTime) // the ready interstitial is not shown
        main.newIntent(Intent(app, MainActivity::class.java).putExtra("INTENT_MODE", 103))
        Screens.runUntil(25000) { false } // past the files tab's first banner refresh
        assertEquals(View.GONE, main.get().binding.flBanner.visibility)
        assertEquals(0, main.get().binding.flBanner.childCount)
    }
}

/**
 * The user becomes VIP as a purchase makes one: the back end verifies a test's own purchase for this install's user and
 * the app stores the level. A level stored in the app alone lasts only until the main screen's check with the back
 * end (DelayedCoroutine, 2.2 s of real time after the screen starts), which stores the back end's level 0 again.
 */
internal fun becomeVip() {
    server.BackendServer.startShared()
    server.BackendServer.shared().acceptPurchase("vip-test-token")
    val verified = runBlocking(Dispatchers.IO) {
        HttpSupport.getClient().verifyPay(PayRequest().apply { goodsId = "vip_month"; payToken = "vip-test-token" }).first()
    }
    assertEquals(0, verified.code)
    MmkvCache.put(1, "USER_LEVEL")
}
