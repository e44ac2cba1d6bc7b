/*
 * Hands the first purchase-history entry to consumePurchase; null or empty history does nothing.
 */
package app.billing2

class AcknowledgeFirstPurchaseCoroutine(private val manager: BillingManager) {
    suspend fun invokeSuspend() {
        val purchases = manager.purchaseHistory
        val first = purchases?.firstOrNull()
        first?.let { BillingManager.consumePurchase(it, manager) }
    }
}
