/*
 * Receives the Play Billing connection callbacks for a BillingManager and turns them into
 * follow-up work. A successful setup starts the purchase and purchase-history queries, while
 * failed setups report an analytics event and hand the purchase handler a null result. A dropped
 * service connection starts another connect attempt through BillingManager.executeWhenReady,
 * limited by the owner's retry count.
 */
package app.billing2

import app.analytics2.AnalyticsReporter
import androidx.fragment.app.FragmentActivity as Callback
import app.dialog2.PurchaseResultHandler
import toast.ToastHelper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

class BillingSetupListener2(
    private val owner: BillingManager,
    private val isAutoRetry: Boolean,
    private val listener: Callback?,
    private val purchaseToken: String?,
    private val purchaseCallback: PurchaseResultHandler?,
    private val source: String?
) : BillingClientStateListener {
    override fun onBillingServiceDisconnected() {
        // Attempt to reconnect in case of service disconnection
        if (!this.owner.billingClient.let { if(it != null) it.isReady() else false } && owner.retryCount < 2 ) {
            BillingManager.executeWhenReady(owner, isAutoRetry, listener, purchaseCallback, reason = "onBillingServiceDisconnected")
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val code = billingResult.getResponseCode();
        when(code){
            BillingClient.BillingResponseCode.OK -> {
                // Current purchases are queried before the history; the purchase token goes only
                // to the first call and the result handler only to the second.
                owner.queryPurchases(isAutoRetry, listener, purchaseToken)
                owner.queryPurchaseHistory(purchaseCallback)
            }
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                AnalyticsReporter.reportEventWithArg(
                    "HB_Pay_Error",
                    "callback=setup;code=${code}"
                )
                // The handler gets null before the toast check, so it is notified even when the
                // toast is skipped.
                purchaseCallback?.handlePurchases(null)
                // 提示只显示一次
                if (owner.connecting.getAndSet(true)) {
                    return
                }
                // 字符串资源 id
                ToastHelper.show(2131820993)
            }
            else -> {
                purchaseCallback?.handlePurchases(null)
                AnalyticsReporter.reportEventWithArg(
                    "HB_Pay_Error",
                    "callback=setup;code=${code};from=${source};retryCount:${this.owner.retryCount}"
                )
            }
        }
    }

}
