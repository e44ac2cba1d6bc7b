package app.billing2

import androidx.fragment.app.FragmentActivity

suspend fun refreshBilling(
    manager: BillingManager,
    fragmentManager: FragmentActivity,
    productId: String
) {
    // The true flag and productId go to refreshProducts unchanged.
    manager.refreshProducts(true, fragmentManager, productId)
}
