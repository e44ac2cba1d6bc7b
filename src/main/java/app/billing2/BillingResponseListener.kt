/*
 * Handles the billing library's SKU-details reply. Kind 0 stores the list as the manager's in-app
 * details, and any other kind stores it as its subscription details. After storing, it calls the
 * matching update method. When showErrors is set and activity is non-null, it then calls
 * launchInAppPurchase for sku. A null or empty list stores nothing; under the same condition it
 * instead launches a coroutine on the activity's lifecycle scope on the main thread.
 */
package app.billing2

import androidx.lifecycle.lifecycleScope
import androidx.fragment.app.FragmentActivity as Callback
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetailsResponseListener
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BillingResponseListener(
    val manager: BillingManager2,
    val showErrors: Boolean,
    val activity: Callback?,
    val sku: String?,
    val kind: Int,
) : SkuDetailsResponseListener {

    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?) {
        // billingResult is never read; only whether the list is null or empty picks the outcome.
        when (kind) {
            0 -> {
                if (skuDetailsList.isNullOrEmpty()) {
                    val act = activity
                    if (showErrors && act != null) {
                        act.lifecycleScope.launch(Dispatchers.Main, block = ShowToastOnceCoroutine(null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
                    }
                } else {
                    manager.inAppDetails = skuDetailsList
                    manager.updateInAppDetails()
                    val act = activity
                    // With showErrors false, a reply only stores the details and launches nothing.
                    if (showErrors && act != null) {
                        manager.launchInAppPurchase(act, sku)
                    }
                }
            }
            else -> {
                if (skuDetailsList.isNullOrEmpty()) {
                    val act = activity
                    if (showErrors && act != null) {
                        act.lifecycleScope.launch(Dispatchers.Main, block = ShowToastCoroutine(null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
                    }
                } else {
                    manager.subscriptionDetails = skuDetailsList
                    manager.updateSubscriptionDetails()
                    val act = activity
                    if (showErrors && act != null) {
                        manager.launchInAppPurchase(act, sku)
                    }
                }
            }
        }
    }
}
