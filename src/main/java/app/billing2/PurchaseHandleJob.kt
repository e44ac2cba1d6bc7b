/*
 * Wraps one purchase so BillingManager.handlePurchase can be run later as a suspend call.
 */
package app.billing2

import com.android.billingclient.api.Purchase

class PurchaseHandleJob(private val purchase: Purchase, private val manager: BillingManager) {
    suspend fun run() {
        BillingManager.handlePurchase(purchase, manager)
    }
}
