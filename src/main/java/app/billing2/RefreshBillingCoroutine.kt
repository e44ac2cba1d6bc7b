/*
 * Calls BillingManager.refreshProducts with true, the activity and productId, from a suspending
 * context.
 */
package app.billing2

import androidx.fragment.app.FragmentActivity

suspend fun refreshBilling(
    manager: BillingManager,
    fragmentManager: FragmentActivity,
    productId: String
) {
    BillingManager.refreshProducts(manager, true, fragmentManager, productId)
}
