package app.billing2

import androidx.fragment.app.FragmentActivity

fun launchBillingFlow(manager: BillingManager, productId: String, activity: FragmentActivity) {
    // Returns without launching when skuDetails is null or no entry's b() equals productId.
    val matched = manager.skuDetails?.firstOrNull { it.b() == productId } ?: return
    val builder = a7.i_2.a()
    builder.e = arrayListOf(matched)
    builder.b = ClockUtil.accountId().toString()
    builder.c = ""
    val params = builder.d()
    manager.billingClient?.d(activity, params)
}
