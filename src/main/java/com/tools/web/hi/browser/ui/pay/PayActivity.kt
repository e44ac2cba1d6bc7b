/*
 * Shows a subscription paywall with a paged image banner, up to three plan cards, a restore action
 * and a 30-minute limited-offer countdown. initData sets up the status bar, billing manager and
 * pager. It then either shows the already-subscribed panel or observes the view model's price,
 * status and offer data before asking it to load. refreshPlans builds the plan list from the
 * billing manager, renders the cards and points limitLayout and limitTextView at the card carrying
 * the offer, which updateCountdown then uses to run the timer. Pausing stops that timer and
 * resuming rebuilds it from the stored start time. Back press either opens SaleActivity or shows
 * an interstitial ad first.
 */
package com.tools.web.hi.browser.ui.pay

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ads.AdManager
import app.analytics2.AnalyticsReporter
import app.dialog.BaseActivity
import app.billing.PayDialogHelper
import app.ui.SystemBars
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.base.BaseViewModel
import app.ui.binding.PayFragmentBinding
import app.dialog2.TextDialog
import app.anim.AnimBindings
import api.model.GoodsItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.launcher.FunctionObserver
import app.insert.ActivityCallback
import app.insert.BannerAutoSlideJob
import app.insert.ImageAdapter
import app.insert.PayClickListener
import app.insert.PayCountdownTimer
import app.insert.PayPageChangeListener
import app.billing2.BillingManager2
import app.ads.MmkvCache
import ext.isDarkMode
import ext.onClick as setOnClick
import java.util.concurrent.TimeUnit

class PayActivity : BaseActivity() {

    @JvmField
    val lazyModel: Lazy<TextDialog> = lazy { TextDialog(this) }
    @JvmField
    var selectedIndex = 2
    @JvmField
    var plans: List<GoodsItem>? = null
    @JvmField
    var selectedPlan: GoodsItem? = null
    @JvmField
    var billingManager: BillingManager2? = null
    @JvmField
    var countDownTimer: CountDownTimer? = null
    @JvmField
    var limitLayout: ConstraintLayout? = null
    @JvmField
    var limitTextView: TextView? = null
    @JvmField
    var limitEventSent = false
    @JvmField
    var lifecycleJob: Job? = null
    @JvmField
    var loadJob: Job? = null
    @JvmField
    var fromSource = 9
    @JvmField
    var unusedFlagTwo: Boolean = false
    @JvmField
    var unusedFlag: Boolean = false
    @JvmField
    var countdownMillis: Long = TimeUnit.MINUTES.toMillis(30)

    // Banner images shown by the pager
    @JvmField
    val itemTitleIds = listOf<Int>(
        2131623977,
        2131623974,
        2131623985,
        2131623982,
        2131623954,
    )

    override fun createBinding(): ViewDataBinding = PayFragmentBinding.inflate(layoutInflater)

    override fun createViewModel(): BaseViewModel = ViewModelProvider(this)[PayViewModel::class.java]

    private fun payViewModel(): PayViewModel = viewModel as PayViewModel

    override val binding: PayFragmentBinding
        get() = dataBinding!! as PayFragmentBinding

    private val model: TextDialog
        get() = lazyModel.value

    override fun initView() {
        // Each view gets its own PayClickListener code, so one listener class handles every action
        // on this screen by switching on the integer.
        this.binding.tvRestore.setOnClick(PayClickListener(this, 0))
        this.binding.clItem0.setOnClick(PayClickListener(this, 1))
        this.binding.clItem1.setOnClick(PayClickListener(this, 2))
        this.binding.clItem2.setOnClick(PayClickListener(this, 3))
        this.binding.tvPay.setOnClick(PayClickListener(this, 4))
        this.binding.tvNoNetwork.setOnClick(PayClickListener(this, 5))
        this.binding.tvGreat.setOnClick(PayClickListener(this, 6))
        this.binding.tvManager.setOnClick(PayClickListener(this, 7))
    }

    override fun initData(bundle: Bundle?) {
        SystemBars.setLightStatusBar(this, !isDarkMode())
        SystemBars.drawBehindStatusBar(this, ContextCompat.getColor(this, R.color.colorPrimaryGray))
        // Top padding equal to the status bar height keeps content below the bar that
        // drawBehindStatusBar lets the layout extend under.
        this.binding.root.setPadding(
            0,
            SystemBars.statusBarHeight(),
            0,
            0
        )
        this.billingManager = BillingManager2.getInstance(this).apply {
            // One-shot reset: when the stored flag is true, the manager's subscriptionResult is
            // cleared and the flag is written back as false, so the next launch skips this.
            val purchased = MmkvCache.getBoolean("seredtyjdgrafhtc", false)
            if (purchased) {
                this.subscriptionResult = null
                MmkvCache.put(false, "seredtyjdgrafhtc")
            }
        }
        this.billingManager?.let { manager ->
            val listener = ActivityCallback(this, 0)
            // Registered under a string key so onDestroy can remove exactly this listener by the
            // same key. Both places must use the same string.
            manager.listeners.add(
                "ujwsfwejdso" to listener
            )
        }
        this.fromSource = intent.getIntExtra("VIP_FROM", 9)
        val adapter = ImageAdapter(this.itemTitleIds)
        this.binding.pager.adapter = adapter
        this.binding.pageIndicator.setViewPager(this.binding.pager)
        adapter.registerAdapterDataObserver(this.binding.pageIndicator.adapterDataObserver)
        this.binding.pager.registerOnPageChangeCallback(PayPageChangeListener(this))
        // Picks the first banner page from the launch source, for example source 5 opens page 2
        // and source 2 opens page 0. Unknown sources such as the default 9 fall back to page 1.
        val startIndex = when (fromSource) {
            0, 1 -> 1
            5 -> 2
            6 -> 3
            7 -> 4
            2 -> 0
            else -> 1
        }
        this.binding.pager.setCurrentItem(startIndex, false)
        // Starts the banner's auto-slide job once the pager and indicator are wired.
        refreshData()
        if (PayDialogHelper.isLevelOne()) {
            // Reads the extra again rather than fromSource, with the same default, and skips the
            // VIP event only when the source is 4.
            if (getIntent().getIntExtra("VIP_FROM", 9) != 4) {
                AnalyticsReporter.reportOnce("HB_subs_page_vip", null)
            }
            showPurchaseSuccess()
        } else {
            // Sources without a branch here (for example 3, 4 and the default 9) report no page
            // event.
            when (this.fromSource) {
                0 -> AnalyticsReporter.reportEventWithArg("HB_subs_page", "home")
                1 -> AnalyticsReporter.reportEventWithArg("HB_subs_page", "settings")
                2 -> AnalyticsReporter.reportEventWithArg("HB_subs_page", "HD")
                5 -> AnalyticsReporter.reportEventWithArg("HB_subs_page", "Writing")
                6 -> AnalyticsReporter.reportEventWithArg("HB_subs_page", "Trans")
                7 -> AnalyticsReporter.reportEventWithArg("HB_subs_page", "Tarot")
            }
            this.payViewModel().getPriceData().observe(this, FunctionObserver(28, PayClickListener(this, 9)::invoke))
            this.payViewModel().getStatusData().observe(this, FunctionObserver(28, PayClickListener(this, 10)::invoke))
            this.payViewModel().getOfferData().observe(this, FunctionObserver(28, PayClickListener(this, 11)::invoke))
            // Called after the three observers are attached, so results that loadStatus posts are
            // delivered to them.
            this.payViewModel().loadStatus()
        }
    }

    /**
     * Rebuilds the plan list and redraws the three cards. It can change selectedIndex,
     * selectedPlan, limitLayout and limitTextView, and it starts the countdown when an offer card
     * is shown.
     */
    fun refreshPlans() {
        if (this.isActivityDestroyed()) return
        if (this.plans == null) return
        var updated: List<GoodsItem>? = null
        // The limited offer lasts 30 minutes from the stored start time
        val hasTimer = MmkvCache.getLong("kilFsASSsaasdlDdADsdjSg", 0L).let { l ->
            l != 0L && System.currentTimeMillis() - l <= TimeUnit.MINUTES.toMillis(30L)
        }

        val currentPlan = this.billingManager
        var found = false

        if (hasTimer) {
            // During the offer, the first in-app item takes the place of the subscription item
            // with the same monthType, and its position becomes the selection. If there is no
            // in-app item or no monthType matches, found stays false and the plain subscription
            // list is used.
            val inAppFirst = currentPlan?.inAppItems?.let { if (it.isEmpty()) null else it.first() }
            if (inAppFirst != null) {
                val subs = currentPlan?.subscriptionItems
                if (subs != null) {
                    val mapped = subs.mapIndexed { idx, item ->
                        if (item.monthType == inAppFirst.monthType) {
                            this.selectedIndex = idx
                            found = true
                            inAppFirst
                        } else {
                            item
                        }
                    }
                    updated = mapped
                }
            }
            if (!found) {
                updated = currentPlan?.subscriptionItems
            }
        } else {
            updated = currentPlan?.subscriptionItems
        }

        this.plans = updated

        this.plans?.forEachIndexed { index, item ->
            if (!hasTimer && item.isRecommend == 1) {
                this.selectedIndex = index
            }
            // True only for the slot whose item was swapped for the in-app item, so at most one
            // card gets the offer styling.
            val inApp = found && this.selectedIndex == index
            when (index) {
                0 -> {
                    this.binding.title0Text.text = this.getString(PayDialogHelper.getLevelTitleRes(item.monthType))
                    this.binding.price0Text.text = item.actualPriceDisplay
                    // Values 0 and 8 are View.VISIBLE and View.GONE. During the offer the badge
                    // shows only on the swapped card, otherwise on any card with a non-empty
                    // discount.
                    val visibility = if (if (hasTimer) inApp else !item.discount.isNullOrEmpty()) 0 else 8
                    this.binding.tvOff0.visibility = visibility
                    if (!item.discount.isNullOrEmpty()) {
                        // Example: a discount of "20" is shown as "20% OFF".
                        this.binding.tvOff0.text = item.discount + "% OFF"
                    }
                    if (!(inApp && hasTimer)) {
                        this.binding.tvItem0Bom.visibility = View.GONE
                    } else {
                        this.binding.tvItem0Bom.visibility = View.VISIBLE
                        this.binding.tvItem0Bom.text = item.originalPriceDisplay
                        // The original price is struck through beside the reduced price. The
                        // card's layout and text are then recorded so updateCountdown drives this
                        // card's countdown.
                        this.binding.tvItem0Bom.paintFlags = this.binding.tvItem0Bom.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        this.limitLayout = this.binding.priceLayout
                        this.limitTextView = this.binding.limit0Text
                        this.updateCountdown()
                    }
                }
                1 -> {
                    this.binding.title1Text.text = this.getString(PayDialogHelper.getLevelTitleRes(item.monthType))
                    this.binding.price1Text.text = item.actualPriceDisplay
                    val visibility = if (if (hasTimer) inApp else !item.discount.isNullOrEmpty()) 0 else 8
                    this.binding.tvOff1.visibility = visibility
                    if (!item.discount.isNullOrEmpty()) {
                        this.binding.tvOff1.text = item.discount + "% OFF"
                    }
                    if (!(inApp && hasTimer)) {
                        this.binding.tvItem1Bom.visibility = View.GONE
                    } else {
                        this.binding.tvItem1Bom.visibility = View.VISIBLE
                        this.binding.tvItem1Bom.text = item.originalPriceDisplay
                        this.binding.tvItem1Bom.paintFlags = this.binding.tvItem1Bom.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        this.limitLayout = this.binding.trialLayout
                        this.limitTextView = this.binding.limit1Text
                        this.updateCountdown()
                    }
                }
                2 -> {
                    this.binding.title2Text.text = this.getString(PayDialogHelper.getLevelTitleRes(item.monthType))
                    this.binding.price2Text.text = item.actualPriceDisplay
                    val visibility = if (if (hasTimer) inApp else !item.discount.isNullOrEmpty()) 0 else 8
                    this.binding.tvOff2.visibility = visibility
                    if (!item.discount.isNullOrEmpty()) {
                        this.binding.tvOff2.text = item.discount + "% OFF"
                    }
                    if (!(inApp && hasTimer)) {
                        this.binding.tvItem2Bom.visibility = View.GONE
                    } else {
                        this.binding.tvItem2Bom.visibility = View.VISIBLE
                        this.binding.tvItem2Bom.text = item.originalPriceDisplay
                        this.binding.tvItem2Bom.paintFlags = this.binding.tvItem2Bom.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        this.limitLayout = this.binding.benefitLayout
                        this.limitTextView = this.binding.limit2Text
                        this.updateCountdown()
                    }
                }
            }
        }

        // A previous choice is re-found by goodsId and becomes null if that goods id is no longer
        // listed. Otherwise the item at selectedIndex is taken, and get throws
        // IndexOutOfBoundsException when the list has no entry at that index.
        this.selectedPlan = if (this.selectedPlan != null) {
            this.plans?.find { it.goodsId == this.selectedPlan?.goodsId }
        } else {
            this.plans?.get(this.selectedIndex)
        }

        // Restyles the cards so only the selected one uses the highlighted background and colors.
        // Any index other than 0, 1 or 2 leaves the styling unchanged.
        when (this.selectedIndex) {
            2 -> {
                this.binding.clItem0.setBackgroundResource(R.drawable.fztm)
                this.binding.title0Text.setTextColor(ContextCompat.getColor(this, R.color.colorHintText))
                this.binding.price0Text.setTextColor(ContextCompat.getColor(this, R.color.colorTitleBg))
                this.binding.clItem1.setBackgroundResource(R.drawable.fztm)
                this.binding.title1Text.setTextColor(ContextCompat.getColor(this, R.color.colorHintText))
                this.binding.price1Text.setTextColor(ContextCompat.getColor(this, R.color.colorTitleBg))
                this.binding.clItem2.setBackgroundResource(R.drawable.nhgwv)
                this.binding.title2Text.setTextColor(ContextCompat.getColor(this, R.color.colorbanTextGras))
                this.binding.price2Text.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            }
            0, 1 -> {
                if (this.selectedIndex == 1) {
                    this.binding.clItem0.setBackgroundResource(R.drawable.fztm)
                    this.binding.title0Text.setTextColor(ContextCompat.getColor(this, R.color.colorHintText))
                    this.binding.price0Text.setTextColor(ContextCompat.getColor(this, R.color.colorTitleBg))
                    this.binding.clItem1.setBackgroundResource(R.drawable.nhgwv)
                    this.binding.title1Text.setTextColor(ContextCompat.getColor(this, R.color.colorbanTextGras))
                    this.binding.price1Text.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                } else {
                    this.binding.clItem0.setBackgroundResource(R.drawable.nhgwv)
                    this.binding.title0Text.setTextColor(ContextCompat.getColor(this, R.color.colorbanTextGras))
                    this.binding.price0Text.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    this.binding.clItem1.setBackgroundResource(R.drawable.fztm)
                    this.binding.title1Text.setTextColor(ContextCompat.getColor(this, R.color.colorHintText))
                    this.binding.price1Text.setTextColor(ContextCompat.getColor(this, R.color.colorTitleBg))
                }
                this.binding.clItem2.setBackgroundResource(R.drawable.fztm)
                this.binding.title2Text.setTextColor(ContextCompat.getColor(this, R.color.colorHintText))
                this.binding.price2Text.setTextColor(ContextCompat.getColor(this, R.color.colorTitleBg))
            }
        }
    }

    /**
     * Swaps the plan area, pay button and restore link for the success panel, and also hides any
     * running offer layout.
     */
    fun showPurchaseSuccess() {
        this.binding.tvRestore.visibility = View.GONE
        this.binding.clData.visibility = View.GONE
        this.binding.clBtn.visibility = View.GONE
        this.binding.llBuySuccess.visibility = View.VISIBLE
        this.limitLayout?.visibility = View.GONE
    }

    /** Starts the banner pager's next auto-slide round (after a wrap to the first page). */
    fun restartSlide() {
        // refreshData cancels the current slide job before launching a new one, so restarting
        // never leaves two jobs moving the pager.
        refreshData()
    }

    private fun refreshData() {
        // Cancelling first means only one BannerAutoSlideJob runs. runCatching swallows only
        // exceptions thrown while cancelling or launching, not those raised later inside the
        // coroutine.
        runCatching {
            this.loadJob?.cancel()
            this.loadJob = this.lifecycleScope.launch { BannerAutoSlideJob(this@PayActivity).run() }
        }
    }

    private fun updateCountdown() {
        // Nothing happens until refreshPlans has chosen an offer card, because limitTextView is
        // set only there.
        if (this.limitTextView == null) return
        // Read before any change below, so the expiry branch can tell whether an offer was on
        // screen and needs a redraw.
        val isVisible = this.limitLayout?.visibility == View.VISIBLE
        if (PayDialogHelper.isLevelOne()) {
            this.limitLayout?.visibility = View.GONE
            return
        }
        val startTime = MmkvCache.getLong("kilFsASSsaasdlDdADsdjSg", 0L)
        if (startTime != 0L) {
            val diff = System.currentTimeMillis() - startTime
            val thirtyMinutes = TimeUnit.MINUTES.toMillis(30L)
            if (diff <= thirtyMinutes) {
                val remaining = thirtyMinutes - diff
                // Example: a start 12 minutes ago leaves 18 minutes, so the timer is started with
                // 1,080,000 ms.
                this.countdownMillis = if (remaining < 0) 0L else remaining
                this.limitLayout?.visibility = View.VISIBLE
                if (!this.limitEventSent) {
                    AnalyticsReporter.reportOnce("HB_Limit_home_enter", null)
                    this.limitEventSent = true
                }
            } else if (isVisible) {
                this.limitLayout?.visibility = View.GONE
                // The offer has just expired while visible. Redrawing without the offer cannot
                // loop back here, because refreshPlans calls this method only while the 30 minutes
                // have not passed.
                this.refreshPlans()
            }
        } else {
            this.limitLayout?.visibility = View.GONE
        }
        // Whenever the layout ends up visible, any running timer is replaced by one starting from
        // countdownMillis.
        this.limitLayout?.let { layout ->
            if (layout.visibility == View.VISIBLE) {
                this.countDownTimer?.cancel()
                this.countDownTimer = PayCountdownTimer(this, this.countdownMillis, 0).start()
            }
        }
    }

    override fun onBackPressed() {
        val noBack = MmkvCache.getBoolean("kilASsalDdsdjSg", false)
        val appBackShown = MmkvCache.getBoolean("kilFASSsalDdAsdjSg", false)

        // Goes to SaleActivity when the first stored flag is set. Without that flag it goes there
        // only if the user is not level one, the sale screen has not been shown before and the
        // view model reports paid. In every other case an interstitial is shown first.
        if (noBack || (
                !PayDialogHelper.isLevelOne() &&
                    !appBackShown &&
                    this.payViewModel().getPaid()
                )
        ) {
            // Marks the sale screen as shown, so the view-model-based path can open it only once.
            MmkvCache.put(true, "kilFASSsalDdAsdjSg")
            startActivity(Intent(this, SaleActivity::class.java))
            this.finish()
        } else {
            AnimBindings.showAdThen(
                this,
                AdManager.createInsertAd(
                    this,
                    key = "Back_Home_insert",
                    showLoading = true
                ), false, PayClickListener(this, 8)
            )
        }
    }

    override fun onDestroy() {
        this.lifecycleJob?.cancel()
        // Uses the same key as the registration in initData. Without this the singleton manager
        // would keep a callback holding this activity.
        this.billingManager?.removeListener("ujwsfwejdso")
        this.loadJob?.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The timer is stopped while the screen is hidden. onResume rebuilds it from the stored
        // start time, so the time that passed in the background is still counted.
        this.countDownTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        this.updateCountdown()
    }

    companion object {
        @JvmStatic
        fun getBinding(activity: PayActivity): PayFragmentBinding =
            activity.dataBinding!! as PayFragmentBinding

        @JvmStatic
        fun setSelectedIndex(activity: PayActivity, index: Int) {
            val size = activity.plans?.size ?: 0
            if (index < size) {
                activity.selectedIndex = index
                activity.selectedPlan = activity.plans?.get(index)
            }
            val binding = activity.dataBinding!! as PayFragmentBinding
            when (index) {
                0 -> {
                    binding.clItem0.setBackgroundResource(R.drawable.nhgwv)
                    binding.title0Text.setTextColor(ContextCompat.getColor(activity, R.color.colorbanTextGras))
                    binding.price0Text.setTextColor(ContextCompat.getColor(activity, R.color.colorbanTextGras))
                    binding.clItem1.setBackgroundResource(R.drawable.fztm)
                    binding.title1Text.setTextColor(ContextCompat.getColor(activity, R.color.colorHintText))
                    binding.price1Text.setTextColor(ContextCompat.getColor(activity, R.color.colorHintText))
                    binding.clItem2.setBackgroundResource(R.drawable.fztm)
                    binding.title2Text.setTextColor(ContextCompat.getColor(activity, R.color.colorHintText))
                    binding.price2Text.setTextColor(ContextCompat.getColor(activity, R.color.colorHintText))
                }
                1 -> {
                    binding.clItem0.setBackgroundResource(R.drawable.fztm)
                    binding.title0Text.setTextColor(ContextCompat.getColor(activity, R.color.colorHintText))
                    binding.price0Text.setTextColor(ContextCompat.getColor(activity, R.color.colorHintText))
                    binding.clItem1.setBackgroundResource(R.drawable.nhgwv)
                    binding.title1Text.setTextColor(ContextCompat.getColor(activity, R.color.colorbanTextGras))
                    binding.price1Text.setTextColor(ContextCompat.getColor(activity, R.color.colorbanTextGras))
                    binding.clItem2.setBackgroundResource(R.drawable.fztm)
                    binding.title2Text.setTextColor(ContextCompat.getColor(activity, R.color.colorHintText))
                    binding.price2Text.setTextColor(ContextCompat.getColor(activity, R.color.colorHintText))
                }
                2 -> {
                    binding.clItem0.setBackgroundResource(R.drawable.fztm)
                    binding.title0Text.setTextColor(ContextCompat.getColor(activity, R.color.colorHintText))
                    binding.price0Text.setTextColor(ContextCompat.getColor(activity, R.color.colorHintText))
                    binding.clItem1.setBackgroundResource(R.drawable.fztm)
                    binding.title1Text.setTextColor(ContextCompat.getColor(activity, R.color.colorHintText))
                    binding.price1Text.setTextColor(ContextCompat.getColor(activity, R.color.colorHintText))
                    binding.clItem2.setBackgroundResource(R.drawable.nhgwv)
                    binding.title2Text.setTextColor(ContextCompat.getColor(activity, R.color.colorbanTextGras))
                    binding.price2Text.setTextColor(ContextCompat.getColor(activity, R.color.colorbanTextGras))
                }
            }
            // The pay button text is reset on every selection, whichever card was tapped.
            binding.tvPay.text = activity.getString(R.string.start_now)
        }

        @JvmStatic
        fun getLazyModel(activity: PayActivity): TextDialog {
            return activity.model
        }
    }
}
