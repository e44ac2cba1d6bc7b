/*
 * Suspending wrapper that passes its owner, refresh flag, activity and token unchanged to the
 * holder's refreshProducts.
 */
package app.billing2

import androidx.fragment.app.FragmentActivity as Callback
import app.billing2.BillingManager2 as BillingHolder

class RetryConfigCoroutine(private val owner: BillingHolder, private val forceRefresh: Boolean, private val listener: Callback, private val token: String) {
    suspend fun run() {
        BillingHolder.refreshProducts(owner, forceRefresh, listener, token)
    }
}
