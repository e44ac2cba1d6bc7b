package app.billing2

import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.SkuDetails

class SkuPurchaseJob(private val activity: AppCompatActivity, private val manager: BillingManager2, private val sku: String) {
    fun run() {
        val subscriptions = manager.subscriptionDetails
        if (subscriptions != null) {
            val skuDetails = subscriptions.firstOrNull { sku == it.b() }
            if (skuDetails != null) {
                val params = a7.i_2.a().apply {
                    e = ArrayList<SkuDetails>().apply { add(skuDetails) }
                    b = SessionManager.getUserId().toString()
                    c = ""
                }.d()
                if (manager.billingClient?.d(activity, params) != null) return
            }
        }
        val inApps = manager.inAppDetails
        if (inApps != null) {
            val skuDetails = inApps.firstOrNull { sku == it.b() }
            if (skuDetails != null) {
                val params = a7.i_2.a().apply {
                    e = ArrayList<SkuDetails>().apply { add(skuDetails) }
                    b = SessionManager.getUserId().toString()
                    c = ""
                }.d()
                manager.billingClient?.d(activity, params)
            }
        }
    }
}
