/*
 * Shows the ad-free subscription offer: a highlighted headline, a price line filled in later, and
 * buttons that start the subscription flow or close the dialog. initData gets the shared
 * BillingManager (creating it under a lock if absent), marks AdState.isPayDialogShowing, reports
 * HB_ads_free_show with the source, and starts setupItemsCoroutine off the main thread.
 * showPriceText renders a price string and keeps a shimmer animation running. onDismiss resets the
 * showing flag, stops the shimmer loop and clears the billing manager's listeners.
 */
package app.dialog2

import android.content.DialogInterface
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import api.model.GoodsItem
import app.analytics2.AnalyticsReporter
import app.billing2.BillingManager
import app.ads.MmkvCache
import androidx.lifecycle.ViewModelProvider
import app.dialog.BaseDialogFragment
import app.ui.binding.ShimmerPlaceholderBinding
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.base.SimpleViewModel
import app.ads.AdState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import xl.CoroutineLauncher

class PayDialog : BaseDialogFragment<ShimmerPlaceholderBinding, SimpleViewModel>() {

    /**
     * The shared instance found or created in initData. It stays null if no activity was attached
     * then, and in that case the pay button does nothing.
     */
    @JvmField
    var billingManager: BillingManager? = null
    /**
     * The endless shimmer loop started by showPriceText; onDismiss cancels it.
     */
    var pendingJob: Job? = null
    /**
     * The offer handed to launchSubscriptionFlow. While it is null, the pay button does nothing.
     */
    @JvmField
    var config: GoodsItem? = null
    @JvmField
    var loadingDialog: TextDialog? = null
    /**
     * Entry point of the dialog. A value of 0 reports home and any other value reports ads; only 1
     * also records SHOW_PAY_DIALOG_TIME. For example, 2 reports ads but saves no time.
     */
    var source = 0

    companion object {
        /** The mode the dialog opens in (the ad-free offer). */
        @JvmField
        val DEFAULT_MODE = 0
    }


    override fun createViewModel(): SimpleViewModel {
        return ViewModelProvider(this).get(SimpleViewModel::class.java)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ShimmerPlaceholderBinding {
        return ShimmerPlaceholderBinding.inflate(inflater)
    }

    override fun initObservers() {
        val viewBinding = binding!!
        CoroutineLauncher.setClickListener(viewBinding.tvPay) {
            config?.let { billingManager?.launchSubscriptionFlow(requireActivity(), it) }
        }
        // The restore button and a tap on the root both just close the dialog.
        CoroutineLauncher.setClickListener(viewBinding.tvRestore) {
            dismissAllowingStateLoss()
        }
        CoroutineLauncher.setClickListener(viewBinding.root) {
            dismissAllowingStateLoss()
        }
    }

    override fun initData() {
        activity?.let {
            loadingDialog = TextDialog(it)
            // 双重检查获取单例
            var manager = BillingManager.instance
            // A new instance is built from the application context, so the shared manager holds no
            // reference to this activity.
            if (manager == null) {
                synchronized(BillingManager) {
                    manager = BillingManager.instance
                    if (manager == null) {
                        manager = BillingManager(it.applicationContext)
                        BillingManager.instance = manager
                    }
                }
            }
            billingManager = manager

            // When the stored flag is set, the cached query result is dropped and the flag is
            // written back as false, so the reset happens once for each time the flag is set.
            if (MmkvCache.getBoolean("sersedtyjdgaraffhtc", false)) {
                manager!!.queryResult = null
                MmkvCache.put(false, "sersedtyjdgaraffhtc")
            }
        }

        // Reset to false in onDismiss.
        AdState.isPayDialogShowing = true
        AnalyticsReporter.reportEventWithArg("HB_ads_free_show", if (source == 0) "home" else "ads")

        if (source == 1) {
            MmkvCache.put(System.currentTimeMillis(), "SHOW_PAY_DIALOG_TIME")
        }

        val fullText = getString(R.string.ask_title)
        val spannable = SpannableString(fullText)

        // 获取要加粗的文本
        val boldText = getString(R.string.ask_title_bold)
        // indexOf finds the first occurrence. If the bold phrase is not in the title, the title is
        // shown without styling. For a title "Go ad-free today" with bold text "ad-free", the span
        // runs from 3 to 10.
        val startIndex = spannable.indexOf(boldText)

        if (startIndex >= 0) {
            val endIndex = startIndex + boldText.length

            // 设置颜色
            val color = requireActivity().getColor(R.color.color_horoscope)

            spannable.setSpan(
                ForegroundColorSpan(color),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // 设置加粗
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding!!.subtitleText.text = spannable

        // The offer is read from the cached goods list on the IO dispatcher (its price is shown on
        // the main thread); no offer closes the dialog.
        lifecycleScope.launch(Dispatchers.IO) {
            setupItemsCoroutine(this@PayDialog)
        }

    }

    /**
     * Puts the formatted price into ask_price_title, colours and bolds that inner part, and then
     * starts the shimmer. For example, if ask_price yields "$4.99/month" (11 characters) found at
     * index 10, the span covers 10 to 21.
     */
    fun showPriceText(price: String) {
        // 创建完整字符串
        val priceText = getString(R.string.ask_price, price)
        val spannable = SpannableString(getString(R.string.ask_price_title, priceText))

        // 获取要加粗的文本
        val startIndex = spannable.indexOf(priceText)

        if (startIndex >= 0) {
            val endIndex = startIndex + priceText.length

            // 设置颜色
            context?.let {
                spannable.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(it, R.color.color_accent_primary)),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // 设置加粗
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding!!.titleText.text = spannable
        binding!!.shimmerFrame.startShimmer()
        // The shimmer starts at once. After 1500 ms, a loop restarts it every 100 ms until
        // pendingJob is cancelled or the lifecycle scope ends.
        lifecycleScope.launch {
            delay(1500)
            val shimmerFrame = binding!!.shimmerFrame
            pendingJob = lifecycleScope.launch {
                while (true) {
                    shimmerFrame.startShimmer()
                    delay(100) // 控制动画速度
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        AdState.isPayDialogShowing = false
        // Any error during cleanup, such as a null binding, is swallowed, so the flag reset above
        // and super.onDismiss still run.
        try {
            binding!!.shimmerFrame.stopShimmer()
            pendingJob?.cancel()
            billingManager?.listeners?.clear()
        }catch (_: Throwable){}
        super.onDismiss(dialog)
    }
}
