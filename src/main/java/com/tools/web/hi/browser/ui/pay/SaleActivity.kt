/*
 * Shows a limited-time sale page that counts down a 30-minute window and shows the first in-app
 * product's prices. initView checks a cache key, hooks the billing manager and the price LiveData,
 * asks the view model for the offer and wires the close and pay buttons. initData styles the
 * status bar, places the close button and starts the close-button job. onResume measures the
 * window from a timestamp stored on the first visit, finishes the page once the window is over and
 * restarts the countdown, which onPause stops. The companion exposes the binding and updateOffer
 * to outside helpers.
 */
package com.tools.web.hi.browser.ui.pay

import app.common.bind.ActionAdapter
import app.analytics2.AnalyticsReporter
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.billing2.BillingManager2
import app.ads.MmkvCache
import app.ui.SystemBars
import com.tools.web.hi.browser.R
import app.dialog.BaseActivity
import app.ui.binding.ActivitySaleBinding
import ext.isNightMode
import ext.onClick
import app.insert.ActivityCallback
import app.insert.BackHomeAdAction
import app.insert.CloseButtonShowJob
import app.insert.PayCountdownTimer
import app.insert.SaleClickListener
import app.insert.ShimmerStartJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import api.model.GoodsItem
import app.billing.PayDialogHelper
import androidx.lifecycle.ViewModelProvider
import app.tasks.CallbackRunnable
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

class SaleActivity : BaseActivity() {

    override val binding: ActivitySaleBinding
        get() = dataBinding as ActivitySaleBinding

    override val viewModel: PayViewModel
        get() = baseViewModel as PayViewModel

    /**
     * Null until initView fetches the shared instance.
     */
    var billing: BillingManager2? = null

    var offer: GoodsItem? = null

    val viewModelLazy = lazy(BackHomeAdAction(this, 1))

    override fun createViewModel(): PayViewModel {
        val holder = ViewModelProvider(this)
        return holder.get(PayViewModel::class.java)
    }

    override fun createBinding(): ActivitySaleBinding {
        return ActivitySaleBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Without the key the page closes, and the return skips registering listeners on a
        // finishing activity.
        if (!MmkvCache.containsKey("kilfowfdfgsaldsdjg")) {
            finish()
            return
        }

        val priceView = binding.priceText
        // post defers the runnable until the price view has been attached and laid out.
        priceView.post(CallbackRunnable(priceView, 8))

        billing = BillingManager2.getInstance(this)

        //删除状态（如果有）
        if (MmkvCache.getBoolean("seredtyjdgrafhtc", false)) {
            billing!!.subscriptionResult = null
            // Resetting the flag means the stored result is cleared only once for each time the
            // flag is set.
            MmkvCache.put(false, "seredtyjdgrafhtc")
        }

        // The listener is stored under this key, and onDestroy removes it by the same key, so both
        // must match.
        billing?.listeners?.add(Pair("rfdsffssws", ActivityCallback(this, 1)))
        // The observer is tied to this activity's lifecycle and is attached before loadOffer
        // starts the background job.
        viewModel.getPriceData().observe(this, Observer(SaleClickListener(this, 3)))
        viewModel.loadOffer()

        // Draws the current remainingMillis, which is 30:00 unless it was set earlier, before
        // onResume starts the timer.
        updateCountdown()

        binding.ivClose.onClick(SaleClickListener(this, 0))
        binding.tvPay.onClick(SaleClickListener(this, 1))
    }

    override fun initData(savedInstanceState: Bundle?) {
        SystemBars.setLightStatusBar(
            this, !isNightMode()
        )
        SystemBars.drawBehindStatusBar(
            this, getColor(R.color.white)
        )
        // The page draws behind the status bar, so the close button is pushed down by the status
        // bar height.
        binding.ivClose.layoutParams =
            (binding.ivClose.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = SystemBars.statusBarHeight()
            }

        viewModel.callbackHolder.callback = ActionAdapter(
            BackHomeAdAction(
                this, 0
            ), 1
        )

        lifecycleScope.launch { CloseButtonShowJob(this@SaleActivity).run() }
        AnalyticsReporter.reportOnce("HB_Limit_offer_show", null)
    }

    /**
     * Guards the shimmer start and the shimmer job so they run once per activity instance.
     */
    var exposureReported = false

    /**
     * Does nothing while inAppItems is null. An empty list leaves offer null and the texts
     * unchanged, but the shimmer still starts.
     */
    fun updateOffer() {
        if (billing?.inAppItems != null) {
            offer = billing?.inAppItems?.firstOrNull()
            offer?.apply {
                // The format resource is chosen by monthType and filled with the actual price.
                binding.priceText.text =
                    getString(
                        PayDialogHelper.getLevelDescRes(
                            monthType
                        ), actualPriceDisplay
                    )
                val oldPrice = this.originalPriceDisplay
                // A null or empty original price hides the old-price view. Otherwise the old price
                // is shown with a strike-through.
                if (oldPrice.isNullOrEmpty()) {
                    binding.tvOldPrice.visibility = View.GONE
                } else {
                    binding.tvOldPrice.visibility = View.VISIBLE
                    binding.tvOldPrice.text = getString(
                        PayDialogHelper.getLevelDescRes(
                            monthType
                        ), originalPriceDisplay
                    )
                    // OR-ing keeps the view's existing paint flags.
                    binding.tvOldPrice.paintFlags = binding.tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            }

            // Start the shimmer only once
            if (!exposureReported) {
                exposureReported = true
                binding.shimmerLayout.startShimmer()
                lifecycleScope.launch { ShimmerStartJob(this@SaleActivity).run() }
            }
        }
    }

    var countDownTimer: CountDownTimer? = null
    /**
     * 30 minutes is 1,800,000 ms. onResume overwrites this from the stored start time.
     */
    var remainingMillis = TimeUnit.MINUTES.toMillis(30)
    var timerJob: Job? = null

    /**
     * Example: 754,000 ms gives 754 s, which is 12 min and 34 s, so the string is "12:34". The
     * four characters at indexes 0, 1, 3 and 4 go to four views, skipping the colon. 5 min 7 s
     * pads to "05:07".
     */
    fun updateCountdown() {
        val totalSeconds = remainingMillis / 1000
        val minutes = (totalSeconds / 60)
        val seconds = (totalSeconds % 60)

        val numberFormat = NumberFormat.getInstance(Locale.getDefault())
        val formattedMinutes = numberFormat.format(minutes)
        val formattedSeconds = numberFormat.format(seconds)
        val timeString = String.format(
            "%s:%s",
            formattedMinutes.padStart(2, '0'),
            formattedSeconds.padStart(2, '0'),
        )

        // "mm:ss" has five characters, so views are only written when all four digit positions
        // exist.
        if (timeString.length > 4) {
            binding.originalPriceText.text = timeString[0].toString()
            binding.discountText.text = timeString[1].toString()
            binding.periodText.text = timeString[3].toString()
            binding.actionText.text = timeString[4].toString()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Pads a single side and zeroes the other three. Left is preferred over right, and any
        // horizontal inset wins over the bottom; the top is never padded. Example: system bars
        // left 0 and cutout left 80 gives left padding 80 only.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val cutout = insets.getInsets(WindowInsetsCompat.Type.displayCutout())

            if (systemBars.left != 0 || systemBars.right != 0 || cutout.left != 0 || cutout.right != 0) {
                if (systemBars.left != 0) {
                    v.setPadding(systemBars.left, 0, 0, 0)
                } else if (cutout.left != 0) {
                    v.setPadding(cutout.left, 0, 0, 0)
                } else if (systemBars.right != 0) {
                    v.setPadding(0, 0, systemBars.right, 0)
                } else if (cutout.right != 0) {
                    v.setPadding(0, 0, cutout.right, 0)
                }
            } else if (systemBars.bottom != 0 || cutout.bottom != 0) {
                if (systemBars.bottom != 0) {
                    v.setPadding(0, 0, 0, systemBars.bottom)
                } else if (cutout.bottom != 0) {
                    v.setPadding(0, 0, 0, cutout.bottom)
                }
            }
            // Consuming the insets keeps them from reaching child views.
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onDestroy() {
        // The listener is removed and the timer and job are cancelled before super.onDestroy.
        billing?.removeListener("rfdsffssws")
        countDownTimer?.cancel()
        timerJob?.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Stopping here is safe to undo, because onResume rebuilds the timer from the stored
        // timestamp, so time spent away still counts.
        countDownTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()

        // The page closes straight away when isLevelOne holds.
        if (PayDialogHelper.isLevelOne()) {
            finish()
            return
        }

        // 0 means no start time has been stored yet.
        val dealCreateTime = MmkvCache.getLong("kilFsASSsaasdlDdADsdjSg", 0L)
        if (dealCreateTime != 0L) {
            val dealDiff = System.currentTimeMillis() - dealCreateTime
            // Example: a start 12 minutes ago gives dealDiff 720,000 and remaining 1,080,000 ms,
            // which shows 18:00. A stored time in the future makes dealDiff negative and the
            // remaining time longer than 30 minutes.
            val remainingTime = TimeUnit.MINUTES.toMillis(30) - dealDiff
            if (dealDiff > TimeUnit.MINUTES.toMillis(30)) {
                finish()
                return
            }

            // At exactly 30 minutes the remaining time is 0. The clamp keeps it from going below
            // zero.
            remainingMillis = if (remainingTime >= 0) remainingTime else 0
        } else {
            //第一次启动，写入启动时间戳
            MmkvCache.put(System.currentTimeMillis(), "kilFsASSsaasdlDdADsdjSg")
        }

        // The old timer is cancelled first so two timers never drive the digits at once.
        countDownTimer?.cancel()
        countDownTimer = PayCountdownTimer(this, remainingMillis, 1)
            .start()
    }

    companion object {
        /** The sale page's binding, for the page's helpers outside the class. */
        @JvmStatic
        fun getBinding(activity: SaleActivity): ActivitySaleBinding = activity.binding

        /** Shows the first in-app offer with its prices (the helpers' and billing listener's entry). */
        @JvmStatic
        fun updateOffer(activity: SaleActivity) {
            activity.updateOffer()
        }
    }
}
