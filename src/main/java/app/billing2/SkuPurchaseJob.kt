/*
 * Starts the Play Billing purchase flow for one sku, looking it up first in the manager's
 * subscription details and then in its in-app details, and tags each flow with the current user
 * id.
 */
package app.billing2

import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails

class SkuPurchaseJob(private val activity: AppCompatActivity, private val manager: BillingManager2, private val sku: String) {
    fun run() {
        val subscriptions = manager.subscriptionDetails
        if (subscriptions != null) {
            val skuDetails = subscriptions.firstOrNull { sku == it.sku }
            if (skuDetails != null) {
                val params = BillingFlowParams.newBuilder().apply {
                    setSkuDetails(skuDetails)
                    setObfuscatedAccountId(SessionManager.getUserId().toString())
                    setObfuscatedProfileId("")
                }.build()
                // Any non-null BillingResult ends the job whatever its response code; a null
                // client falls through to the in-app lookup.
                if (manager.billingClient?.launchBillingFlow(activity, params) != null) return
            }
        }
        val inApps = manager.inAppDetails
        if (inApps != null) {
            val skuDetails = inApps.firstOrNull { sku == it.sku }
            if (skuDetails != null) {
                val params = BillingFlowParams.newBuilder().apply {
                    setSkuDetails(skuDetails)
                    setObfuscatedAccountId(SessionManager.getUserId().toString())
                    setObfuscatedProfileId("")
                }.build()
                // A sku found in neither list, or a missing client, launches nothing and reports
                // no error.
                manager.billingClient?.launchBillingFlow(activity, params)
            }
        }
    }
}
