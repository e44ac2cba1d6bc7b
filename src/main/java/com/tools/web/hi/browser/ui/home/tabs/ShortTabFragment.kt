/*
 * Runs the home screen's short-video tab: a ViewPager2 of video rows whose current row is played
 * or paused as pages change and as the fragment is shown, hidden, paused or resumed. initData
 * feeds view-model LiveData into the page status, pull-to-refresh and pager, and bindView
 * registers the page-change callbacks. A banner ad goes through loadBanner, which checks VIP
 * status, a 500 ms repeat guard, app-level checks and visibility before asking AdManager. A
 * 20-second timer held in autoRefreshJob paces reloads, and pageViewReported ties one analytics
 * report and one banner refresh to each visible stretch.
 */
package com.tools.web.hi.browser.ui.home.tabs

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewpager2.widget.ViewPager2
import pricing.CheckBindingAdapters
import app.ads.AbstractBidAd
import app.ads.AdManager
import app.analytics2.AnalyticsReporter
import app.billing.PayDialogHelper
import app.billing2.findRecyclerView
import app.bookmark.DispatchListener
import androidx.lifecycle.ViewModelProvider
import xl.CoroutineLauncher
import app.dialog.BaseActivity
import app.home.listeners.runShortRefresh
import app.home.tasks.BannerCallback
import kotlinx.coroutines.Job
import kotlin.lazy
import app.shortvideo.ui.VideoViewHolder
import app.binding.TextBindingAdapters
import app.ui.binding.HomeBaseBinding
import app.ui.binding.ShortVideoListBinding
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.base.BaseFragment
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.home.MainActivity
import com.tools.web.hi.browser.ui.video.ShortVideoVM
import support.util.InternalUtils

/**
 * 首页短视频Fragment
 */
class ShortTabFragment : BaseFragment<ShortVideoListBinding, ShortVideoVM>() {
    /**
     * Being true, this makes refreshBanner reload the banner whenever a timer is running, whatever
     * time is left.
     */
    val alwaysRefresh: Boolean = true
    /**
     * Holds only this class's simple name, so the contains checks in refreshBanner,
     * onHiddenChanged and onPause pass while the list stays as built.
     */
    private val allowedFragments = arrayListOf(ShortTabFragment::class.java.simpleName)
    /**
     * The last non-null ad from AdManager.showBannerAd; whether it is set decides if flBanner and
     * vBannerLine are shown.
     */
    var bannerAd: AbstractBidAd? = null
    private var autoRefreshJob: Job? = null // 自动刷新任务
    /**
     * elapsedRealtime of the last banner request; refreshBanner subtracts it to find the rest of
     * the 20-second window.
     */
    private var lastBannerTime = 0L
    var retryCount = 0
    /**
     * Wall-clock time of the previous loadBanner call, for the 500 ms repeat guard.
     */
    private var lastRefreshTime = 0L
    /**
     * Set when a load returned no ad, so the next refreshBanner shows the container again.
     */
    var needsBanner = false
    /**
     * Consumed once, by initView or onBecomeVisible, and cleared before use so the same video is
     * not applied twice.
     */
    var pendingVideoId: Long? = null
    var initialized = false

    /**
     * Reset on every hide and pause, so the next show or resume reports a page view and refreshes
     * the banner once.
     */
    private var pageViewReported = false

    /**
     * Lazy, so bindView registers one shared callback instance.
     */
    private val pageChangeListener = lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Plays the newly selected row; pausePlayer and resumePlayer then act on the
                // pager's currentItem.
                activatePage(binding!!.viewPager, position)

                pausePlayer()
                resumePlayer()

                // Banner errors are swallowed so they cannot break page selection.
                try {
                    refreshBanner("pageChangeListener_onPageSelected")
                } catch (ignored: Throwable) { }

            }
        }
    }

    /**
     * ViewPager2 keeps its pages in an inner RecyclerView; the holder is null when that position
     * is not laid out, and then nothing plays.
     */
    fun activatePage(
        pager: androidx.viewpager2.widget.ViewPager2,
        position: Int
    ) {
        val recyclerView = pager.findRecyclerView()

        val viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder? = recyclerView.findViewHolderForAdapterPosition(position)
        if (viewHolder != null) {
            viewHolder.bindingAdapterPosition
        }
        if (viewHolder is VideoViewHolder) {
            viewHolder.playCurrentItem()
        }
    }

    override fun createViewModel(): BaseViewModel = ViewModelProvider(this).get(ShortVideoVM::class.java)
    override fun createBinding(inflater: LayoutInflater) = ShortVideoListBinding.inflate(layoutInflater)


    /**
     * Runs only while attached to an activity; the pending video id goes to the first load and is
     * then cleared.
     */
    override fun initView() {

        if (activity != null) {
            val video = pendingVideoId
            pendingVideoId = null
            viewModel.loadInitial(video)
        }
    }

    override fun initData() {
        viewModel.pageState().observe(this) { value ->
            CheckBindingAdapters.setPageStatus(binding!!.pageStatus, value)
        }

        val binding = binding!!
        binding.refreshLayout.setOnRefreshListener(
            DispatchListener(
                this,
                5
            )
        )

        viewModel.refreshFinished().observe(this) { value ->
            CheckBindingAdapters.setRefreshFinished(binding.refreshLayout, value)
        }

        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            // Lifecycle events are only traced; nothing else happens here
            TAG
            event.toString()
        })

        viewModel.updatedItem().observe(this) { value ->
            CheckBindingAdapters.setFirstVisible(binding.viewPager, value)
        }
        // A reported video moves the tab on to the next one; a loaded page plays the row the pager settles on.
        viewModel.actionEvent.observe(this, androidx.lifecycle.Observer(app.home.listeners.ShortTabActionCallback(this, 1)))
        viewModel.refreshLive.observe(this, androidx.lifecycle.Observer(app.home.listeners.ShortTabActionCallback(this, 2)))
    }

    override fun bindView(view: View) {
        val topInset = CoroutineLauncher.topInset()

        val binding: ShortVideoListBinding = binding!!
        binding.paddingView.setPadding(0, topInset, 0, 0)

        val pager = binding.viewPager
        // One page each side stays bound, so neighbouring holders exist when the page callback
        // resets their players.
        pager.offscreenPageLimit = 1
        pager.findRecyclerView()
        pager.registerOnPageChangeCallback(pageChangeListener.value)
        // The tab's page changes: the neighbours' players are reset and every fourth swipe shows an interstitial.
        pager.registerOnPageChangeCallback(app.home.listeners.ShortTabPageCallback(this))
    }


    /**
     * Example: lastBannerTime 100 000 ms, now 108 000 ms gives leftTime 12 000. With a timer
     * running, the banner reloads now and a fresh 20 000 ms timer starts; with none, a timer of 12
     * 000 ms is scheduled and nothing loads here. With lastBannerTime still 0, leftTime is
     * negative.
     */
    fun refreshBanner(fromFunc: String) {
        try {

            if (!allowedFragments.contains(ShortTabFragment::class.java.simpleName)) {
                val binding = binding
                binding!!.flBanner.visibility = View.GONE
                binding.vBannerLine.setVisibility(View.GONE)
                return
            }

            // A previous load found no ad, so the container is shown again before the retry.
            if (needsBanner) {
                val b: ShortVideoListBinding = binding!!
                b.flBanner.visibility = View.VISIBLE
                b.vBannerLine.setVisibility(View.VISIBLE)
            }

            // 当间隔小于20秒，单次刷新保护
            val current = SystemClock.elapsedRealtime() - lastBannerTime
            val leftTime = 20_000L - current
            if (autoRefreshJob?.isActive == true) {
                if (leftTime <= 0 || alwaysRefresh || !needsBanner) {
                    // Cancelling first matters: scheduleRefresh returns early while a job is
                    // active, so without it the new 20-second timer would not start.
                    autoRefreshJob?.cancel(null)
                    loadBanner(false)
                    // 重新启动计时器
                    scheduleRefresh(20_000 )
                }
            } else {

                scheduleRefresh(leftTime)
            }



        } catch (ignored: Throwable) {
        }
    }


    /**
     * Does nothing while hidden; otherwise it scrolls to a pending video, shows MainActivity's
     * toolbar and updates the window, with errors swallowed.
     */
    fun onBecomeVisible() {

        if (isHidden) return
        try {

            pendingVideoId?.let {
                pendingVideoId = null
                viewModel.scrollToVideo(it)

            }

            val actually = activity ?: return
            if (actually is MainActivity) {
                // Returning here also skips the window update below.
                if (app.ads.AdState.isBusy()) return
                if (!actually.isActivityDestroyed()) {
                    (actually.binding!! as HomeBaseBinding).toolbarInclude.rootLayout.visibility = View.VISIBLE
                }
            }

            activity?.window?.let {
                CheckBindingAdapters.updateWindow(it, false)
            }

        } catch (ignored: Throwable) {
        }
    }

    override fun onDestroy() {
        bannerAd?.onReady()
        super.onDestroy()
    }

    /**
     * Hiding pauses playback, cancels the banner timer and tells the activity; showing resumes
     * playback, reports the page once and runs onBecomeVisible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            pausePlayer()
            pageViewReported = false
            if (allowedFragments.contains(ShortTabFragment::class.java.simpleName)) {
                autoRefreshJob?.cancel(null)
            }
            (activity as? MainActivity)?.onFragmentPaused(ShortTabFragment::class.java.simpleName, "onHiddenChanged")
        } else {
            resumePlayer()

            if (!pageViewReported) {
                pageViewReported = true
                // A show after a hide reports HB_Player_page_view, while onResume reports
                // HB_Short_page_view; whichever runs first while the flag is false sends its
                // event.
                AnalyticsReporter.reportOnce("HB_Player_page_view", null)
                refreshBanner("onHiddenChanged")
                (activity as? MainActivity)?.onFragmentResumed(ShortTabFragment::class.java.simpleName, "onHiddenChanged")
            }
            onBecomeVisible()
        }
    }


    /**
     * A hidden tab was already paused in onHiddenChanged, so only a visible one is paused here.
     */
    override fun onPause() {
        super.onPause()
        // 页面暂停时停止播放
        if (!isHidden) {
            pausePlayer()
        }
        try {
            pageViewReported = false
            if (allowedFragments.contains(ShortTabFragment::class.java.simpleName)) {
                autoRefreshJob?.cancel(null)
            }
            (activity as? MainActivity)?.onFragmentPaused(ShortTabFragment::class.java.simpleName, "onHiddenChanged")
        } catch (ignored: Exception) {

        }
    }

    /**
     * The page view and banner refresh fire only if no show or resume has already done so since
     * the last hide or pause.
     */
    override fun onResume() {
        super.onResume()
        // 页面恢复时恢复播放
        if (!isHidden) {
            resumePlayer()
        }
        onBecomeVisible()

        if (!pageViewReported) {
            pageViewReported = true
            AnalyticsReporter.reportOnce("HB_Short_page_view", null)
            refreshBanner("onResume")
            (activity as? MainActivity)?.onFragmentResumed(ShortTabFragment::class.java.simpleName, "onResume")
        }
    }

    /**
     * Acts on the holder at currentItem; if that row is not laid out or is not a VideoViewHolder,
     * nothing happens.
     */
    fun pausePlayer() {

        val binding = binding!!
        val viewPager = binding.viewPager
        val recyclerView = viewPager.findRecyclerView()
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(viewPager.currentItem)

        if (viewHolder is VideoViewHolder) {
            viewHolder.pausePlayback()
        }
    }

    fun resumePlayer() {

        val binding = binding!!
        val viewPager = binding.viewPager
        val recyclerView = viewPager.findRecyclerView()
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(viewPager.currentItem)

        if (viewHolder is VideoViewHolder) {
            viewHolder.resumePlayback()
        }

    }

    /**
     * Each early return only matches the container to whether bannerAd exists; a new request is
     * made only after every check passes.
     */
    fun loadBanner(isImmediate: Boolean) {
        val actually = activity
        val activity = if (actually is BaseActivity) actually else null
        if (activity == null) {
            return
        }
        // VIP users get no banner, and needsBanner is cleared so refreshBanner won't show the
        // container again.
        if (PayDialogHelper.isVip()) {
            val binding = binding
            binding!!.flBanner.visibility = View.GONE
            binding.vBannerLine.setVisibility(View.GONE)
            needsBanner = false
            return

        }

        // 记录当前时间
        val currentTime = System.currentTimeMillis()
        val deltaTime = currentTime - lastRefreshTime
        // Example: calls 300 ms apart give deltaTime 300, so the second returns early; since
        // lastRefreshTime is updated before the return, a run of calls every 300 ms keeps being
        // skipped. A delta of 0 is not treated as a repeat.
        val sameTime = (deltaTime >= 1 && deltaTime < 500)
        lastRefreshTime = currentTime
        if (sameTime) {
            val bannerView = bannerAd != null
            val binding = binding
            binding!!.flBanner.visibility = if (bannerView) View.VISIBLE else View.GONE
            binding.vBannerLine.setVisibility(if (bannerView) View.VISIBLE else View.GONE)
            return
        }

        if (!BaseApplication.canLoadAds()) {
            val bannerView = bannerAd != null
            val binding = binding
            binding!!.flBanner.visibility = if (bannerView) View.VISIBLE else View.GONE
            binding.vBannerLine.setVisibility(if (bannerView) View.VISIBLE else View.GONE)
            return
        }

        if (BaseApplication.isInitialized) {
            val bannerView = bannerAd != null
            val binding = binding
            binding!!.flBanner.visibility = if (bannerView) View.VISIBLE else View.GONE
            binding.vBannerLine.setVisibility(if (bannerView) View.VISIBLE else View.GONE)
            return
        }


        // 页面不可见时不加载广告
        if (isHidden) {
            val bannerView = bannerAd != null
            val binding = binding
            binding!!.flBanner.visibility = if (bannerView) View.VISIBLE else View.GONE
            binding.vBannerLine.setVisibility(if (bannerView) View.VISIBLE else View.GONE)
            return
        }
        // Stamped before the request, so the 20-second window counts from this attempt even when
        // no ad comes back.
        needsBanner = false
        lastBannerTime = SystemClock.elapsedRealtime()

        val binding: ShortVideoListBinding = binding!!
        // The result is kept only when non-null, so an earlier ad stays in bannerAd if this call
        // returns null.
        AdManager.showBannerAd(
            activity,
            binding.flBanner,
            "HB_Short_Banner",
            isImmediate,
            true,
            BannerCallback(1, this, activity),
            0b10000
        )?.let { bannerAd = it }

        val bannerView = bannerAd != null
        binding.flBanner.visibility = if (bannerView) View.VISIBLE else View.GONE
        binding.vBannerLine.setVisibility(if (bannerView) View.VISIBLE else View.GONE)
        // With no ad, needsBanner makes the next refreshBanner reopen the container.
        needsBanner = !bannerView
    }


    // ========== 自动刷新机制 ==========

    fun scheduleRefresh(delayMillis: Long) {
        // At most one timer runs; a call while one is active is ignored, even with a different
        // delay.
        if (autoRefreshJob?.isActive == true) return

        autoRefreshJob = CoroutineLauncher.launch(
            TextBindingAdapters.scopeOf(this),
            null,
            null,
            { runShortRefresh(this, delayMillis, this@ShortTabFragment) },
            3
        )
    }

    companion object {
        /**
         * Simple class name used as this fragment's log tag.
         */
        val TAG = InternalUtils.getSimpleClassName(ShortTabFragment::class.java)

        /** Plays the page at [position] of [pager] (the deferred step after a scroll settles). */
        @JvmStatic
        fun activatePage(fragment: ShortTabFragment, pager: androidx.viewpager2.widget.ViewPager2, position: Int) =
            fragment.activatePage(pager, position)

        /** Drops the short-video list state kept across screens (position, url, media, rows). */
        @JvmStatic
        fun resetCache() {
            app.sharing.events.AdCacheManager.lastPosition = 0
            app.sharing.events.AdCacheManager.lastUrl = null
            app.sharing.events.AdCacheManager.lastMedia = null
            app.sharing.events.AdCacheManager.lastItems = null
        }
    }

}
