package com.tools.web.hi.browser.ui.pay

import android.view.View
import app.billing2.BillingManager2
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.runBlocking
import com.tools.web.hi.browser.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** VIP purchase (job 52): the VIP page offers the back end's plans; a purchase the store completes shows the success view. */
@RunWith(RobolectricTestRunner::class)
class PayTest {
    @Before
    fun emptyStore() = com.tools.web.hi.browser.ShadowMMKV.reset()

    @Test
    fun plansShowAndStorePurchaseShowsSuccess() {
        server.BackendServer.startShared()
        val screen = Robolectric.buildActivity(PayActivity::class.java).setup().get()
        assertTrue(Screens.waitFor(10000) { screen.plans?.isNotEmpty() == true })
        val binding = screen.binding
        assertTrue(binding.title0Text.text.isNotBlank())
        assertEquals(View.VISIBLE, binding.clData.visibility)
        // The store completes the purchase of the chosen plan. The billing library here is the served one and binds
        // to Play's billing service, which the JVM host lacks, so the test hands the purchase to the handler that the
        // manager's purchases-updated listener calls for each purchased item.
        val plan = screen.selectedPlan!!
        val purchase = Purchase(
            """{"orderId":"GPA.0001","packageName":"${screen.packageName}","productId":"${plan.goodsId}",""" +
                """"purchaseTime":1700000000000,"purchaseState":0,"purchaseToken":"test-token-1","acknowledged":false}""",
            "signature"
        )
        runBlocking { BillingManager2.onPurchaseUpdated(purchase, screen.billingManager!!) }
        assertTrue(Screens.waitFor(5000) { binding.llBuySuccess.visibility == View.VISIBLE })
    }
}
