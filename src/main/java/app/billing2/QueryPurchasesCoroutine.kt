/*
 * Coroutine body that runs a product details query through BillingManager's billing client using
 * the KTX suspend extension. It returns that result, or null when the manager holds no client.
 */
package app.billing2

import com.android.billingclient.api.ProductDetailsResult as QueryResult
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.CoroutineScope
import support.util.InternalUtils

internal class QueryPurchasesCoroutine(
    private val billingManager: BillingManager,
    private val queryParams: QueryProductDetailsParams,
) : suspend (CoroutineScope) -> QueryResult? {
    override suspend fun invoke(coroutineScope: CoroutineScope): QueryResult? {
        InternalUtils.checkSimpleName(coroutineScope)
        val billingClient = billingManager.billingClient ?: return null
        return billingClient.queryProductDetails(queryParams)
    }
}
