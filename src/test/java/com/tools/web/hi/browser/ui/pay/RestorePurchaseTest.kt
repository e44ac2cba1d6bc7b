package com.tools.web.hi.browser.ui.pay

import android.view.View
import app.billing.PayDialogHelper
import com.android.billingclient.api.Purchase
import com.tools.web.hi.browser.Screens
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * VIP restore (job 52): the page's restore sends the store's purchase to the back end for verification. A class of its
 * own: the back-end stand-in keeps the VIP it grants for the JVM's session, which PayTest's unpaid check must not see.
 */
@RunWith(RobolectricTestRunner::class)
class RestorePurchaseTest {
    @Before
    fun emptyStore() = com.tools.web.hi.browser.ShadowMMKV.reset()

    /** Restore: the store's purchase of a plan, verified by the back end, gives the VIP level and the success view. */
    @Test
    fun restoredPurchaseMakesVip() {
        server.BackendServer.startShared()
        val screen = Robolectric.buildActivity(PayActivity::class.java).setup().get()
        assertTrue(Screens.waitFor(10000) { screen.plans?.isNotEmpty() == true })
        val plan = screen.selectedPlan!!
        val purchase = Purchase(
            """{"orderId":"GPA.restore","packageName":"${screen.packageName}","productId":"${plan.goodsId}",""" +
                """"purchaseTime":1700000000000,"purchaseState":0,"purchaseToken":"restore-token","acknowledged":false}""",
            "signature"
        )
        // The store's answer to the purchases query (Play's billing service is not on the JVM host).
        screen.billingManager!!.apply { purchases = listOf(purchase); initialized = true }
        server.BackendServer.shared()!!.acceptPurchase(purchase.purchaseToken)
        screen.binding.tvRestore.performClick()
        val ok = Screens.waitFor(10000) { screen.binding.llBuySuccess.visibility == View.VISIBLE }
        System.err.println("DBGM verifying=" + PayDialogHelper.verifying + " level=" + app.ads.MmkvCache.getInt("USER_LEVEL", 0) + " req=" + app.ads.MmkvCache.getString("VERIFY_REQ", "-") + " subs=" + screen.billingManager!!.subscriptionItems?.map { it.goodsId } + " plan=" + plan.goodsId + " last=" + app.binding.adapter.lastClickTime)
        if (!ok) for ((t, st) in Thread.getAllStackTraces()) { val txt = st.joinToString("\n  ") ; if (txt.contains("okhttp") || txt.contains("billing") || txt.contains("api.model") || txt.contains("vip.")) System.err.println("DBGT " + t.name + "\n  " + txt.lines().take(25).joinToString("\n")) }
        assertTrue(ok)
        assertTrue(PayDialogHelper.isVip())
    }
}
