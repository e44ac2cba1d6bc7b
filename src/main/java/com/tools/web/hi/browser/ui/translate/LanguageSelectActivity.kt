/*
 * Runs the translator's language picker screen with a banner ad above the list. initView reads the
 * requested pair, the side being picked and the global flag from the intent, falls back to the
 * stored pair, and hands them to LanguageSelectVM. initData sets up the status bar, the counter
 * observer and the list. onResume works out how much of the 20-second banner cycle is left, then
 * either reloads through updateBanner at once or starts a timer job. updateBanner and onResume
 * share lastBannerTime, bannerShown, bannerVisible and bannerAd, and onDestroy cancels the timer
 * and calls onReady on the held banner.
 */
package com.tools.web.hi.browser.ui.translate

import app.binding.TextBindingAdapters
import app.ads.AdManager
import app.ads.AdState
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import app.aihub.BannerVisibilityListener
import app.ads.AbstractBidAd
import app.billing.PayDialogHelper
import app.ui.SystemBars
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import app.browser.listeners.ActionDispatcher
import kotlinx.coroutines.Job
import app.translate2.ChatPollingCoroutine
import app.translate2.LanguageListScrollListener
import xl.CoroutineLauncher
import app.ui.binding.LanguageSelectBinding
import app.pdf.FunctionObserver
import app.dialog.BaseActivity
import app.news.sync.TranslateHelper
import androidx.lifecycle.ViewModelProvider as ViewModelLocator

class LanguageSelectActivity : BaseActivity() {

    override val binding: LanguageSelectBinding
        get() = dataBinding as LanguageSelectBinding

    override val viewModel: LanguageSelectVM
        get() = baseViewModel as LanguageSelectVM
    var scrollOffset: Int = 0
    /**
     * startBannerTimer launches a new job only when this is null or no longer active, so timer
     * jobs never stack.
     */
    var bannerJob: Job? = null
    /**
     * Elapsed-realtime at which updateBanner last requested a banner; it stays 0 until the first
     * request.
     */
    var lastBannerTime: Long = 0
    /**
     * Elapsed-realtime of the last updateBanner call that got past the VIP and initialization
     * checks, used for the 500 ms debounce.
     */
    var lastRefreshTime: Long = 0
    /**
     * A request that returns null keeps the previous banner, and whether this is set decides
     * whether the banner views are shown.
     */
    var bannerAd: AbstractBidAd? = null
    /**
     * Set true by each path that skips a request and after a request that leaves no banner;
     * onResume reloads at once while it is true.
     */
    var bannerShown: Boolean = true
    var bannerVisible: Boolean = true

    override fun createViewModel(): LanguageSelectVM {
        return ViewModelLocator(this).get(LanguageSelectVM::class.java)
    }

    override fun createBinding(): LanguageSelectBinding {
        return LanguageSelectBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val intent = getIntent()
        if (intent != null) {
            val src = intent.getStringExtra("nejrtkhqwer")
            val tgt = intent.getStringExtra("iojiogjald")
            val global = intent.getBooleanExtra("pirtoiwaht", true)
            val fromSelected = intent.getBooleanExtra("uwrqwhweer", true)

            // An absent extra falls back to the stored pair; with a null intent nothing is applied
            // and the view model keeps the stored pair it was built with.
            val srcFinal = src ?: TranslateHelper.getSourceLanguage()
            val tgtFinal = tgt ?: TranslateHelper.getTargetLanguage()

            viewModel.applyLanguages(fromSelected, srcFinal, tgtFinal, global)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        setLightStatusBar(!CoroutineLauncher.isDarkMode())
        SystemBars.drawBehindStatusBar(this, getColor(R.color.transparent_80))
        val screenHeight: Int = CoroutineLauncher.getStatusBarHeight()
        // The screen draws behind the status bar, so a top padding of the bar's height keeps the
        // target text below it.
        binding!!.targetText.setPadding(0, screenHeight, 0, 0)
        viewModel.counter.observe(
            this,
            FunctionObserver(3, ActionDispatcher(this, 15))
        )
        binding!!.languageList.setOnScrollListener(LanguageListScrollListener(this))
        binding!!.languageList.setItemAnimator(null)
    }

    fun updateBanner(force: Boolean) {
        try {
            // Checks run in order: destroyed screen, VIP (hides the banner and stops), initialized
            // app, debounce, paused screen and an ad already showing; a new banner is requested
            // only when all of them pass.
            if (this.isActivityDestroyed) return

            if (PayDialogHelper.isVip()) {
                binding!!.flBanner.setVisibility(View.GONE)
                binding!!.vBannerLine.setVisibility(View.GONE)
                this.bannerVisible = false
                return
            }
            if (BaseApplication.isInitialized) {
                val shouldShow = this.bannerAd != null
                val v = if (shouldShow) View.VISIBLE else View.GONE
                binding!!.flBanner.setVisibility(v)
                binding!!.vBannerLine.setVisibility(v)
                this.bannerShown = true
                return
            }
            val currentTime = SystemClock.elapsedRealtime()
            // Calls less than 500 ms apart only refresh the visibility of the current banner
            val isWithinDebounce = currentTime - this.lastRefreshTime in 1..499
            // The time is stored even on debounced calls, so calls that keep arriving under 500 ms
            // apart stay debounced. For example, a last refresh at 10,000 and a call at 10,300
            // give 300, which only syncs visibility, while a gap of 0 falls outside 1..499 and
            // goes on to a request.
            this.lastRefreshTime = currentTime

            if (isWithinDebounce) {
                val shouldShow = this.bannerAd != null
                val v = if (shouldShow) View.VISIBLE else View.GONE
                binding!!.flBanner.setVisibility(v)
                binding!!.vBannerLine.setVisibility(v)
                return
            }
            if (this.isPaused) {
                val shouldShow = this.bannerAd != null
                val v = if (shouldShow) View.VISIBLE else View.GONE
                binding!!.flBanner.setVisibility(v)
                binding!!.vBannerLine.setVisibility(v)
                this.bannerShown = true
                return
            }
            if (AdState.isAdShowing()) {
                val shouldShow = this.bannerAd != null
                val v = if (shouldShow) View.VISIBLE else View.GONE
                binding!!.flBanner.setVisibility(v)
                binding!!.vBannerLine.setVisibility(v)
                this.bannerShown = true
                return
            }
            this.bannerShown = false
            // The listener gets the time of the previous request, read before lastBannerTime moves
            // to now.
            val refreshTime = this.lastBannerTime
            this.lastBannerTime = SystemClock.elapsedRealtime()

            binding!!.flBanner.setVisibility(View.VISIBLE)
            binding!!.vBannerLine.setVisibility(View.VISIBLE)
            this.bannerVisible = true

            val callback = BannerVisibilityListener(this, refreshTime, 2)
            // The scene follows the side being picked: the source gives HB_Trans_Lang_from_banner
            // and the target gives HB_Trans_Lang_to_banner.
            val adScene =
                if ((viewModel.fromSelected.getValue() as Boolean)) "HB_Trans_Lang_from_banner" else "HB_Trans_Lang_to_banner"
            val newAd = AdManager.showBannerAd(
                this,
                binding!!.flBanner,
                adScene,
                force,
                false,
                callback,
                Gravity.TOP
            )
            if (newAd != null) {
                this.bannerAd = newAd
            }
            val finalVisible = if (this.bannerAd != null) View.VISIBLE else View.GONE
            binding!!.flBanner.setVisibility(finalVisible)
            binding!!.vBannerLine.setVisibility(finalVisible)
            // bannerShown ends true only when no banner is held, so the next onResume tries again
            // at once.
            this.bannerShown = finalVisible != View.VISIBLE
        } catch (e: Throwable) {
            e.message
        }
    }

    fun startBannerTimer(delay: Long) {
        if (this.bannerJob == null || !this.bannerJob!!.isActive) {
            this.bannerJob =
                CoroutineLauncher.launch(
                    TextBindingAdapters.getLifecycleScope(this),
                    null,
                    null,
                    { this@LanguageSelectActivity.ChatPollingCoroutine(this, delay) },
                    3
                )
        }
    }

    override fun onDestroy() {
        if (this.bannerJob != null) {
            this.bannerJob!!.cancel(null)
        }
        if (this.bannerAd != null) {
            this.bannerAd!!.onReady()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        try {
            val currentTime = SystemClock.elapsedRealtime()
            // The banner is refreshed every 20 seconds
            val remaining = 20000 - (currentTime - this.lastBannerTime)
            // For example, a last request at 5,000 ms and now 17,000 ms leave 8,000 ms. With a
            // timer already active, the banner is reloaded now and a full 20-second timer started
            // only if the cycle has run out, bannerShown is set or bannerVisible is false;
            // otherwise the running timer is left alone.
            if (this.bannerJob != null && this.bannerJob!!.isActive) {
                if (remaining <= 0 || this.bannerShown || !bannerVisible) {
                    if (this.bannerJob != null) {
                        this.bannerJob!!.cancel(null)
                    }
                    updateBanner(false)
                    startBannerTimer(20000L)
                }
            } else {
                // With no active timer, one starts for the time left, which is zero or negative
                // once the cycle has run out.
                startBannerTimer(remaining)
            }
        } catch (e: Throwable) {
            e.message
        }
    }

    companion object {
        /** The screen's binding (the language list), read while the screen exists. */
        @JvmStatic
        fun bindingOf(activity: LanguageSelectActivity): LanguageSelectBinding = activity.binding

        /** Opens the language list for the pair [src] to [tgt]; [fromSelected] picks the source side. */
        @JvmStatic
        fun open(activity: android.app.Activity, src: String?, tgt: String?, fromSelected: Boolean) {
            // The global flag is not put, so initView reads it as true and a choice made here is
            // saved as the default pair.
            val intent = android.content.Intent(activity, LanguageSelectActivity::class.java)
                .putExtra("nejrtkhqwer", src)
                .putExtra("iojiogjald", tgt)
                .putExtra("uwrqwhweer", fromSelected)
            activity.startActivity(intent)
        }
    }
}
