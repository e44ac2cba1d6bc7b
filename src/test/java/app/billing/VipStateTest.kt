package app.billing

import app.ads.AdManager
import app.ads.MmkvCache
import app.dialog2.PayDialog
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.Screens
import com.tools.web.hi.browser.ui.SiteSteps
import com.tools.web.hi.browser.ui.home.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The VIP state the app reads (USER_LEVEL): none until bought, and a VIP user gets no ads; the home offers VIP. */
@RunWith(RobolectricTestRunner::class)
class VipStateTest {
    @Test
    fun unpaidUserIsNotVipAndSeesAds() {
        assertFalse(PayDialogHelper.isVip())
        assertTrue(AdManager.isAdEnabled())
    }

    @Test
    fun vipUserGetsNoAds() {
        MmkvCache.put(1, "USER_LEVEL")
        assertTrue(PayDialogHelper.isVip())
        assertFalse(AdManager.isAdEnabled())
    }

    /** Where the app offers VIP to an unpaid user: the home's "Close ads" site opens the VIP dialog. */
    @Test
    fun homeCloseAdsSiteOpensTheVipDialog() {
        server.BackendServer.startShared()
        Screens.networkValidated()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val closeAds = main.getString(R.string.action_close_ads)
        SiteSteps.waitFor("the speed-dial") { SiteSteps.shows(main, closeAds) }
        SiteSteps.tap(main, closeAds)
        SiteSteps.waitFor("the VIP dialog") { main.supportFragmentManager.fragments.any { it is PayDialog } }
    }
}
