package app.billing2

import app.barcode.Callback

class RetryConfigCoroutine(private val owner: BillingHolder, private val forceRefresh: Boolean, private val listener: Callback, private val token: String) {
    suspend fun run() {
        // Delegates directly, passing forceRefresh, listener and token through unchanged.
        BillingHolder.refreshProducts(owner, forceRefresh, listener, token)
    }
}
