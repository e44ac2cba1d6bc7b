/*
 * Handles a click on one of a pay dialog's rows by position: 0 reports an event and starts the
 * purchase flow, 1 shows the loading dialog and queries purchase history, and any other position
 * dismisses the dialog.
 */
package app.dialog2

import android.view.View
import app.analytics2.AnalyticsReporter

class ThemeItemClickListener(val owner:PayDialog, val position: Int):Function1<View, Unit> {
    override fun invoke(view: View) {
        view.onClick()
    }

    private fun View.onClick(){
        when(position){
            0-> {
                AnalyticsReporter.reportOnce("HB_ads_free_show_click", null)
                // Failures in the purchase launch are caught and dropped, and nothing starts
                // without an activity.
                runCatching {
                    owner.activity?.let { owner.billingManager?.launchPurchaseFlow(it, owner.config?.goodsId) }
                }
            }
            1-> {
                owner.loadingDialog?.show()
                owner.billingManager?.queryPurchaseHistory(PurchaseResultHandler(owner))
            }
            else->{
                //关闭
                owner.dismiss()
            }
        }
    }
}
