/*
 * Runs the home tab: it loads and observes dashboard data, pads the header bars below the status
 * bar, and wires the tab, app bar, layout and scroll-event listeners. Most of its state drives a
 * 20-second native ad refresh cycle. Becoming visible through onResume or onHiddenChanged sets
 * resumed and calls scheduleAdLoad. That call either starts a timer job for the rest of the
 * interval or, when a job is already running and the ad is due or missing, loads at once and
 * restarts a full 20 s timer. Pausing or hiding cancels the job, and showAd passes a chain of
 * guards, each recording hasAd, adReady and needReload, before asking AdManager for a native ad.
 */
package com.tools.web.hi.browser.ui.home.tabs

import android.graphics.Typeface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.ui.SystemBars
import com.google.android.material.tabs.TabLayout
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.base.BaseFragment
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.home.MainActivity
import com.tools.web.hi.browser.ui.home.tabs.vm.HomeVM
import app.callbacks.DispatchLambda
import app.ads.AbstractBidAd as AdLoaderSelector
import app.ads.AdManager
import app.analytics2.AnalyticsReporter
import app.billing2.AppUtils
import app.billing.PayDialogHelper
import app.common.bind.ActionAdapter
import app.browser.listeners.ActionDispatcher
import app.ui.binding.FragmentTabHomeBinding as HomeFragmentBinding
import app.dispatch2.ChangeDispatcher
import app.events.CompletionEvent
import app.news.ScrollCallback
import events.ScrollListener
import app.media3.ActionTask
import app.media3.AdEventHandler
import app.home.listeners.AppBarOffsetListener
import app.home.listeners.runHomeRefresh
import app.bus.EventBus as AppLauncher
import androidx.lifecycle.ViewModelProvider as ViewModelCreator
import layout.HomeGlobalLayoutListener
import app.launcher.FunctionObserver
import util.WindowUtils
import app.ads.AdState
import kotlinx.coroutines.Job

class HomeFragment : BaseFragment<HomeFragmentBinding, HomeVM>() {

    /**
     * Time of the last non-immediate showAd call, used for its 500 ms debounce.
     */
    var lastClickTime: Long = 0
    // 广告加载作业：用协程循环刷新
    var adJob: Job? = null
    /**
     * Elapsed-realtime stamp of the last real load attempt; scheduleAdLoad measures the 20 s
     * interval from it.
     */
    var lastLoadTime = 0L
    /**
     * When set, the next onResume collapses the app bar without animation and clears the flag.
     */
    var needRefresh = false

    override fun createViewModel(): BaseViewModel {
        return ViewModelCreator(this).get(HomeVM::class.java)
    }

    override fun createBinding(inflater: LayoutInflater): ViewDataBinding {
        return HomeFragmentBinding.inflate(inflater, null, false)
    }

    override fun initView() {
        viewModel.loadData();
    }

    override fun initData() {
        val homeDispatcher = ActionDispatcher(this, 5)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, even
        // if the fragment survives.
        viewModel.dashboardData.observe(viewLifecycleOwner, FunctionObserver(20, homeDispatcher))
    }

    override fun bindView(view: View) {
        var statusBarColor = !AppUtils.isDarkMode;
        val window = activity?.window
        if (window != null) {
            WindowUtils.setStatusBarTint(window, statusBarColor);//状态栏样式
        }

        binding.bottomBarHome.setPadding(0, SystemBars.statusBarHeight(), 0, 0)

        // Horizontal padding is 16 dp; the top adds 12 dp below the status bar and the bottom
        // keeps 12 dp.
        binding.bottomBarMore.setPadding(
            AppUtils.dp(16).toInt(),
            SystemBars.statusBarHeight() + AppUtils.dp(12).toInt(),
            AppUtils.dp(16).toInt(),
            AppUtils.dp(12).toInt()
        )

        binding.rootView.viewTreeObserver.addOnGlobalLayoutListener(
            HomeGlobalLayoutListener(
                this@HomeFragment,
                4
            )
        )

        val listener = AppBarOffsetListener(this@HomeFragment)
        binding.appBar.addOnOffsetChangedListener(listener)

        //init tabLayout
        viewModel.initTabLayout(DispatchLambda(this, 6));

        viewModel.tabAdapter.clickListener = ActionAdapter(
            ActionTask(
                this,
                8
            ),
            0
        );
        AppLauncher.get(
            ScrollCallback::class.java.name
        ).observe(this, ChangeDispatcher(this, 9));
    }

    /**
     * Consumes back while search is open by closing it; returning false leaves back handling to
     * the caller.
     */
    fun onBackPressed(): Boolean {
        if (viewModel.openSearch.value == true)
        {
            viewModel.openSearch.value = false;
            return true;
        }
        return false
    }

    companion object {
        /** The home tab's binding (read while its view exists). */
        @JvmStatic
        fun requireBinding(fragment: HomeFragment) = fragment.binding

        @JvmStatic
        fun updateTabStyle(fragment: HomeFragment, tab: TabLayout.Tab, selected: Boolean) {
            val tabView = tab.view
            for (i in 0 until tabView.childCount) {
                val childView: View = tabView.getChildAt(i)
                if (childView is TextView) {
                    if (selected) {
                        childView.setTypeface(null, Typeface.BOLD)
                    } else {
                        childView.setTypeface(null, Typeface.NORMAL)
                    }
                    break
                }
            }
        }
    }

    /**
     * Last non-null ad from AdManager.loadNative; a later null result keeps the previous ad, so
     * hasAd can stay true.
     */
    var nativeAd: AdLoaderSelector? = null

    /**
     * True whenever the last showAd did not finish a load, which makes scheduleAdLoad reload at
     * once instead of waiting out the interval.
     */
    var needReload = true
    /**
     * scheduleAdLoad returns at once while this is false.
     */
    var canLoadAd = false
    /**
     * Guards the resume path so that onResume and onHiddenChanged(false) do not both schedule a
     * load and log for one visible period.
     */
    var resumed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // ========== 广告开关 ==========
    // 是否显示状态（是否有广告可展示）
    var adReady = true

    // 是否显示过广告（用于判断的结果）
    var hasAd: Boolean = false

    override fun onPause() {
        super.onPause()
        resumed = false
        // Cancelling stops the refresh cycle while the tab is not in front; the next resume starts
        // a new one.
        adJob?.cancel()
        (activity as? MainActivity)?.onFragmentPaused("HomeFragment", "onPause")
    }

    override fun onResume() {
        super.onResume()
        // Exceptions here are swallowed so that the app bar and ad logic below still run.
        try {
            // The shared flag is cleared before the list is redrawn, so each change triggers a
            // single refresh.
            if (ScrollListener.dataChanged) {
                ScrollListener.dataChanged = false
                binding.suggestionList.adapter?.notifyDataSetChanged()
            }
            activity?.let {
                WindowUtils.setStatusBarTint(it.window, !AppUtils.isDarkMode)//状态栏样式
            }
            if (AdState.count > 0) {
                AppLauncher.get(
                    CompletionEvent::class.java.name
                ).post(CompletionEvent())
            }
        } catch (e: Throwable) { }

        if (needRefresh) {
            needRefresh = false
            binding.appBar.setExpanded(false, false)
        }
        if (!resumed) {
            resumed = true
            scheduleAdLoad()
            (activity as? MainActivity)?.onFragmentResumed("HomeFragment", "onResume")
            AnalyticsReporter.logEvent("HB_Home_page_view", null);
        }
    }

    /**
     * 核心逻辑：
     * 1. 已有运行中的定时任务时，若到期或需要刷新，则立即刷新广告并重启定时任务
     * 2. 否则，启动定时 Job 延迟加载
     */
    fun scheduleAdLoad() {
        try {
            if (!canLoadAd) {
                return
            }

            // Example: a last load at 50,000 ms and a current time of 62,000 ms give an elapsed
            // time of 12,000 and a delayTime of 8,000.
            val elapsedSinceLast = SystemClock.elapsedRealtime() - lastLoadTime
            val delayTime = 20000L - elapsedSinceLast

            // =============
            // 先检查是否已经有 adJob 在运行
            // =============
            if (adJob?.isActive == true) {
                // 如果有活动的协程，我们检查是否需要立刻加载广告或者延迟后再加载
                if (delayTime > 0L && !needReload && adReady) {
                    return
                }

                // 如果已经到期或者需要刷新，则取消旧的 Job，立即加载广告
                adJob?.cancel()
                // Non-immediate, so a call within 1 to 499 ms of the previous one only shows the
                // cached ad.
                showAd(isFirst = false, immediate = false)
                startAdTimer(20000L)
            } else {
                // 其他情况（包括首次加载）都走延迟加载流程
                startAdTimer(delayTime)
            }
        } catch (e: Throwable) { }
    }

    /**
     * 启动协程定时任务
     */
    fun startAdTimer(delayTime: Long) {
        // Only one timer job may run; the due branch cancels the old job first, and a cancelled
        // job reports isActive false.
        if (adJob?.isActive != true) {
            adJob = AppUtils.launchIn(
                scope = AppLauncher.forFragment(this),
                task = { runHomeRefresh(this, delayTime, this@HomeFragment) }
            );
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Skips everything while the fragment is detached, since it uses activity and view state.
        if (isAdded()) {
            // The hidden path does the same as onPause, and the shown path does the same as the
            // resume part of onResume.
            if (hidden) {
                resumed = false
                adJob?.cancel()
                (activity as? MainActivity)?.onFragmentPaused(
                    "HomeFragment",
                    "onPause"
                )
            } else {
                if (!resumed) {
                    resumed = true
                    scheduleAdLoad()
                    (activity as? MainActivity)?.onFragmentResumed(
                        "HomeFragment",
                        "onHiddenChanged"
                    )
                }
                activity?.let {
                    WindowUtils.setStatusBarTint(it.window, !AppUtils.isDarkMode)//状态栏样式
                }
            }
        }
    }

    fun showAd(isFirst: Boolean, immediate: Boolean) {
        try {
            val activity = activity
            if (activity == null || activity.isDestroyed || activity.isFinishing) {
                return
            }

            // VIP 场景
            if (PayDialogHelper.isVip()) {
                viewModel.adView?.visibility = View.GONE
                hasAd = false
                adReady = false
                return
            }

            // In this state only the cached ad is reflected, and no load or reload flag is set.
            if (BaseApplication.isWebViewReady) {
                hasAd = nativeAd != null
                viewModel.adView?.visibility = if (hasAd) View.VISIBLE else View.GONE
                adReady = nativeAd != null
                return
            }

            // ---- 其它判断 ----
            if (!canLoadAd) {
                hasAd = nativeAd != null
                viewModel.adView?.visibility = if (hasAd) View.VISIBLE else View.GONE
                adReady = nativeAd != null
                needReload = true
                return
            }

            if (!resumed) {
                hasAd = nativeAd != null
                viewModel.adView?.visibility = if (hasAd) View.VISIBLE else View.GONE
                adReady = nativeAd != null
                needReload = true
                return
            }

            if (!BaseApplication.canShowAds()) {
                hasAd = nativeAd != null
                viewModel.adView?.visibility = if (hasAd) View.VISIBLE else View.GONE
                adReady = nativeAd != null
                needReload = true
                return
            }

            if (isHidden) {
                hasAd = nativeAd != null
                viewModel.adView?.visibility = if (hasAd) View.VISIBLE else View.GONE
                adReady = nativeAd != null
                needReload = true
                return
            }

            // 首页可见性
            if (binding.rootView.visibility != View.VISIBLE) {
                needReload = true
                return
            }

            // 短时间内重复调用时不重新加载
            if (!immediate) {
                val now = SystemClock.elapsedRealtime()
                val timeSinceLastClick = now - lastClickTime
                // Example: calls at 10,000 and 10,300 ms give 300 and are debounced; a gap of 0 ms
                // is not. lastClickTime moves on every call, so a rapid series stays debounced.
                val isClickDebounce = timeSinceLastClick in 1..499
                lastClickTime = now
                if (isClickDebounce) {
                    hasAd = nativeAd != null
                    viewModel.adView?.visibility = if (hasAd) View.VISIBLE else View.GONE
                    adReady = nativeAd != null
                    return
                }
            }

            // The load counts as done before it is attempted, and lastLoadTime restarts the 20 s
            // interval.
            needReload = false
            lastLoadTime = SystemClock.elapsedRealtime()
            // Shown before the load, then corrected at the end from hasAd.
            viewModel.adView?.visibility = View.VISIBLE
            adReady = true

            // 尝试展示 Native 广告
            val nativeAdContainer = viewModel.adContainer
            if (nativeAdContainer != null) {
                val handler = AdEventHandler(this, 6)
                val ad2 = AdManager.loadNative(
                    activity,
                    nativeAdContainer,
                    "HB_Home_Native",
                    R.layout.layout_native_ad_home,
                    isFirst,
                    handler
                )
                if (ad2 != null) {
                    nativeAd = ad2
                }
            }

            hasAd = nativeAd != null
            viewModel.adView?.visibility = if (hasAd) View.VISIBLE else View.GONE

            // With no ad at all, the next scheduleAdLoad retries immediately instead of waiting 20
            // s.
            if (!hasAd) {
                needReload = true
            }
        } catch (e: Throwable) { }
    }
}
