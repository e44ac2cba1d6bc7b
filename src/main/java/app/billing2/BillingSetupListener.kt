/*
 * Reacts to Play Billing connection events for one BillingManager2 and the purchase context it was
 * built with. A dropped connection calls BillingManager2.startConnection again with the same flag,
 * activity, callback and product id. A finished setup with code 0, the library's OK code, requests
 * products and then gives the result callback to whenReady. Every other code reports an
 * HB_Pay_Error event and completes the callback with null.
 */
package app.billing2

import com.tools.web.hi.browser.R
import app.analytics2.AnalyticsReporter
import androidx.fragment.app.FragmentActivity as Callback
import app.insert.PurchaseHandler
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import toast.ToastHelper
import support.util.InternalUtils

/**
 * Billing setup state listener that handles product query on connect, auto-reconnection,
 * and setup result processing.
 */
internal class BillingSetupListener(
    private val billingManager: BillingManager2,
    private val subscriptionFlag: Boolean,
    private val purchaseListener: Callback?,
    private val productId: String?,
    private val resultCallback: PurchaseHandler?
) : BillingClientStateListener {

    override fun onBillingServiceDisconnected() {
        val billingClient = billingManager.billingClient
        // Reconnects only when the client is missing or not ready and reconnectAttempts is still
        // below 2. This method never changes that counter itself.
        if ((if (billingClient != null && billingClient.isReady()) 1 else 0) == 0 &&
            billingManager.reconnectAttempts < 2) {
            BillingManager2.startConnection(billingManager, subscriptionFlag, purchaseListener, resultCallback, productId)
        }
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        when (result.responseCode) {
            -1, 2 -> {
                AnalyticsReporter.reportEventWithArg(
                    "HB_Pay_Error", "callback=setup;code=${result.responseCode}"
                )
                resultCallback?.handlePurchases(null)
                // getAndSet leaves the shared flag true, so the toast shows only when the flag was
                // false before this call. Later setup failures stay silent while the flag remains
                // set.
                if (!billingManager.connecting.getAndSet(true)) {
                    ToastHelper.show(R.string.title_verify_payment)
                }
            }
            0 -> {
                InternalUtils.checkSimpleName(this)
                billingManager.requestProducts(subscriptionFlag, purchaseListener, productId)
                billingManager.whenReady(resultCallback)
            }
            else -> {
                resultCallback?.handlePurchases(null)
                AnalyticsReporter.reportEventWithArg(
                    "HB_Pay_Error", "callback=setup;code=${result.responseCode}"
                )
            }
        }
    }
}
