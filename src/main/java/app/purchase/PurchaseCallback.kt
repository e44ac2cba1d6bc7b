/*
 * Handles the billing client's SKU details reply and, when onCompleteCallback is set, goes on to a
 * purchase. A non-empty list is stored on the BillingManager and applied, then the purchase flow
 * starts on the activity for the product id in obj3. An empty list only runs a ToastCoroutine on
 * the activity's lifecycle scope. Both constructors fill the same fields, but onSkuDetailsResponse
 * casts them, so obj must be a BillingManager.
 */
package app.purchase

import androidx.fragment.app.FragmentActivity as m0_2
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener





import kotlinx.coroutines.Dispatchers


import support.util.InternalUtils


import app.billing2.BillingManager
import app.billing2.ToastCoroutine


/**
 * The pay dialog's SKU details callback: obj, obj2 and obj3 are the BillingManager, the activity
 * and the product id to buy once the details are in.
 */
class PurchaseCallback : SkuDetailsResponseListener {
    @JvmField
    val obj: Any?
    @JvmField
    val onCompleteCallback: Boolean
    @JvmField
    val obj2: Any?
    @JvmField
    val obj3: Any?

    constructor(z: Boolean, obj: Any?, obj2: Any?, obj3: Any?) {
        this.obj = obj
        this.onCompleteCallback = z

        this.obj2 = obj2
        this.obj3 = obj3
    }

    constructor(obj: BillingManager, z: Boolean, obj2: m0_2?, obj3: String?) {
        this.obj = obj
        this.onCompleteCallback = z

        this.obj2 = obj2
        this.obj3 = obj3
    }

    override fun onSkuDetailsResponse(billingResult: BillingResult, list: List<SkuDetails>?) {
        val billingManager = obj as BillingManager
        val view = obj2 as m0_2?
        val stringExtra = obj3 as String?
        InternalUtils.checkSimpleName(billingManager)
        // A null list counts as empty, so the stored skuDetails keep their previous value.
        val isEmpty: Boolean = (list == null || list.isEmpty())
        InternalUtils.checkSimpleName(billingManager)
        val mViewVisible: Boolean = onCompleteCallback
        if (isEmpty) {
            if (mViewVisible) {
                InternalUtils.checkSimpleName(billingManager)
                if (view != null) {
                    view.lifecycleScope.launch(
                        Dispatchers.IO,
                        block = ToastCoroutine(null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
                    )
                }
            }
        } else {
            // The list is stored before applySkuDetails runs, so the apply step uses this reply's
            // details.
            billingManager.skuDetails = list
            billingManager.applySkuDetails()
            if (mViewVisible) {
                InternalUtils.checkSimpleName(billingManager)
                // With no activity, the purchase flow is skipped.
                if (view != null) {
                    billingManager.queryAndLaunchFlow(view, stringExtra)
                }
            }
        }
    }
}
