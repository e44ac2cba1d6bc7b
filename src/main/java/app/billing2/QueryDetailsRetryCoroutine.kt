/*
 * Runs one product details query for the given params through the suspending client call,
 * returning null when the owner has no client.
 */
package app.billing2

import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails

class QueryDetailsRetryCoroutine(
    private val owner: BillingManager2,
    private val request: QueryProductDetailsParams,
) {
    suspend fun invokeSuspend(): ProductDetailsResult? {
        val bclient = owner.billingClient ?: return null
        return bclient.queryProductDetails(request)
    }
}
