/*
 * Runs one product refresh: after checking the scope, it hands the manager, force flag, activity
 * and reason to BillingManager.refreshProducts.
 */
package app.billing2

import kotlinx.coroutines.CoroutineScope
import support.util.InternalUtils

class BillingActionCoroutine(
    private val m: BillingManager,
    private val force: Boolean,
    private val callback: androidx.fragment.app.FragmentActivity?,
    private val reason: String?,
) {

    suspend fun invokeSuspend(scope: CoroutineScope) {
        InternalUtils.checkSimpleName(scope)
        BillingManager.refreshProducts(m, force, callback, reason)
    }
}
