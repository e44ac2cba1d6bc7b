/*
 * Hosts the vertical short video pager and a bottom banner ad. initData reads the optional
 * media_id and position extras into ShortVideoVM, moves the pager, registers the page listener and
 * wires refresh and the observers. The lifecycle callbacks pause, resume or reset the bound
 * VideoViewHolder. updateBanner decides whether to hide the banner, reuse the current one or
 * request a new one. onResume schedules a one-shot startAutoAdvance job that calls updateBanner
 * once the rest of a 20 second window, measured from bannerShownAtMs, has passed.
 */
package com.tools.web.hi.browser.ui.video

import android.os.Bundle
import android.os.SystemClock
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.ads.AdManager
import app.home.tasks.BannerCallback
import app.ads.AbstractBidAd
import app.billing.PayDialogHelper
import app.ui.binding.ShortVideoFragmentBinding
import app.ui.SystemBars
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.home.tabs.ShortTabFragment
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import support.util.InternalUtils as ClassNameUtil
import app.billing2.findRecyclerView
import app.dialog.BaseActivity
import app.shortvideo.ui.ShortVideoClickLambda
import app.shortvideo.ui.ShortVideoPageListener
import app.shortvideo.ui.VideoViewHolder
import pricing.CheckBindingAdapters
import xl.CoroutineLauncher

class ShortVideoActivity : BaseActivity() {
    companion object {
        const val defaultIndex = 0
        val TAG = ClassNameUtil.getSimpleClassName(ShortVideoActivity::class.java)
    }

    var autoPlay = false

    /**
     * Built on first access, when initData registers it with the pager.
     */
    private val pageChangeCallback =
        lazy { ShortVideoPageListener(this) }

    var pendingPosition: Int = 0

    var bannerAd: AbstractBidAd? = null

    /** Whether the banner is showing (the banner listener keeps it). */
    var bannerShown = false
    /**
     * At most one job runs at a time; it calls updateBanner(false) once after its delay.
     */
    private var autoAdvanceJob: Job? = null
    /**
     * elapsedRealtime of the last banner request; it stays 0 until a request is made, so the first
     * onResume usually finds the 20 s window already over.
     */
    private var bannerShownAtMs: Long = 0L
    private var lastBannerCheckTs: Long = 0L // 记录上次检查横幅的时间戳

    val keepBannerOnResume: Boolean = true
    private var bannerHiddenByAd: Boolean = false

    /** The bottom banner is hidden because no ad was available. */
    val bannerHidden: Boolean
        get() = bannerHiddenByAd

    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this).get(ShortVideoVM::class.java)
    }

    override fun createBinding(): ViewDataBinding {
        return ShortVideoFragmentBinding.inflate(layoutInflater)
    }

    override fun initView() {
        (viewModel as ShortVideoVM).reload()

    }

    override fun initData(savedInstanceState: Bundle?) {
        SystemBars.drawBehindStatusBar(this, getColor(R.color.black))
        window.navigationBarColor = getColor(R.color.black)

        val binding = this.binding as ShortVideoFragmentBinding
        binding.root.setPadding(0, CoroutineLauncher.statusBarHeight(), 0, 0)
        CheckBindingAdapters.setLightStatusBars(window, false)

        val mediaId = if (intent.hasExtra("media_id")) {
            intent.getLongExtra("media_id", 0)
        } else {
            null
        }
        // Absent extras give null; position falls back to defaultIndex for the view model, but the
        // pager is only moved when the extra is present.
        val position = if (intent.hasExtra("position")) {
            intent.getIntExtra("position", defaultIndex)
        } else {
            null
        }
        val from = null

        (viewModel as ShortVideoVM).setMediaId(mediaId)
        (viewModel as ShortVideoVM).position = position ?: defaultIndex
        (viewModel as ShortVideoVM).setSource(from)

        // The jump happens before the page listener is registered, so that listener does not see
        // it.
        position?.let {
            binding.viewPager.setCurrentItem(it, false)
        }

        binding.viewPager.apply {
            offscreenPageLimit = 1 // skip extra off-screen pages
            registerOnPageChangeCallback(pageChangeCallback.value)
        }
        binding.refreshLayout.setOnRefreshListener {
            (viewModel as ShortVideoVM).reload()
        }

        (viewModel as ShortVideoVM).actionEvent.observe(this, Observer(ShortVideoClickLambda(this, 0)))
        (viewModel as ShortVideoVM).loadState.observe(this, Observer(ShortVideoClickLambda(this, 1)))
    }

    /**
     * Resets the short tab cache and calls playCurrentItem on the video holder at [position], if it is bound.
     */
    fun refreshHolderAt(pager: ViewPager2, position: Int) {
        val recyclerView = pager.findRecyclerView()

        // Null when that position is not laid out, in which case nothing is played.
        val holder = recyclerView.findViewHolderForAdapterPosition(position)

        ShortTabFragment.resetCache()

        holder?.bindingAdapterPosition

        if (holder is VideoViewHolder) {
            holder.playCurrentItem()
        }
    }

    /**
     * Branches in order: VIP hides the banner and its line and clears bannerHiddenByAd. A call 1
     * to 499 ms after the previous one, a config that is not ready, or
     * BaseApplication.isInitialized each only match visibility to whether bannerAd exists.
     * Otherwise a new banner is requested with force = isAppEnter.
     */
    fun updateBanner(isAppEnter: Boolean) {
        if (PayDialogHelper.isVip()) {
            val binding = this.binding as ShortVideoFragmentBinding
            binding.flBanner.isVisible = false
            binding.vBannerLine.isVisible = false
            bannerHiddenByAd = false
            return
        }

        val now = System.currentTimeMillis()
        val sinceLastCheck = now - lastBannerCheckTs
        // Example: calls 300 ms apart count as recent, but calls in the same millisecond (0) or
        // 600 ms apart do not; the first call measures from 0, so it never counts.
        val checkedRecently = sinceLastCheck in 1L..499L
        // 更新上一次自动检查时间，避免频繁刷新
        lastBannerCheckTs = now

        if (checkedRecently) {
            val isAdAvailable = bannerAd != null
            val binding = this.binding as ShortVideoFragmentBinding
            binding.flBanner.isVisible = isAdAvailable
            binding.vBannerLine.isVisible = isAdAvailable
            return
        }

        if (!BaseApplication.isConfigReady()) {
            val isAdAvailable = bannerAd != null
            val binding = this.binding as ShortVideoFragmentBinding

            binding.flBanner.isVisible = isAdAvailable
            binding.vBannerLine.isVisible = isAdAvailable
            return
        }

        if (BaseApplication.isInitialized) {
            val isAdAvailable = bannerAd != null
            val binding = this.binding as ShortVideoFragmentBinding

            binding.flBanner.isVisible = isAdAvailable
            binding.vBannerLine.isVisible = isAdAvailable
            return
        }

        bannerHiddenByAd = false
        bannerShownAtMs = SystemClock.elapsedRealtime()
        val binding = this.binding as ShortVideoFragmentBinding

        AdManager.showBannerAd(
            activity = this,
            container = binding.flBanner,
            scene = "HB_Short_Banner",
            force = isAppEnter,
            listener = BannerCallback(2, this, this)
        )?.apply {
            // A null result keeps the previous bannerAd, so the views can stay visible with an
            // older ad after a failed request.
            bannerAd = this
        }
        val isAdAvailable = bannerAd != null

        binding.flBanner.isVisible = isAdAvailable
        binding.vBannerLine.isVisible = isAdAvailable
        // Becomes true only here, so onResume can show the views again after a request that found
        // no ad.
        bannerHiddenByAd = !isAdAvailable
    }

    private fun startAutoAdvance(delayMs: Long) {
        // An active job is left untouched; a caller that wants a new delay cancels it first, as
        // onResume does.
        if (autoAdvanceJob?.isActive == true) return
        autoAdvanceJob = lifecycleScope.launch {
            // A zero or negative delay runs the update at once.
            if (delayMs > 0) delay(delayMs)
            updateBanner(false)
        }
    }

    override fun onDestroy() {
        val binding = this.binding as ShortVideoFragmentBinding
        val recyclerView = binding.viewPager.findRecyclerView()
        // Every attached VideoViewHolder is reset before super.onDestroy runs.
        recyclerView.children.map(recyclerView::getChildViewHolder).forEach { holder ->
            if (holder is VideoViewHolder) {
                holder.resetState()
            }
        }
        bannerAd?.onReady()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Only the holder at the current item is paused, and only if it is bound and is a
        // VideoViewHolder.
        val binding = this.binding as ShortVideoFragmentBinding
        (binding.viewPager
            .findRecyclerView()
            .findViewHolderForAdapterPosition(binding.viewPager.currentItem) as? VideoViewHolder)
            ?.pausePlayback()
    }

    override fun onResume() {
        super.onResume()
        val binding = this.binding as ShortVideoFragmentBinding
        (binding.viewPager.findRecyclerView().findViewHolderForAdapterPosition(binding.viewPager.currentItem) as? VideoViewHolder)?.resumePlayback()
        try {
            // Views hidden after a failed request are shown again on resume, before any new check
            // runs.
            if (bannerHiddenByAd) {
                binding.flBanner.isVisible = true
                binding.vBannerLine.isVisible = true
            }
            val elapsed = SystemClock.elapsedRealtime() - bannerShownAtMs
            // Example: a banner requested 15 000 ms ago gives remaining 5 000, so with no active
            // job the check runs in 5 s; a negative value runs it at once.
            val remaining = 20_000L - elapsed
            // With keepBannerOnResume true, this branch always refreshes now and schedules the
            // next check 20 000 ms later.
            if (autoAdvanceJob?.isActive == true) {
                if (remaining <= 0 || keepBannerOnResume || !bannerHiddenByAd) {
                    autoAdvanceJob?.cancel()
                    updateBanner(false)
                    startAutoAdvance(20_000L)
                }
            } else {
                startAutoAdvance(remaining)
            }
        } catch (_: Throwable) {
        }
    }
}
