/*
 * A single callback for SaleActivity whose behaviour depends on type. Type 0 presses back, type 1
 * handles the limited-offer purchase click, type 2 shows an ad and closes the screen, and any
 * other type passes a goods list to billing. The invoke argument must be a View, a Boolean or a
 * list to match its type, or the cast fails.
 */
package app.insert

import android.view.View
import api.model.GoodsItem
import app.billing.PayDialogHelper
import app.ads.AdManager
import app.analytics2.AnalyticsReporter
import toast.ToastHelper
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.pay.SaleActivity

class SaleClickListener(
    private val activity: SaleActivity,
    private val type: Int
) : Function1<Any?, Unit> {

    fun onClick(view: View) {
        if (type != 0) {
            AnalyticsReporter.reportOnce("HB_Limit_offer_click", null)
            // When PayDialogHelper.isLevelOne() holds, the screen closes instead of starting a
            // purchase. If no offer has loaded yet, a toast is shown.
            if (PayDialogHelper.isLevelOne()) {
                activity.finish()
            } else {
                val offer = activity.offer
                if (offer == null) {
                    ToastHelper.showMessage(R.string.load_offer_failed)
                } else {
                    activity.billing?.launchPurchaseFlow(activity, offer.goodsId)
                }
            }
        } else {
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun invoke(obj: Any?) {
        when (type) {
            0 -> onClick(obj as View)
            1 -> onClick(obj as View)
            2 -> {
                (obj as Boolean)
                // The ad and finish are skipped once the activity is destroyed. The Boolean value
                // itself is not used.
                if (!activity.isActivityDestroyed()) {
                    AdManager.showAd(activity, "Back_Home_insert")
                    activity.finish()
                }
            }
            else -> {
                val items = obj as List<GoodsItem?>
                // Null entries are dropped before requestProducts runs, and then updateOffer
                // refreshes the screen.
                activity.billing?.inAppItems = items.filterNotNull()
                activity.billing?.requestProducts(
                    false,
                    null,
                    null
                )
                SaleActivity.updateOffer(activity)
            }
        }
    }
}
