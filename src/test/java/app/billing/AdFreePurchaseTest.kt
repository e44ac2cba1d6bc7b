package app.billing

import androidx.appcompat.app.AppCompatActivity
import app.ads.AdManager
import app.billing2.BillingManager
import com.android.billingclient.api.Purchase
import com.tools.web.hi.browser.Screens
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import vip.BillingTasks

/**
 * The pay dialog's ad-free offer (job 52): the store's purchase of the offer's product, once the back end verifies it,
 * gives the ad-free level (2): no ads, but not the VIP subscription (level 1).
 */
@RunWith(RobolectricTestRunner::class)
class AdFreePurchaseTest {
    @Test
    fun verifiedAdFreePurchaseRemovesAdsOnly() {
        server.BackendServer.startShared()
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val manager = BillingManager(screen.applicationContext)
        // The dialog buys its offer by the goods item's store product id (BillingManager.launchSubscriptionFlow).
        val purchase = Purchase(
            """{"orderId":"GPA.noads","packageName":"${screen.packageName}","productId":"browser.noads.month",""" +
                """"purchaseTime":1700000000000,"purchaseState":0,"purchaseToken":"noads-token","acknowledged":false}""",
            "signature"
        )
        server.BackendServer.shared()!!.acceptPurchase(purchase.purchaseToken)
        // The handler the billing client's purchases-updated listener reaches for a purchased item.
        runBlocking { BillingManager.handlePurchase(purchase, manager) }
        assertTrue(Screens.waitFor(10000) { !PayDialogHelper.verifying })
        runBlocking { BillingTasks.connectAndSync(false, false, null) }
        assertEquals(2, app.ads.MmkvCache.getInt("USER_LEVEL", 0))
        assertFalse(AdManager.isAdEnabled())
        assertFalse(PayDialogHelper.isLevelOne())
    }
}
