package app.billing

import app.ads.AdManager
import app.ads.MmkvCache
import app.billing2.BillingManager
import app.dialog2.PayDialog
import com.android.billingclient.api.*
import com.tools.web.hi.browser.Screens
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.SiteSteps
import com.tools.web.hi.browser.ui.home.MainActivity
import org.junit.Assert.assertEquals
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

    /**
     * Where the app offers VIP to an unpaid user: the home's "Close ads" site opens the VIP dialog. It offers the
     * cached plan at the store's price, and a touch on its button starts the store's purchase flow for it; the
     * user stays unpaid until a purchase comes back and is verified (AdFreePurchaseTest, through the same handler).
     * Its close text closes it.
     */
    @Test
    fun vipDialogPricesThePlanAndPayBuysIt() {
        server.BackendServer.startShared()
        Screens.networkValidated()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val store = StoreClient()
        BillingManager.instance = BillingManager(main.applicationContext).apply { billingClient = store }
        // A fresh install: the back end's plans are not cached yet; the tap loads them (goods/list).
        val closeAds = main.getString(R.string.action_close_ads)
        SiteSteps.waitFor("the speed-dial") { SiteSteps.shows(main, closeAds) }
        SiteSteps.tap(main, closeAds)
        var dialog: PayDialog? = null
        SiteSteps.waitFor("the priced plan") {
            dialog = main.supportFragmentManager.fragments.firstOrNull { it is PayDialog } as PayDialog?
            dialog?.bindingOrNull?.titleText?.text?.contains("US$4.99") == true
        }
        val plan = dialog!!.config!!
        assertEquals(listOf(plan.productId), store.priced.take(1))
        Thread.sleep(600) // the app's click debounce reads the wall clock
        Screens.touch(dialog!!.binding.shimmerFrame) // the dialog's button: the shimmering one
        SiteSteps.waitFor("the store's purchase flow") { store.launches == 1 }
        assertFalse(PayDialogHelper.isVip())
        // The heading is the offer's own (ask_title); the close text says it closes, and a touch on it closes.
        val root = dialog!!.binding.root
        assertTrue(Screens.find(root, main.getString(R.string.ask_title)) != null)
        Thread.sleep(600)
        Screens.touch(root, main.getString(R.string.not_now))
        SiteSteps.waitFor("the offer closed") { !dialog!!.isAdded }
    }

    /** Play's billing service, which the JVM host lacks: it prices the products asked for and counts launched flows. */
    private class StoreClient : BillingClient() {
        val priced = mutableListOf<String>()
        var launches = 0
        private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()
        override fun isReady() = true
        override fun getConnectionState() = ConnectionState.CONNECTED
        override fun isFeatureSupported(feature: String) = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)
        override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
            priced += params.skusList
            listener.onSkuDetailsResponse(result(BillingResponseCode.OK), params.skusList.map {
                SkuDetails("""{"productId":"$it","type":"inapp","price":"US$4.99","price_amount_micros":4990000,"price_currency_code":"USD"}""")
            })
        }
        override fun launchBillingFlow(activity: android.app.Activity, params: BillingFlowParams) = result(BillingResponseCode.OK).also { launches++ }
        override fun acknowledgePurchase(p: AcknowledgePurchaseParams, l: AcknowledgePurchaseResponseListener) = l.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK))
        override fun startConnection(l: BillingClientStateListener) {}
        override fun endConnection() {}
        override fun showAlternativeBillingOnlyInformationDialog(a: android.app.Activity, l: AlternativeBillingOnlyInformationDialogListener) = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)
        override fun showExternalOfferInformationDialog(a: android.app.Activity, l: ExternalOfferInformationDialogListener) = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)
        override fun showInAppMessages(a: android.app.Activity, p: InAppMessageParams, l: InAppMessageResponseListener) = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)
        override fun consumeAsync(p: ConsumeParams, l: ConsumeResponseListener) {}
        override fun createAlternativeBillingOnlyReportingDetailsAsync(l: AlternativeBillingOnlyReportingDetailsListener) {}
        override fun createExternalOfferReportingDetailsAsync(l: ExternalOfferReportingDetailsListener) {}
        override fun getBillingConfigAsync(p: GetBillingConfigParams, l: BillingConfigResponseListener) {}
        override fun isAlternativeBillingOnlyAvailableAsync(l: AlternativeBillingOnlyAvailabilityListener) {}
        override fun isExternalOfferAvailableAsync(l: ExternalOfferAvailabilityListener) {}
        override fun queryProductDetailsAsync(p: QueryProductDetailsParams, l: ProductDetailsResponseListener) {}
        override fun queryPurchaseHistoryAsync(p: QueryPurchaseHistoryParams, l: PurchaseHistoryResponseListener) {}
        override fun queryPurchaseHistoryAsync(t: String, l: PurchaseHistoryResponseListener) {}
        override fun queryPurchasesAsync(p: QueryPurchasesParams, l: PurchasesResponseListener) {}
        override fun queryPurchasesAsync(t: String, l: PurchasesResponseListener) {}
    }
}
