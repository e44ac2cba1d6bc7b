/*
 * Reacts to a completed purchase for the request's goodsId by dispatching on the callback
 * adapter's type to whatever started it. Type 0 walks BillingManager2 listeners and closes
 * PayActivity or SaleActivity screens, type 1 closes BillingManager listeners' pay dialogs once
 * ad-free is active, type 2 closes one PayDialog, and any other type updates a PayActivity.
 * Activity branches check isDestroyed and isFinishing first, and the USER_LEVEL preference is
 * written as 1 or 2 depending on which product list matched.
 */
package app.billing2

import app.ads.AdState
import app.analytics2.AnalyticsReporter
import ads.adapter.AdCallbackAdapter
import com.tools.web.hi.browser.ui.pay.PayActivity
import com.tools.web.hi.browser.ui.pay.SaleActivity
import app.dialog2.PayDialog
import app.dialog2.TextDialog
import kotlinx.coroutines.launch
import api.model.PayRequest
import app.insert.ActivityCallback
import app.insert.trackPayment
import toast.ToastHelper
import app.ads.MmkvCache as Prefs

class PayStatusJob(private val callback: Callback?, private val request: PayRequest) {
    fun run() {
        // A null callback means nothing is waiting for the result, so the job does nothing.
        val current = callback ?: return
        val goodsId = request.goodsId
        // The cast assumes an AdCallbackAdapter; its type decides which class target is cast to
        // below.
        val adapter = current as AdCallbackAdapter
        val type = adapter.type
        val target = adapter.target
        when (type) {
            0 -> {
                val manager = target as BillingManager2
                for (pair in manager.listeners) {
                    // Pairs whose second element is null are skipped.
                    val listener = pair.second ?: continue
                    val activityCallback = listener as ActivityCallback
                    val kind = activityCallback.kind
                    val owner = activityCallback.target
                    // Kind 0 is handled as a PayActivity; every other kind is cast to
                    // SaleActivity.
                    when (kind) {
                        0 -> {
                            val activity = owner as PayActivity
                            // Tracking is launched before the alive check, so it runs even for a
                            // finishing activity; a null goodsId skips it.
                            AppUtils.applicationScope.launch { goodsId?.let { trackPayment(activity, it) } }
                            if (!activity.isDestroyed && !activity.isFinishing) {
                                (activity.lazyModel.value as TextDialog).dismiss()
                                activity.showPurchaseSuccess()
                            }
                        }
                        else -> {
                            AnalyticsReporter.logEvent("HB_Limit_buy_sus", "poopup")
                            val activity = owner as SaleActivity
                            if (!activity.isDestroyed && !activity.isFinishing) {
                                (activity.viewModelLazy.value as TextDialog).dismiss()
                                ToastHelper.showMessage(2131820870)
                                activity.finish()
                            }
                        }
                    }
                }
            }
            1 -> {
                val manager = target as BillingManager
                for (listener in manager.listeners) {
                    if (listener == null) continue
                    val payDialog = listener.dialog
                    AnalyticsReporter.logEvent("HB_ads_free_purchase", if (payDialog.source == 0) "home" else "ads")
                    // The analytics event is logged for every non-null listener, but its dialogs
                    // close only when AdState reports ad-free.
                    if (!AdState.isAdFree) continue
                    payDialog.loadingDialog?.dismiss()
                    payDialog.dismiss()
                }
            }
            2 -> {
                val payDialog = target as PayDialog
                // Returning here also skips the USER_LEVEL write and the toast.
                if (payDialog.isDetached) return
                payDialog.loadingDialog?.dismiss()
                Prefs.put(1, "USER_LEVEL")
                ToastHelper.showToast(2131820991)
                payDialog.dismiss()
            }
            else -> {
                val activity = target as PayActivity
                if (activity.isDestroyed || activity.isFinishing) return
                (activity.lazyModel.value as TextDialog).dismiss()
                val list = activity.billingManager?.subscriptionItems
                // The subscription list is checked first and returns on a match; for example, a
                // goodsId present in both lists writes 1, never 2.
                val hasSubscription = list != null && list.any { it.goodsId == goodsId }
                if (hasSubscription) {
                    Prefs.put(1, "USER_LEVEL")
                    ToastHelper.showToast(2131820991)
                    activity.showPurchaseSuccess()
                    return
                }
                val list2 = activity.billingManager?.inAppItems
                val hasInApp = list2 != null && list2.any { it.goodsId == goodsId }
                // Only an in-app match writes 2; a goodsId in neither list leaves USER_LEVEL
                // unchanged and shows no toast.
                if (hasInApp) {
                    Prefs.put(2, "USER_LEVEL")
                    ToastHelper.showToast(2131820991)
                }
            }
        }
    }
}
