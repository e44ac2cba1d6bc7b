/*
 * Asks the billing client for purchases of product type "subs" and records the outcome on the
 * manager. On success it stores the purchase list, marks the manager initialized and passes the
 * list to the optional handler. A missing client, a missing billing result or any non-zero
 * response code clears the stored purchases, resets the flag and hands the handler null instead.
 */
package app.billing2

import app.insert.PurchaseHandler
import com.android.billingclient.api.PurchasesResult as PurchaseQueryResult
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync

suspend fun loadSubtitles(manager: BillingManager2, listener: PurchaseHandler?) {
    val params = QueryPurchasesParams.newBuilder()
    params.setProductType("subs")
    val params2 = params.build()
    // With no billingClient the whole result is null, which falls through to the failure branch
    // below.
    val purchases: PurchaseQueryResult? = manager.billingClient?.let {
        it.queryPurchasesAsync(
            params2
        )
    }
    // Response code 0 is the Play Billing OK code; anything else counts as a failed query.
    if (purchases?.billingResult != null && purchases.billingResult.responseCode == 0) {
        manager.purchases = purchases.purchasesList
        manager.initialized = true
        listener?.handlePurchases(purchases.purchasesList)
    } else {
        manager.purchases = null
        manager.initialized = false
        listener?.handlePurchases(null)
    }
}
