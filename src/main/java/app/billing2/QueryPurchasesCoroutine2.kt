package app.billing2

import app.dialog2.PurchaseResultHandler
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the user's one-time purchases (the ad-free offer) from the store, keeps them as the
 * manager's purchase history and hands them to the pay dialog on the main thread. A failed query
 * hands on null and leaves the history unread, so the next call asks again.
 */
internal class QueryPurchasesCoroutine2(
    private val manager: BillingManager,
    private val handler: PurchaseResultHandler?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val client = manager.billingClient
        val result = client?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        )
        if (result != null && result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            manager.purchaseHistory = result.purchasesList
            manager.purchaseHistoryReady = true
        }
        val purchases = if (manager.purchaseHistoryReady) manager.purchaseHistory else null
        withContext(Dispatchers.Main) {
            handler?.handlePurchases(purchases)
        }
    }
}
