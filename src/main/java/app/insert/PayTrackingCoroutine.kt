/*
 * Reports the plan kind for a product id. A subscription item with a matching goods id sends a
 * week, month, quarter or year event chosen by its month type. A matching in-app item sends
 * HB_Limit_buy_sus with the detail argument.
 */
package app.insert

import app.analytics2.AnalyticsReporter
import com.tools.web.hi.browser.ui.pay.PayActivity

/**
 * Reports the plan analytics events for the product with [productId].
 */
inline fun trackPayment(activity: PayActivity, productId: String) {
    activity.billingManager?.subscriptionItems?.forEach {
        if (it.getGoodsId() == productId) {
            // Month types other than 0, 1, 3 and 12 send no event, and a null billing manager or
            // list skips the loop.
            when (it.getMonthType()) {
                0 -> AnalyticsReporter.reportOnce("HB_subs_plan_week", null)
                1 -> AnalyticsReporter.reportOnce("HB_subs_plan_month", null)
                3 -> AnalyticsReporter.reportOnce("HB_subs_plan_quarter", null)
                12 -> AnalyticsReporter.reportOnce("HB_subs_plan_year", null)
            }
        }
    }

    activity.billingManager?.inAppItems?.forEach {
        if (it.getGoodsId() == productId) {
            AnalyticsReporter.reportEventWithArg("HB_Limit_buy_sus", "detail")
        }
    }
}
