package app.billing2

import app.barcode.Callback
import kotlinx.coroutines.CoroutineScope

internal class SaveBillingCoroutine(
    private val transactionId: Callback,
    private val billingManager: BillingManager2,
    private val purchaseToken: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Runs refreshProducts with true and the given token.
        billingManager.refreshProducts(true, transactionId, purchaseToken)
    }

}
