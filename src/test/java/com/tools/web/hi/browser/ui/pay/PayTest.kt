package com.tools.web.hi.browser.ui.pay

import android.view.View
import android.content.Intent
import app.dialog2.PayDialog
import com.tools.web.hi.browser.ui.home.MainActivity
import com.tools.web.hi.browser.ui.home.tabs.ShortTabFragment
import org.robolectric.shadows.ShadowDialog
import app.ads.AdManager
import app.billing.PayDialogHelper
import app.billing2.BillingManager2
import vip.BillingTasks
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.runBlocking
import com.tools.web.hi.browser.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.junit.runners.MethodSorters

/**
 * VIP purchase (job 52): the VIP page offers the back end's plans; a purchase the store completes shows the success
 * view; once the back end verifies it the user is VIP with no ads, and a purchase it cannot verify leaves them unpaid.
 * Each test starts as a fresh install, a new guest on the back-end stand-in (FreshState).
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class PayTest {
    /**
     * The ad-free offer (the VIP dialog from an ad): once a full-screen ad closes, a user to whom it was not offered
     * in the last 23 hours gets the dialog with the back end's plan, loaded then (goods/list). Here the short tab's
     * fourth swipe shows its interstitial on the main screen and the user closes it.
     */
    @Test
    fun adFreeOfferFollowsAClosedAd() {
        server.BackendServer.startShared()
        val application = org.robolectric.RuntimeEnvironment.getApplication()
        application.registerActivityLifecycleCallbacks(app.lifecycle.ActivityTracker())
        AdManager.initAds(application, "application")
        Screens.networkValidated()
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(application, MainActivity::class.java).putExtra("INTENT_MODE", 111)).setup().get()
        while (Screens.nextStarted() != null) Unit
        assertTrue(Screens.runUntil(20000) { Screens.shows(main, "Watch: a telescope's view of a distant galaxy") })
        assertTrue(Screens.waitFor(15000) { AdManager.loadInterstitial(main, "HB_Short_Insert") != null })
        val pager = main.supportFragmentManager.fragments.filterIsInstance<ShortTabFragment>().single().binding!!.viewPager
        for (swipe in 1..4) {
            pager.currentItem = swipe % 2
            Screens.runUntil(300) { false }
        }
        assertTrue(Screens.runUntil(3000) { ShadowDialog.getLatestDialog()?.isShowing == true })
        ShadowDialog.getLatestDialog().dismiss() // the user closes the ad
        assertTrue(Screens.waitFor(30000) {
            val offer = main.supportFragmentManager.fragments.firstOrNull { it is PayDialog } as PayDialog?
            offer?.bindingOrNull?.titleText?.text?.contains("USD 1.99") == true
        })
    }

    @Test
    fun plansShowAndOnlyAVerifiedPurchaseMakesVip() {
        server.BackendServer.startShared()
        val screen = Robolectric.buildActivity(PayActivity::class.java).setup().get()
        assertTrue(Screens.waitFor(60000) { screen.plans?.isNotEmpty() == true })
        val binding = screen.binding
        // Each plan's row is titled by its plan's period (its month_type), beside its price: the back end's month,
        // year and week plans.
        assertEquals(listOf("1 Month USD 2.99", "12 Months USD 19.99", "1 Week USD 0.99"),
            listOf(binding.title0Text to binding.price0Text, binding.title1Text to binding.price1Text,
                binding.title2Text to binding.price2Text).map { "${it.first.text} ${it.second.text}" })
        assertEquals(View.VISIBLE, binding.clData.visibility)
        // The plans are rows a user sees and taps, with the pay button under them.
        assertTrue(Screens.waitFor(2000) { binding.clItem0.isShown && binding.clItem0.height > 0 && binding.tvPay.isShown && binding.tvPay.height > 0 })
        // The store completes the purchase of the chosen plan. The billing library here is the served one and binds
        // to Play's billing service, which the JVM host lacks, so the test hands the purchase to the handler that the
        // manager's purchases-updated listener calls for each purchased item.
        val plan = screen.selectedPlan!!
        fun storePurchase(token: String) = Purchase(
            """{"orderId":"GPA.$token","packageName":"${screen.packageName}","productId":"${plan.goodsId}",""" +
                """"purchaseTime":1700000000000,"purchaseState":0,"purchaseToken":"$token","acknowledged":false}""",
            "signature"
        )
        // The app sends each purchase to its back end (pay/verify); once that is answered, the level it re-reads
        // from the back end is the user's. A token the back end cannot verify leaves the user unpaid, with ads.
        fun buyAndReRead(purchase: Purchase) {
            runBlocking { BillingManager2.onPurchaseUpdated(purchase, screen.billingManager!!) }
            assertTrue(Screens.waitFor(10000) { !PayDialogHelper.verifying })
            runBlocking { BillingTasks.connectAndSync(false, false, null) }
        }
        buyAndReRead(storePurchase("unknown-token"))
        assertFalse(PayDialogHelper.isVip())
        assertTrue(AdManager.isAdEnabled())
        // Play's servers would vouch for this token; the back-end stand-in verifies only tokens a test hands it.
        val purchase = storePurchase("test-token-1")
        server.BackendServer.shared()!!.acceptPurchase(purchase.purchaseToken)
        buyAndReRead(purchase)
        assertTrue(Screens.waitFor(5000) { binding.llBuySuccess.visibility == View.VISIBLE })
        assertTrue(PayDialogHelper.isVip())
        assertFalse(AdManager.isAdEnabled())
        // The level checks the purchase started go on in the background after the test; one answered for this VIP and
        // stored after the next test's store was emptied would open that test's page as a VIP's. The purchase ends at
        // the back end, and the test ends once no check runs (as AdsTest.appOpenAdSkippedForVip).
        server.BackendServer.shared()!!.forgetSession()
        assertTrue(Screens.waitFor(60000) { !Screens.levelCheckRuns() })
    }

    /** Restore: the page hands the store's purchase of a plan to the back end; once verified the user is VIP. */
    @Test
    fun restoredPurchaseMakesVip() {
        server.BackendServer.startShared()
        val screen = Robolectric.buildActivity(PayActivity::class.java).setup().get()
        assertTrue(Screens.waitFor(60000) { screen.plans?.isNotEmpty() == true })
        val purchase = Purchase(
            """{"orderId":"GPA.restore","packageName":"${screen.packageName}","productId":"${screen.selectedPlan!!.goodsId}",""" +
                """"purchaseTime":1700000000000,"purchaseState":0,"purchaseToken":"restore-token","acknowledged":false}""",
            "signature"
        )
        // The store's answer to the purchases query (Play's billing service is not on the JVM host), given once the
        // manager's own connection attempt and queries are over (the page waits for the same before asking for products).
        val billing = screen.billingManager!!
        assertTrue(Screens.waitFor(60000) { !billing.isConnecting() && !billing.isQueryingPurchases() && !billing.isQueryingProducts() })
        billing.apply { purchases = listOf(purchase); initialized = true }
        server.BackendServer.shared()!!.acceptPurchase(purchase.purchaseToken)
        screen.binding.tvRestore.performClick()
        // The restore's verification is under way once its request is stored, and done when the app clears its flag.
        assertTrue(Screens.waitFor(60000) { app.ads.MmkvCache.containsKey("VERIFY_REQ") || PayDialogHelper.isVip() })
        assertTrue(Screens.waitFor(60000) { !PayDialogHelper.verifying })
        assertTrue(Screens.waitFor(10000) { screen.binding.llBuySuccess.visibility == View.VISIBLE })
        assertTrue(PayDialogHelper.isVip())
    }
}
