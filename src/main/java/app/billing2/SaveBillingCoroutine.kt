/*
 * Coroutine body that calls BillingManager2.refreshProducts for its manager with the flag true,
 * the held activity and the purchase token.
 */
package app.billing2

import androidx.fragment.app.FragmentActivity as Callback
import kotlinx.coroutines.CoroutineScope

internal class SaveBillingCoroutine(
    private val transactionId: Callback,
    private val billingManager: BillingManager2,
    private val purchaseToken: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        BillingManager2.refreshProducts(billingManager, true, transactionId, purchaseToken)
    }

}
