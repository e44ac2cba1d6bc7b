package app.billing2

import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingFlowParams

fun launchBillingFlow(manager: BillingManager, productId: String?, activity: FragmentActivity) {
    // Returns without launching when skuDetails is null or no entry's b() equals productId.
    val matched = manager.skuDetails?.firstOrNull { it.sku == productId } ?: return
    val builder = BillingFlowParams.newBuilder()
    builder.setSkuDetails(matched)
    // The signed-in user's id (-1 without a session) ties the purchase to the account.
    builder.setObfuscatedAccountId(SessionManager.getUserId().toString())
    builder.setObfuscatedProfileId("")
    val params = builder.build()
    manager.billingClient?.launchBillingFlow(activity, params)
}
