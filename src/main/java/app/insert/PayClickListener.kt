/*
 * Routes each PayActivity callback through one Function1 whose action id picks the work: clicks
 * for restore, plan selection, purchase, status reload, close and subscription management; product
 * lists for in-app and subscription items; and status results after the back ad or a status check.
 * invoke casts the argument by id and calls handleClick, onProductsLoaded or onStatusUpdate, and
 * each of these switches on the same id again. They all read and write state on the activity,
 * mainly its billingManager, plans, selectedPlan, binding and loading dialog, and they expect the
 * binding to be a PayFragmentBinding.
 */
package app.insert

import android.content.Intent
import android.net.Uri
import android.view.View
import api.model.GoodsItem
import app.analytics2.AnalyticsReporter
import app.billing.PayDialogHelper
import app.ads.AdManager
import app.ui.binding.PayFragmentBinding
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.pay.PayActivity
import com.tools.web.hi.browser.ui.pay.PayViewModel
import app.binding.TextBindingAdapters
import xl.CoroutineLauncher
import kotlin.jvm.internal.Lambda
import toast.ToastHelper

/**
 * Click, product-list and status callbacks for [PayActivity]; [actionId] selects the action.
 */
class PayClickListener(
    @JvmField val activity: PayActivity,
    @JvmField val actionId: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Ids 0-7 expect a View, and 9-10 a nullable product list. Any other id takes a nullable
        // Boolean (8: after the back ad, null when none was shown). A wrong argument type throws ClassCastException.
        when (actionId) {
            0, 1, 2, 3, 4, 5, 6, 7 -> handleClick(p1 as View)
            8 -> onStatusUpdate(p1 as Boolean?)
            9, 10 -> onProductsLoaded(p1 as List<GoodsItem?>?)
            else -> onStatusUpdate(p1 as Boolean?)
        }
        // Every id returns Unit, since the callers only use this as a click or observer lambda.
        return Unit
    }

    fun handleClick(v: View) {
        // The selection is read once before the branch, so ids 1 to 3 compare against the plan
        // that was chosen before this click.
        val selected = activity.selectedPlan
        when (actionId) {
            0 -> {
                AnalyticsReporter.reportOnce("HB_subs_restore", null)
                PayActivity.getLazyModel(activity).show()
                val mgr = activity.billingManager
                // The loading dialog is shown first, but restore runs only once billing is ready,
                // and not at all when the activity has no billing manager.
                mgr?.whenReady(PurchaseHandler(activity))
            }
            // 1-3: Selection logic
            1 -> {
                val plans = activity.plans
                // Index 0 is set when it differs from the current plan, and a null or empty list
                // also sets it. Example: with plans A and B and B selected, index 0 is set; with A
                // selected, nothing changes.
                if (plans == null || plans.isEmpty() || selected?.goodsId != plans[0]?.goodsId) {
                    PayActivity.setSelectedIndex(activity, 0)
                }
            }

            2 -> {
                val plans = activity.plans
                // The size check guards plans[1]: with a single plan the condition is already true
                // and index 1 is set without reading the list.
                if (plans == null || plans.size <= 1 || selected?.goodsId != plans[1]?.goodsId) {
                    PayActivity.setSelectedIndex(activity, 1)
                }
            }

            3 -> {
                val plans = activity.plans
                if (plans == null || plans.size <= 2 || selected?.goodsId != plans[2]?.goodsId) {
                    PayActivity.setSelectedIndex(activity, 2)
                }
            }

            4 -> {
                // Level-one users only close the screen, while other users need a selected plan
                // before the purchase flow starts with its goods id.
                if (PayDialogHelper.isLevelOne()) {
                    activity.finish()
                } else if (selected == null) {
                    ToastHelper.show(R.string.select_plan_to_continue_to)
                } else {
                    activity.billingManager?.launchPurchaseFlow(
                        activity,
                        selected.goodsId
                    )
                }
            }

            5 -> {
                // The loading dialog is shown before the status reload, and the status branch of
                // onStatusUpdate dismisses it again.
                PayActivity.getLazyModel(activity).show()
                (activity.viewModel as PayViewModel).loadStatus()
            }

            6 -> {
                activity.finish()
            }

            else -> {

                // Any id outside 0 to 6 that reaches handleClick, which through invoke is only 7,
                // opens subscription management.
                AnalyticsReporter.reportOnce("HB_subs_manage", null)
                // Open Google Play subscription management page
                activity?.let { context ->
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse("https://play.google.com/store/account/subscriptions")
                        // Tying the intent to the Play Store package makes startActivity throw
                        // when that app cannot handle it, which moves control to the fallback.
                        setPackage("com.android.vending")
                    }

                    try {
                        context.startActivity(intent)
                        // Open subscriptions in Play Store
                    } catch (e: Throwable) {
                        // Fallback: Open app page
                        val fallbackIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")
                        )
                        // A failure of the fallback is swallowed as well, so this click never
                        // throws to its caller.
                        runCatching {
                            context.startActivity(fallbackIntent)
                            // Open app page
                        }.onFailure {
                            e.localizedMessage
                        }
                    }
                }
            }
        }
    }

    /**
     * Id 9 receives in-app products, and any other id receives the subscription plans; null
     * entries are dropped before either list is stored.
     */
    fun onProductsLoaded(list: List<GoodsItem?>?) {
        when (actionId) {
            9 -> {
                activity.billingManager?.inAppItems = list?.filterNotNull()

                // Product details are requested after the in-app items are stored, then the plan
                // views are redrawn.
                activity.billingManager?.requestProducts(false, null, null)
                activity.refreshPlans()
            }

            else -> {
                // The plan section and header are shown, the button section is hidden and the
                // loading dialog is dismissed once the plans arrive.
                val planLayout: View = PayActivity.getBinding(activity).planLayout
                planLayout.visibility = View.VISIBLE
                val d: PayFragmentBinding = activity.binding!! as PayFragmentBinding
                d.headerLayout.visibility = View.VISIBLE
                d.buttonLayout.visibility = View.GONE
                activity.lazyModel.value.dismiss()
                activity.billingManager?.subscriptionItems = list?.filterNotNull()

                // The activity's plans are set from the same filtered list, so the selection
                // clicks compare against exactly the stored subscription items.
                activity.plans = list?.filterNotNull()
                // Request products unless billing is already busy
                if (activity.billingManager?.let { billing ->
                        billing.isConnecting()
                            || billing.isQueryingProducts()
                            || billing.isQueryingPurchases()
                            || billing.isPurchasing()
                    } != true) {
                    activity.billingManager?.requestProducts(false, null, null)
                }

                // The list must not be null at this point. Its size decides which of the feature,
                // banner and footer rows are visible, with each discount label hidden. Example:
                // two plans show the feature and banner rows and hide the footer row.
                when (list!!.size) {
                    3 -> {
                        d.featureLayout.visibility = View.VISIBLE
                        d.tvOff0.visibility = View.GONE
                        d.bannerLayout.visibility = View.VISIBLE
                        d.tvOff1.visibility = View.GONE
                        d.footerLayout.visibility = View.VISIBLE
                        d.tvOff2.visibility = View.GONE
                    }

                    2 -> {
                        d.featureLayout.visibility = View.VISIBLE
                        d.tvOff0.visibility = View.GONE
                        d.bannerLayout.visibility = View.VISIBLE
                        d.tvOff1.visibility = View.GONE
                        d.footerLayout.visibility = View.GONE
                        d.tvOff2.visibility = View.GONE
                    }

                    1 -> {
                        d.featureLayout.visibility = View.VISIBLE
                        d.tvOff0.visibility = View.GONE
                        d.bannerLayout.visibility = View.GONE
                        d.tvOff1.visibility = View.GONE
                        d.footerLayout.visibility = View.GONE
                        d.tvOff2.visibility = View.GONE
                    }

                    0 -> {
                        // An empty list keeps the rows' current visibility and fills all three
                        // rows with blank text and a zero discount; sizes above three change no
                        // rows here.
                        d.item0Title.text = " "
                        d.item0Detail.text = " "
                        d.tvOff0.text = "0% OFF"
                        d.item1Title.text = " "
                        d.item1Detail.text = " "
                        d.tvOff1.text = "0% OFF"
                        d.item2Title.text = " "
                        d.item2Detail.text = " "
                        d.tvOff2.text = "0% OFF"
                    }
                }
                activity.refreshPlans()
                // The flag starts the shimmer only once per activity, so later plan lists skip it.
                if (!activity.unusedFlag) {
                    activity.unusedFlag = true
                    d.loadingView.startShimmer()
                    CoroutineLauncher.launch(TextBindingAdapters.lifecycleScope(activity)) { startShimmer(activity) }
                }
            }
        }
    }

    fun onStatusUpdate(status: Boolean?) {
        when (actionId) {
            8 -> {
                // The home insert is shown and the screen closed only while the activity is alive;
                // the status value itself is not read.
                if (!activity.isActivityDestroyed) {
                    AdManager.showInsert(
                        activity, "Back_Home_insert"
                    )
                    activity.finish()
                }
            }

            else -> {
                // A status result dismisses the loading dialog and switches from the plan view to
                // the button view, hiding the action and header sections.
                PayActivity.getLazyModel(activity).dismiss()
                val d: PayFragmentBinding = activity.binding!! as PayFragmentBinding
                d.planLayout.visibility = View.GONE
                d.buttonLayout.visibility = View.VISIBLE
                d.actionLayout.visibility = View.GONE
                d.headerLayout.visibility = View.GONE
            }
        }
    }
}
