package app.billing2

import app.insert.PurchaseHandler
import app.media.PurchaseQueryResult
import app.purchase.QueryParamsBuilder

suspend fun loadSubtitles(manager: BillingManager2, listener: PurchaseHandler?) {
    val params = QueryParamsBuilder(null)
    params.productType = "subs"
    val params2 = androidx.emoji2.text.s_2(params)
    // A null billingClient leaves purchases null, which takes the failure path.
    val purchases: PurchaseQueryResult? = manager.billingClient?.let {
        com.facebook.internal.i_2.G0(
            it,
            params2
        )
    }
    // Response code 0 is success; otherwise purchases are cleared, initialized becomes false and
    // the listener receives null.
    if (purchases?.billingResult != null && purchases.billingResult.responseCode == 0) {
        manager.purchases = purchases.purchases
        manager.initialized = true
        listener?.handlePurchases(purchases.purchases)
    } else {
        manager.purchases = null
        manager.initialized = false
        listener?.handlePurchases(null)
    }
}
