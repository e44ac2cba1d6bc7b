/*
 * Runs BillingManager.handlePurchase for one purchase, just as PurchaseHandleJob does.
 */
package app.billing2

import com.android.billingclient.api.Purchase

class PurchaseRetryJob(private val purchase: Purchase, private val manager: BillingManager) {
    suspend fun run() {
        BillingManager.handlePurchase(purchase, manager)
    }
}
