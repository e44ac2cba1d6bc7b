package com.tools.web.hi.browser.ui.pay

import app.billing.PayDialogHelper
import app.billing2.BillingManager2
import com.android.billingclient.api.Purchase
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.Screens
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Sale page (job 52): leaving the VIP page unpaid offers the sale plan once; its verified purchase makes the user VIP,
 * and leaving the VIP page again closes it.
 */
@RunWith(RobolectricTestRunner::class)
class SaleOfferTest {
    @Test
    fun leavingVipPageOffersSaleAndItsPurchaseMakesVip() {
        server.BackendServer.startShared()
        val pay = Robolectric.buildActivity(PayActivity::class.java).setup().get()
        // The sale offer loads after the plans.
        assertTrue(Screens.waitFor(10000) { (pay.viewModel as PayViewModel).getPaid() })
        pay.onBackPressed()
        val next = shadowOf(pay).nextStartedActivity
        assertEquals(SaleActivity::class.java.name, next.component!!.className)
        val sale = Robolectric.buildActivity(SaleActivity::class.java, next).setup().get()
        assertTrue(Screens.waitFor(10000) { sale.offer != null })
        assertTrue(SaleActivity.getBinding(sale).priceText.text.contains(sale.offer!!.actualPriceDisplay!!))
        val purchase = Purchase(
            """{"orderId":"GPA.sale","packageName":"${sale.packageName}","productId":"${sale.offer!!.goodsId}",""" +
                """"purchaseTime":1700000000000,"purchaseState":0,"purchaseToken":"sale-token","acknowledged":false}""",
            "signature"
        )
        server.BackendServer.shared()!!.acceptPurchase(purchase.purchaseToken)
        runBlocking { BillingManager2.onPurchaseUpdated(purchase, BillingManager2.getInstance(sale)) }
        assertTrue(sale.isFinishing)
        assertTrue(Screens.waitFor(10000) { !PayDialogHelper.verifying })
        runBlocking { vip.BillingTasks.connectAndSync(false, false, null) }
        assertTrue(PayDialogHelper.isVip())
        // The sale is offered once: leaving the VIP page again just closes it (after the back ad, here none).
        val again = Robolectric.buildActivity(PayActivity::class.java).setup().get()
        again.onBackPressed()
        assertTrue(again.isFinishing)
    }

    /**
     * The sale page shows its pay button, and after a second its close button, which a touch at its centre closes it
     * with (after the back ad, here none).
     */
    @Test
    fun closeButtonClosesTheSalePage() {
        server.BackendServer.startShared()
        val pay = Robolectric.buildActivity(PayActivity::class.java).setup().get()
        assertTrue(Screens.waitFor(10000) { (pay.viewModel as PayViewModel).getPaid() })
        pay.onBackPressed()
        val sale = Robolectric.buildActivity(SaleActivity::class.java, shadowOf(pay).nextStartedActivity).setup().get()
        assertTrue((Screens.find(sale.window.decorView, sale.getString(R.string.start_now))?.height ?: 0) > 0)
        val close = SaleActivity.getBinding(sale).ivClose
        assertTrue(Screens.runUntil(3000) { close.isShown })
        Screens.touch(close)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(sale.isFinishing)
    }
}
