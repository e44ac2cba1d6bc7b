/*
 * Text translation screen that keeps its translation state in TransVM and loads and refreshes a
 * bottom banner ad through updateBanner. initView starts a coroutine that, through
 * startTranslation, calls updateBanner after 500 ms. onResume hands the timed refresh to
 * TransActivityCallback, and a done state of true from the view model cancels the pending job.
 * initData connects the view model's LiveData to the input icons and links keyboard, focus and
 * Back handling, so Back first closes an open keyboard. onDestroy cancels the job and destroys the
 * held ad.
 */
package com.tools.web.hi.browser.ui.translate

import app.bus.EventBus
import android.os.Bundle
import android.os.SystemClock
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui.SystemBars
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import ep.ViewUtils
import app.billing.PayDialogHelper
import app.ads.AdState
import app.insert.StateHolder
import app.aihub.BannerVisibilityListener
import app.dialog.BaseActivity
import app.ui.binding.TranslateBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModelProvider
import app.analytics2.AnalyticsReporter
import app.ads.AbstractBidAd
import app.ads.AdManager
import xl.CoroutineLauncher
import app.anim.AnimBindings
import app.translate2.TransActivityCallback

/**
 * 文本翻译 Activity
 */
class TransActivity : BaseActivity() {

    /**
     * Casts the base class's dataBinding on each read, so a binding of another type would throw
     * ClassCastException here.
     */
    override val binding: TranslateBinding
        get() = dataBinding as TranslateBinding

    override val viewModel: TransVM
        get() = baseViewModel as TransVM
    // 上次调用 updateBanner 的时间（用于过滤 500ms 内的重复调用）
    private var lastClickTime = 0L
    // 上次加载 banner 的时间
    var lastBannerLoadTime = 0L
    // 当前 banner 广告对象
    var bannerAd: AbstractBidAd? = null
    /** banner 当前未展示（跳过刷新或加载失败）*/
    var bannerHidden = true
    /** banner 区域可展示（VIP 用户为 false） */
    var bannerVisible = true
    // 延迟刷新 Job
    var translateJob: Job? = null

    override fun createBinding(): TranslateBinding {
        return TranslateBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): TransVM {
        return ViewModelProvider(this).get(TransVM::class.java)
    }

    override fun initView() {
        lifecycleScope.launch {
            startTranslation(500, false)
        }
    }

    /**
     * 加载或刷新底部 banner 广告。
     */
    fun updateBanner(normal: Boolean) {
        // Any exception thrown in the block is caught and only its message is read, so a failing
        // ad call leaves the fields as they were set up to that point.
        runCatching {
            // Because runCatching is inline, this bare return leaves updateBanner itself, not only
            // the block.
            if (isActivityDestroyed) return

            /* VIP 用户：隐藏 banner 区域 */
            if (PayDialogHelper.isVip()) {
                binding.flBanner.visibility = View.GONE
                binding.vBannerLine.visibility = View.GONE
                bannerVisible = false
                return@runCatching
            }

            // When BaseApplication.isInitialized is true the load is skipped and only marked as
            // not shown, and the views keep their current visibility.
            if (BaseApplication.isInitialized) {
                bannerHidden = true
                return@runCatching
            }

            /* Activity 暂停时跳过刷新 */
            if (isPaused) {
                bannerHidden = true
                return@runCatching
            }

            if (AdState.shouldPauseBanner()) {
                bannerHidden = true
                return@runCatching
            }

            /* 500ms 内的重复调用不刷新 banner */
            val now = SystemClock.elapsedRealtime()
            // Compares against the previous call, not the previous load. With the last call at
            // 10,000 ms and this one at 10,300 ms, the difference of 300 is in range and the call
            // is skipped. A difference of 0, or of 500 or more, passes, and the first call passes
            // because lastClickTime starts at 0.
            val isFalseClick = now - lastClickTime in 1..499
            // Updated even for skipped calls, so calls arriving every 300 ms keep being skipped
            // after the first one.
            lastClickTime = now

            if (isFalseClick) return@runCatching

            bannerHidden = false
            // The previous load time is kept before being overwritten and is handed to
            // BannerVisibilityListener.
            val lastLoadTime = lastBannerLoadTime
            // 记录本次加载时间
            lastBannerLoadTime = SystemClock.elapsedRealtime()

            binding.flBanner.visibility = View.VISIBLE
            binding.vBannerLine.visibility = View.VISIBLE
            bannerVisible = true

            val adChloud = AdManager.showBannerAd(this, binding.flBanner, "HB_Trans_txt_banner", normal, true,
                BannerVisibilityListener(this, lastLoadTime, 3))

            // A null result keeps the earlier ad object, so the banner area stays visible whenever
            // any ad has been held before.
            if (adChloud != null) {
                bannerAd = adChloud
            }

            val isVisible = bannerAd != null
            binding.flBanner.visibility = if (isVisible) View.VISIBLE else View.GONE
            binding.vBannerLine.visibility = if (isVisible) View.VISIBLE else View.GONE
            bannerHidden = !isVisible
        }.onFailure { e -> e.message }
    }

    /**
     * 若当前没有运行中的延迟任务，则启动一个新的任务。
     */
    fun startTranslation(retryDelayMs: Long, bothModels: Boolean) {
        // A call while a job is still waiting or running is ignored, including its delay and flag.
        // After that job completes or is cancelled, a new one can start.
        if (translateJob?.isActive != true) {
            translateJob = lifecycleScope.launch {
                delay(retryDelayMs)
                // The flag is passed to updateBanner as its normal argument.
                updateBanner(bothModels)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reset on every return, so the observer in initData sees false and leaves translateJob
        // alone until the view model sets true again.
        viewModel.getDoneState().value = false
        // A pair picked elsewhere (the language list) shows on return. The bus, as LiveEventBus does, delivers
        // LanguageChangedEvent at once, so following it here would read the swap's pair half-written.
        viewModel.onLanguageChanged()
        // The 20 s banner refresh: the time left since the last load, as the other translate screens do on resume.
        TransActivityCallback(this, 1)(false)
    }

    override fun onStop() {
        super.onStop()
        // Stops AdPreloader whenever the screen leaves the foreground.
        app.billing.AdPreloader.cancel()
    }

    override fun initData(savedInstanceState: Bundle?) {
        AnalyticsReporter.reportOnce("HB_AI_trans_txt", null)
        setLightStatusBar(!CoroutineLauncher.isDarkMode())
        SystemBars.drawBehindStatusBar(this, getColor(R.color.page_background))
        binding.root.setPadding(0, CoroutineLauncher.getStatusBarHeight(), 0, 0)
        CoroutineLauncher.setOnClick(binding.ivBack) {
            onBackPressed()
        }
        // Any event posted under StateHolder's class name closes this screen, whatever its
        // payload.
        EventBus.get(StateHolder::class.java.name).observe<Any?>(this) { finish() }
        viewModel.getDoneState().observe(this) { isLoading ->
            if (isLoading) {
                // A true done state cancels the delayed banner job, and nothing here restarts it.
                translateJob?.cancel()
            }
        }
        viewModel.getStepState().observe(this) { isProgressVisible ->
            if (isProgressVisible != 2) {
                viewModel.setStartIcon(binding.iconClose.drawable)
                viewModel.setEndIcon(binding.iconSend.drawable)
            }
        }
        viewModel.getErrorText().observe(this) { errorText ->
            if (!errorText.isNullOrEmpty()) {
                viewModel.setStartIcon(binding.iconClose.drawable)
                viewModel.setEndIcon(binding.iconSend.drawable)
            }
        }
        viewModel.getCountState().observe(this) { upload ->
            if (upload > 0) {
                viewModel.setStartIcon(binding.iconClose.drawable)
                viewModel.setEndIcon(binding.iconSend.drawable)
            }
        }
        // A keyboard height of zero or less means the keyboard was closed, so the input loses
        // focus, which in turn runs the focus listener below.
        ViewUtils.setKeyboardListener(window) { height ->
            if (height <= 0) {
                binding.inputText.clearFocus()
            }
        }
        viewModel.setStartIcon(binding.iconClose.drawable)
        viewModel.setEndIcon(binding.iconSend.drawable)
        binding.inputText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                ViewUtils.hideKeyboard(this)
            }
        }
        // Makes link spans in the source text respond to taps.
        binding.sourceText.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the pending banner job and releases the held ad.
        translateJob?.cancel()
        bannerAd?.destroy()
    }

    override fun onBackPressed() {
        // 键盘弹出时先收起键盘
        if (ViewUtils.getKeyboardHeight(window) > 0) {
            ViewUtils.hideKeyboard(this)
            return
        }
        AnimBindings.showInterstitial(
            this,
            AdManager.loadInterstitial(this, "HB_Trans_back_insert", null, true, false),
            false
        ) {
            super.onBackPressed()
        }
    }

    companion object {
        /** The screen's binding, as the screen's callbacks read it. */
        @JvmStatic
        fun getBinding(activity: TransActivity): TranslateBinding = activity.binding
    }
}
