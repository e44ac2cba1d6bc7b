/*
 * Turns the billing client's callback-based consumeAsync into a suspending call. The callback
 * completes a deferred with the result and token, and the caller resumes with that value. With no
 * client, it returns null at once.
 */
package app.billing2

import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResult
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.fetchResponseCoroutine(
    manager: BillingManager,
    params: ConsumeParams,
): ConsumeResult? {
    val client = manager.billingClient ?: return null
    val deferred = CompletableDeferred<ConsumeResult>()

    client.consumeAsync(params) { billingResult, purchaseToken ->
        deferred.complete(ConsumeResult(billingResult, purchaseToken))
    }

    return deferred.await()
}
