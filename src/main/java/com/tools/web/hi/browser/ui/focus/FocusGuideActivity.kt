/*
 * A guide screen that pages through a view animator, shows a banner ad unless the user is VIP, and
 * runs guide loops one after another. Each onResume calls updateBanner, which passes its
 * early-exit checks, requests a banner into bannerAd and calls startFocusGuideLoading. That
 * coroutine waits for any earlier loadJob before launching focus.focusGuideLoop into loadJob.
 * awaitLoadJob lets other code wait for that job, and onDestroy cancels it and destroys the
 * banner.
 */
package com.tools.web.hi.browser.ui.focus

import app.dialog.BaseActivity
import app.ads.AbstractBidAd
import app.ads.AdManager
import app.analytics2.AnalyticsReporter
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import types.AnimationUtils
import app.billing.PayDialogHelper
import app.ui.handlers.ViewCallback
import app.ui.SystemBars
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import app.ui.binding.FocusGuideBinding
import app.media3.AdEventHandler
import xl.CoroutineLauncher
import kotlinx.coroutines.Job as LoadJob
import androidx.lifecycle.ViewModelProvider

class FocusGuideActivity : BaseActivity() {

    override val binding: FocusGuideBinding?
        get() = dataBinding as FocusGuideBinding?

    override val viewModel: FocusGuideVM
        get() = baseViewModel as FocusGuideVM
    /**
     * Handle of the latest guide loop. It is joined before being replaced and cancelled in
     * onDestroy.
     */
    private var loadJob: LoadJob? = null
    /**
     * Last banner returned by AdManager.showBannerAd; a null result keeps the previous one.
     * Whether it is null decides the visibility of the banner and its divider line.
     */
    var bannerAd: AbstractBidAd? = null

    override fun createViewModel(): FocusGuideVM {
        return ViewModelProvider(this).get(FocusGuideVM::class.java)
    }

    override fun createBinding(): FocusGuideBinding {
        return FocusGuideBinding.inflate(layoutInflater)
    }

    override fun initView() {
        intent.getIntExtra("kikdvksduhwassaehf", -1)
        // Clicks on btnNext are routed through a ViewCallback made from this activity.
        CoroutineLauncher.bindClick(binding!!.btnNext, ViewCallback(this, 27))

    }

    override fun initData(savedInstanceState: Bundle?) {
        AnalyticsReporter.reportOnce("HB_QR_How_Scan1", null)
        SystemBars.setLightStatusBar(this, CoroutineLauncher.isDarkTheme().not())
        SystemBars.drawBehindStatusBar(this, getColor(R.color.color_3d3d4e))

        binding!!.root.setPadding(0, SystemBars.statusBarHeight(), 0, 0)
        // Sets the forward enter animation. onBackPressed swaps in animation_back before stepping
        // back a page.
        binding!!.animator.setInAnimation(this, R.anim.animation_enter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both handles are nullable, so a screen that never launched a loop or loaded a banner
        // still closes without error.
        loadJob?.cancel(null)
        bannerAd?.destroy()
    }

    override fun onBackPressed() {
        // When the displayed page is not the last one, default back handling runs. On the last
        // page the animator instead steps back one page. For example, with 3 pages and index 2
        // shown, 2 + 1 < 3 is false, so index 1 is shown next.
        if (binding!!.animator.displayedChild + 1 < binding!!.animator.childCount) {
            super.onBackPressed()
        } else {
            AnalyticsReporter.reportOnce("HB_QR_How_Scan1", null)
            binding!!.animator.setInAnimation(this, R.anim.animation_back)
            binding!!.animator.displayedChild = binding!!.animator.displayedChild - 1
            AnimationUtils.resetAnimation(binding!!.lottie0)
            val lottie1 = binding!!.lottie1
            // Any exception from checking or pausing lottie1 is caught and ignored, so the button
            // text is still restored.
            try {
                if (lottie1.isAnimating) {
                    lottie1.pauseAnimation()
                }
            } catch (e: Throwable) {
            }
            binding!!.btnNext.setText(R.string.txt_have_a_try)
        }
    }

    override fun onResume() {
        super.onResume()

        // Each resume passes false for fromScene.
        updateBanner(false)
    }

    //触发UI
    fun updateBanner(fromScene: Boolean) {
        // VIP users never see the banner or its divider line, and no ad is requested for them.
        if (PayDialogHelper.isVip()) {
            binding!!.flBanner.visibility = View.GONE
            binding!!.vBannerLine.visibility = View.GONE
            return
        }
        // In this case and the next two, no new ad is requested. Visibility only follows whether a
        // banner from an earlier call exists.
        if (BaseApplication.isInitialized) {
            binding!!.flBanner.isVisible = bannerAd != null
            binding!!.vBannerLine.isVisible = bannerAd != null
            return
        }
        if (BaseApplication.isRunning().not()) {
            binding!!.flBanner.isVisible = bannerAd != null
            binding!!.vBannerLine.isVisible = bannerAd != null
            return
        }
        if (this@FocusGuideActivity.isPaused) {
            binding!!.flBanner.isVisible = bannerAd != null
            binding!!.vBannerLine.isVisible = bannerAd != null
            return
        }

        //正常加载广告逻辑
        SystemClock.elapsedRealtime()
        // When this returns null, bannerAd keeps its old value, so a banner from an earlier pass
        // stays visible.
        AdManager.showBannerAd(
            this, binding!!.flBanner,
            "HB_Ad_QR_How_Banner",
            fromScene,
            false,
            AdEventHandler(this, 3),
            48
        )?.also { bannerAd = it }
        binding!!.flBanner.isVisible = bannerAd != null
        binding!!.vBannerLine.isVisible = bannerAd != null
        // Reached on every non-VIP pass that clears the early returns, so each such resume queues
        // another guide loop.
        startFocusGuideLoading()
    }

    //触发执行loadJob
    private fun startFocusGuideLoading() = CoroutineLauncher.launch(lifecycleScope, null, null, {
        focusGuideLoop()
    }, 3)

    // Waits for the previous job before launching a new one
    private suspend fun focusGuideLoop() {
        // Joining first makes loops run in sequence: a later resume waits for the running loop to
        // finish before starting its own.
        loadJob?.join()
        loadJob = CoroutineLauncher.launch(lifecycleScope, null, null, { focus.focusGuideLoop(this, this@FocusGuideActivity) }, 3)

    }

    /** Waits for the running guide loop (FocusGuideStarter). */
    suspend fun awaitLoadJob() {
        // Returns at once if no loop has been launched yet.
        loadJob?.join()
    }

    companion object {
        /** The guide's binding (the page flipper, animations and next button the next-click reads). */
        @JvmStatic
        fun bindingOf(activity: FocusGuideActivity): FocusGuideBinding = activity.binding!!
    }
}
