package app.billing2

import app.analytics2.AnalyticsReporter
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import support.util.InternalUtils

/**
 * Handles a purchase-update callback: acknowledges or consumes each purchase, then runs a
 * main-thread job for it. Other results show a toast and send an analytics event.
 */
class ProcessPurchasesCoroutine(
    private val billingResult: a7.j_2?,
    private val purchases: List<Purchase>?,
    private val billingManager: BillingManager,
) {

    suspend fun invokeSuspend(scope: CoroutineScope) {
        val code = billingResult?.a
        if (code == BillingClient.BillingResponseCode.OK) {
            InternalUtils.checkSimpleName(scope)
            val purchases = purchases ?: return
            for (purchase in purchases) {
                InternalUtils.checkSimpleName(scope)
                val billingManager = billingManager
                val client = billingManager.billingClient
                val clientResult = client?.b()
                // A null client result or a non-zero code takes the acknowledge path; code 0
                // consumes the purchase instead.
                if (clientResult == null || clientResult.a != 0) {
                    // Purchases that list no product are skipped on both paths.
                    val sku = purchase.b().firstOrNull()
                    if (sku != null) {
                        // Purchase state: 4 in the JSON means pending (2), anything else purchased (1)
                        val purchaseState = if (purchase.c.optInt("purchaseState", 1) != 4) 1 else 2
                        // Only purchased items still unacknowledged; a missing "acknowledged"
                        // field counts as acknowledged.
                        val needsAcknowledge =
                            purchaseState == 1 && !purchase.c.optBoolean("acknowledged", true)
                        if (needsAcknowledge) {
                            val acknowledgeParamsBuilder = a7.a_2()
                            // This throw sits outside the try below, so a missing token ends the
                            // whole loop.
                            val token: String = purchase.a() ?: throw IllegalArgumentException("Purchase token must be set")
                            acknowledgeParamsBuilder.n = token
                            val acknowledgeParams = a7.b_2()
                            acknowledgeParams.n = token
                            // Acknowledge errors are swallowed so the retry job below still runs.
                            try {
                                billingManager.billingClient?.a(
                                    acknowledgeParams,
                                    AcknowledgeHandler(billingManager)
                                )
                            } catch (e: Throwable) {
                                InternalUtils.checkSimpleName(billingManager)
                            }
                        }
                        // Runs whether or not an acknowledge was sent.
                        withContext(Dispatchers.Main) {
                            PurchaseRetryJob(purchase, billingManager)
                                .invokeSuspend(this)
                        }
                    }
                } else {
                    val sku = purchase.b().firstOrNull()
                    if (sku != null) {
                        BillingManager.consumePurchase(
                            purchase,
                            billingManager
                        )
                        withContext(Dispatchers.Main) {
                            PurchaseHandleJob(purchase, billingManager)
                                .invokeSuspend(this)
                        }
                    }
                }
            }
        } else {
            // A user cancel is not treated as an error: no toast and no event.
            if (code == BillingClient.BillingResponseCode.USER_CANCELED) {
                InternalUtils.checkSimpleName(scope)
            } else {
                withContext(Dispatchers.Main) {
                    ShowToastCoroutine().invokeSuspend(this)
                }
                // Event argument example: "callback=update;code=6".
                AnalyticsReporter
                    .reportEventWithArg("HB_Pay_Error", "callback=update;code=${billingResult!!.a}")
            }
        }
    }
}
