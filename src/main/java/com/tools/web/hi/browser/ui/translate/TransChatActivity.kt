/*
 * Chat-style translation screen. initView binds the view model's LiveData to a list adapter, the
 * settings dialog and TransChatCallback, and initData sets up the status bar, ad preloading, the
 * settings button and Back. updateBanner skips loading for VIP users, when
 * BaseApplication.isInitialized is true, within 500 ms of its previous call, while paused, or when
 * AdState asks it to pause. Otherwise it shows a banner, and a skipped refresh keeps the area
 * visible while an ad object is held. scheduleRefresh runs at most one delayed updateBanner at a
 * time, and onResume restarts it on a 20 s interval measured from lastBannerLoadTime.
 */
package com.tools.web.hi.browser.ui.translate

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import ep.ViewUtils
import app.billing.PayDialogHelper
import app.ads.AdState
import app.dialog.BaseActivity
import app.ui.binding.TransChatBinding
import app.ui.binding.ActivityTransChatBinding
import app.dialog2.TextDialog
import app.translate2.TransChatCallback
import app.translate2.TransChatProvider
import androidx.databinding.DataBindingUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModelProvider
import app.analytics2.AnalyticsReporter
import app.ads.AbstractBidAd
import app.ads.AdManager
import xl.CoroutineLauncher
import app.billing.AdPreloader
import app.aihub.BannerVisibilityListener

class TransChatActivity : BaseActivity() {

    override val binding: ActivityTransChatBinding
        get() = dataBinding as ActivityTransChatBinding

    override val viewModel: TransChatVM
        get() = baseViewModel as TransChatVM

    // 上次调用 updateBanner 的时间（用于过滤 500ms 内的重复调用）
    private var lastClickTime = 0L
    // 上次加载 banner 的时间
    var lastBannerLoadTime = 0L
    // 延迟刷新 banner 的 Job
    private var bannerJob: Job? = null
    // 当前 banner 广告对象
    var bannerAd: AbstractBidAd? = null
    /**
     * Created on first use by the observers set up in initView.
     */
    private val chatAdapter by lazy { TransChatAdapter() }
    /**
     * Created on first use; the settings button shows it and every getResultVisible emission
     * dismisses it.
     */
    private val settingDialog by lazy { TransSettingDialog(this) }
    /** The loading dialog shown while a message is translated (TransChatCallback kind 0). */
    val primaryDialog by lazy { TransChatProvider(this, 0)() as TextDialog }
    /** The included list layout (layout_trans_chat_list) of activity_trans_chat. */
    val secondaryBinding by lazy { TransChatProvider(this, 2)() as TransChatBinding }
    /** banner 当前未展示（跳过刷新或加载失败）*/
    private var bannerHidden = true
    /** banner 区域可展示（VIP 用户为 false）*/
    var bannerVisible = true

    override fun createBinding(): ActivityTransChatBinding {
        // Inflated with no parent and not attached to one.
        return DataBindingUtil.inflate(layoutInflater, com.tools.web.hi.browser.R.layout.activity_trans_chat, null, false)
    }

    override fun createViewModel(): TransChatVM {
        return ViewModelProvider(this).get(TransChatVM::class.java)
    }

    override fun initView() {
        // getEvents3 has two observers: this one redraws the whole list, and the one below passes
        // the value to TransChatCallback kind 0.
        viewModel.getEvents3().observe(this) { chatAdapter.notifyDataSetChanged() }
        viewModel.getTranslationResults().observe(this) { chatAdapter.submitList(it) }
        viewModel.getResultVisible().observe(this) { settingDialog.dismiss() }
        // The loading dialog follows the translation in flight; a user without VIP who turns on the AI engine gets the VIP page.
        viewModel.getEvents3().observe(this) { TransChatCallback(this, 0)(it) }
        // Pending text goes to TransChatCallback kind 2.
        viewModel.getPendingText().observe(this) { TransChatCallback(this, 2)(it) }
    }

    override fun initData(savedInstanceState: Bundle?) {
        AnalyticsReporter.reportOnce("HB_AI_trans_dialog", null)
        setLightStatusBar(!CoroutineLauncher.isDarkMode())
        // Starts ad preloading with the application instance as soon as the screen sets up.
        AdPreloader.preload(BaseApplication.getInstance())
        ViewUtils.setStatusBarColor(this, getColor(R.color.trans_chat_status_bar))
        CoroutineLauncher.setOnClick(binding.ivSetting) { settingDialog.show() }
        // Back finishes the screen directly through this dispatcher callback, with no
        // interstitial.
        onBackPressedDispatcher.addCallback { finish() }
    }

    /**
     * 加载或刷新底部 banner 广告。
     */
    fun updateBanner(normal: Boolean) {
        runCatching {
            if (isActivityDestroyed) return

            /* VIP 用户：隐藏 banner 区域 */
            if (PayDialogHelper.isVip()) {
                binding.flBanner.visibility = View.GONE
                binding.vBannerLine.visibility = View.GONE
                bannerVisible = false
                return@runCatching
            }

            // Here and on each later early return, visibility follows whether an ad object is
            // held, so an earlier banner stays on screen while no new one loads.
            if (BaseApplication.isInitialized) {
                val hasAds = bannerAd != null
                binding.flBanner.visibility = if (hasAds) View.VISIBLE else View.GONE
                binding.vBannerLine.visibility = if (hasAds) View.VISIBLE else View.GONE
                bannerHidden = true
                return@runCatching
            }

            /* 500ms 内的重复调用不刷新 banner */
            val now = SystemClock.elapsedRealtime()
            // Checked before the pause check and without touching bannerHidden, so a repeated call
            // within 1 to 499 ms leaves bannerHidden as it was.
            val isFalseClick = now - lastClickTime in 1..499
            lastClickTime = now

            if (isFalseClick) {
                val hasAds = if (bannerAd != null) true else false
                binding.flBanner.visibility = if (hasAds) View.VISIBLE else View.GONE
                binding.vBannerLine.visibility = if (hasAds) View.VISIBLE else View.GONE
                return@runCatching
            }

            /* Activity 暂停时跳过刷新 */
            if (isPaused) {
                val hasAds = bannerAd != null
                binding.flBanner.visibility = if (hasAds) View.VISIBLE else View.GONE
                binding.vBannerLine.visibility = if (hasAds) View.VISIBLE else View.GONE
                bannerHidden = true
                return@runCatching
            }

            if (AdState.shouldPauseBanner()) {
                val hasAds = if (bannerAd != null) true else false
                binding.flBanner.visibility = if (hasAds) View.VISIBLE else View.GONE
                binding.vBannerLine.visibility = if (hasAds) View.VISIBLE else View.GONE
                bannerHidden = true
                return@runCatching
            }

            if (AdState.shouldPauseBanner()) {
                val hasAds = if (bannerAd != null) true else false
                binding.flBanner.visibility = if (hasAds) View.VISIBLE else View.GONE
                binding.vBannerLine.visibility = if (hasAds) View.VISIBLE else View.GONE
                bannerHidden = true
                return@runCatching
            }

            bannerHidden = false
            // The previous load time goes to BannerVisibilityListener before it is overwritten.
            val lastLoadTime = lastBannerLoadTime
            // 记录本次加载时间
            lastBannerLoadTime = SystemClock.elapsedRealtime()

            binding.flBanner.visibility = View.VISIBLE
            binding.vBannerLine.visibility = View.VISIBLE
            bannerVisible = true

            val adChloud = AdManager.showBannerAd(this, binding.flBanner, "HB_Trans_dia_banner", normal, false,
                BannerVisibilityListener(this, lastLoadTime, 4))

            // A null result keeps the earlier ad, so the area hides only if no ad has been held
            // yet.
            if (adChloud != null) {
                bannerAd = adChloud
            }

            val isVisible = bannerAd != null
            binding.flBanner.visibility = if (isVisible) View.VISIBLE else View.GONE
            binding.vBannerLine.visibility = if (isVisible) View.VISIBLE else View.GONE
            bannerHidden = !isVisible
        }.onFailure { e -> e.message }
    }

    fun scheduleRefresh(delayMs: Long) {
        // Only one delayed refresh exists at a time. It runs updateBanner once and does not
        // schedule the next one; onResume does that.
        if (bannerJob?.isActive != true) {
            bannerJob = lifecycleScope.launch {
                delay(delayMs)
                updateBanner(false)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending refresh and releases the held ad.
        bannerJob?.cancel()
        bannerAd?.destroy()
    }

    override fun onResume() {
        super.onResume()
        runCatching {
            // 距离下次刷新剩余的时间（刷新间隔 20s）
            val elapsed = SystemClock.elapsedRealtime() - lastBannerLoadTime
            // Example: a last load at 50,000 ms and a current time of 62,000 ms give an elapsed
            // time of 12,000 and remainingMs of 8,000. Before any load, lastBannerLoadTime is 0,
            // so remainingMs is negative and delay returns at once.
            val remainingMs = 20_000L - elapsed
            val job = bannerJob
            // A pending job is kept unless the interval is used up, the banner is marked not
            // shown, or the area is off. In those cases it is cancelled, updateBanner runs now,
            // and a full 20 s job replaces it.
            if (job?.isActive == true) {
                // 已到期或 banner 未展示：立即刷新并重新计时
                if (remainingMs <= 0 || bannerHidden || !bannerVisible) {
                    job.cancel()
                    updateBanner(false)
                    scheduleRefresh(20_000L)
                }
            } else {
                // With no pending job, wait only the time left, such as 8,000 ms in the example
                // above.
                scheduleRefresh(remainingMs)
            }
        }.onFailure { it.message }
    }

    companion object
}
