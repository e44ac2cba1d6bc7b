/*
 * Handles a billing update by its response code. On 0, each purchase is acknowledged and then
 * handed, on the main thread, to a verify lambda or a restore lambda. On 1, it returns without
 * further action. Any other code shows a toast and reports an HB_Pay_Error event with that code.
 */
package app.billing2

import app.analytics2.AnalyticsReporter
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import app.billing2.BillingManager2 as BillingHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import support.util.InternalUtils

class PurchaseProcessor(private val result: BillingResult?, private val purchases: List<Purchase>?, private val listener: BillingHolder) {
    suspend fun run(scope: CoroutineScope) {
        val code = result?.responseCode
        if (code != null && code == 0) {
            InternalUtils.checkSimpleName(scope)
            // With code 0, a null purchase list ends processing without error.
            if (purchases == null) return
            purchases.forEachIndexed { _, p ->
                InternalUtils.checkSimpleName(scope)
                // Feature support is queried once per purchase, and a null client or a non-zero
                // answer sends that purchase down the skus path.
                val qp = listener.billingClient?.isFeatureSupported(com.android.billingclient.api.BillingClient.FeatureType.PRODUCT_DETAILS)
                if (qp != null && qp.responseCode == 0) {
                    // Response code 0: read product ids, otherwise fall back to skus
                    val products = p.products
                    val first = products.firstOrNull()
                    // A purchase with no product id is skipped: it is neither acknowledged nor
                    // forwarded.
                    if (first != null) {
                        BillingHolder.acknowledgePurchase(listener, p)
                        withContext(Dispatchers.Main) { PurchaseVerifyLambda(p, listener).invoke() }
                    }
                } else {
                    val skus = p.skus
                    val first = skus.firstOrNull()
                    if (first != null) {
                        BillingHolder.acknowledgePurchase(listener, p)
                        withContext(Dispatchers.Main) { PurchaseRestoreLambda(p, listener).invoke() }
                    }
                }
            }
            return
        } else if (code != null && code == 1) {
            InternalUtils.checkSimpleName(scope)
            return
        } else {
            withContext(Dispatchers.Main) { ToastCoroutine2(null).invokeSuspend(Unit) }
            AnalyticsReporter.reportEventWithArg("HB_Pay_Error", "callback=update;code=" + result!!.responseCode)
        }
    }
}
