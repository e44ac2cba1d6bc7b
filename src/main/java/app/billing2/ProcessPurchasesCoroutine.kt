/*
 * Handles a purchase update from the billing client. On an OK result it walks each purchase that
 * has at least one SKU: when the client is missing or reports product details unsupported, it
 * acknowledges unacknowledged purchased items itself and then runs PurchaseRetryJob; otherwise it
 * consumes the purchase and runs PurchaseHandleJob. Both jobs run on the main thread, one purchase
 * after another. A user cancel is silent; any other non-OK code shows a failure toast and reports
 * the code to analytics.
 */
package app.billing2

import app.analytics2.AnalyticsReporter
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.tools.web.hi.browser.R
import toast.ToastHelper
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import support.util.InternalUtils

class ProcessPurchasesCoroutine(
    private val billingResult: BillingResult?,
    private val purchases: List<Purchase>?,
    private val billingManager: BillingManager,
) {

    suspend fun invokeSuspend(scope: CoroutineScope) {
        val code = billingResult?.responseCode
        if (code == BillingClient.BillingResponseCode.OK) {
            InternalUtils.checkSimpleName(scope)
            val purchases = purchases ?: return
            for (purchase in purchases) {
                InternalUtils.checkSimpleName(scope)
                val billingManager = billingManager
                val client = billingManager.billingClient
                val clientResult = client?.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)
                // A responseCode of 0 is OK, meaning the feature is supported; a null client also
                // leads into this branch.
                if (clientResult == null || clientResult.responseCode != 0) {
                    val sku = purchase.skus.firstOrNull()
                    if (sku != null) {
                        // Purchase state: 4 in the JSON means pending (2), anything else purchased (1)
                        val purchaseState = purchase.purchaseState
                        val needsAcknowledge =
                            purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged
                        // Only a purchased, not yet acknowledged item is acknowledged; pending or
                        // already acknowledged ones go straight to the retry job.
                        if (needsAcknowledge) {
                            val token: String = purchase.purchaseToken
                            val acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(token)
                                .build()
                            // The acknowledge result only reaches the listener and a thrown error
                            // is swallowed, so the retry job below runs either way.
                            try {
                                billingManager.billingClient?.acknowledgePurchase(
                                    acknowledgeParams,
                                    AcknowledgePurchaseResponseListener { InternalUtils.checkSimpleName(billingManager) }
                                )
                            } catch (e: Throwable) {
                                InternalUtils.checkSimpleName(billingManager)
                            }
                        }
                        withContext(Dispatchers.Main) {
                            PurchaseRetryJob(purchase, billingManager)
                                .run()
                        }
                    }
                } else {
                    val sku = purchase.skus.firstOrNull()
                    if (sku != null) {
                        BillingManager.consumePurchase(
                            purchase,
                            billingManager
                        )
                        // withContext returns only after run() returns, so the next purchase waits
                        // for this one.
                        withContext(Dispatchers.Main) {
                            PurchaseHandleJob(purchase, billingManager)
                                .run()
                        }
                    }
                }
            }
        } else {
            if (code == BillingClient.BillingResponseCode.USER_CANCELED) {
                InternalUtils.checkSimpleName(scope)
            } else {
                withContext(Dispatchers.Main) {
                    ToastHelper.show(R.string.purchase_failed)
                }
                // The report argument carries the raw code, e.g. a response code of 6 gives
                // callback=update;code=6.
                AnalyticsReporter
                    .reportEventWithArg("HB_Pay_Error", "callback=update;code=${billingResult!!.responseCode}")
            }
        }
    }
}
