/*
 * Shows one news category's feed in a RecyclerView, with pull-to-refresh, a hidden-by-default
 * header, a scroll-to-top button and loading, empty and no-network panels. initView wires the
 * event and NewsVM observers, hands the tab position and category id to the view model, then calls
 * refreshIfConnected. That call shows the loading panel and either asks NewsVM to reload or, when
 * offline, launches runNetworkCheck. onResume exposes pending ad positions, refreshes the last
 * shown row, reloads once connectivity returns and consumes pendingRefresh. onDestroy undoes what
 * initView attached to the adapter and the view model.
 */
package com.tools.web.hi.browser.ui.news

import android.os.Looper
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.ViewDataBinding

import app.binding.TextBindingAdapters

import app.news.NewsHeaderObserver as BaseAdapterC


import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.base.BaseFragment
import com.tools.web.hi.browser.ui.base.BaseViewModel

import app.news.LoadMoreScrollListener
import app.news.LoadState
import app.news.runNetworkCheck
import app.news.NewsFeedAdapter
import app.news.NewsItemLambda
import app.news.NewsItemSyncCoroutine

import app.news.NewsRefreshListener as RefreshHandler

import app.launcher.FunctionObserver as ObserverH

import ii.DeferredAction

import java.util.Objects

import androidx.core.content.ContextCompat as ColorRes

import app.ui.binding.BrowseListBinding
import app.ui.binding.NewsHeaderBinding

import app.news.NewsAdRow as DownloadUtils
import androidx.lifecycle.ViewModelProvider
import app.core2.TabItem

import kotlinx.coroutines.Dispatchers

import app.dispatch2.ChangeDispatcher as EventObserver

import app.ads.AdManager

import app.analytics3.FirebaseManager as AnalyticsConfig

import xl.CoroutineLauncher

/**
 * 新闻项Fragment
 *
 * 核心职责：
 * - 显示标签下的新闻列表
 * - 状态管理（加载中、空数据、无网络）
 * - 下拉刷新
 * - 广告位插入
 */
class NewsItemFragment : BaseFragment<BrowseListBinding, NewsVM>() {

    // ==================== State ====================

    var tabPosition = 0
    /**
     * Consumed once in onResume, which clears it and launches NewsItemSyncCoroutine on the IO
     * dispatcher.
     */
    var pendingRefresh = false
    /**
     * Must be set before initView reads its categoryId; when it is null, category 0 is used.
     */
    var args: TabItem? = null
    var pageIndex = INITIAL_PAGE
    var dataLoaded = false
    /**
     * Written by refreshIfConnected and read by onResume to detect an offline-to-online change.
     */
    var networkAvailable = false

    // ==================== Views ====================

    var headerOffset = 0

    /** The page observer on the view model's dateData (observed forever, removed on destroy). */
    private var dateObserver: androidx.lifecycle.Observer<Any?>? = null

    // ==================== Lazy ====================

    private val headerBinding by lazy { NewsHeaderBinding.inflate(LayoutInflater.from(context)) }
    /**
     * Built on first access with this fragment. Because onDestroy reads adapter, that read creates
     * the adapter if nothing used it earlier.
     */
    private val adapterLazy = lazy {
        NewsFeedAdapter(this)
    }

    val adapter: NewsFeedAdapter get() = adapterLazy.value

    // ==================== BaseFragment ====================

    override fun createViewModel(): BaseViewModel {
        // Scoped to this fragment, so each category fragment gets its own NewsVM.
        return ViewModelProvider(this).get(NewsVM::class.java)
    }

    override fun createBinding(inflater: LayoutInflater): ViewDataBinding {
        return BrowseListBinding.inflate(inflater, null, false)
    }

    override fun initView() {
        // 订阅事件，主线程直接订阅，否则切回主线程
        val channel = TextBindingAdapters.eventChannel(DeferredAction::class.java.name)
        // The channel observer is tied to this fragment's lifecycle. The date observer below uses
        // observeForever and is kept in dateObserver so onDestroy can remove it.
        val observer = EventObserver(this, 14)
        channel.observe(this, observer)

        (viewModel as NewsVM).getDateData().observeForever(ObserverH(23, NewsItemLambda(this, 1)).also { dateObserver = it })

        (viewModel as NewsVM).setTabIndex(tabPosition)
        (viewModel as NewsVM).setCategoryId(args?.categoryId ?: 0L)

        adapter.activity = activity
        // exposureTime receives the category id, or 0 without args.
        adapter.exposureTime = args?.categoryId ?: 0L

        // Runs last, after the view model knows its tab and category.
        refreshIfConnected()
    }

    override fun initData() {
    }

    override fun bindView(view: View) {
        val binding = binding as BrowseListBinding

        // RecyclerView
        val recyclerView = binding.list
        recyclerView.adapter = adapter
        // Load-more handling is delegated to LoadMoreScrollListener, which is given this fragment.
        recyclerView.addOnScrollListener(LoadMoreScrollListener(this))

        // 下拉刷新
        val refreshIndicator = binding.refreshLayout
        refreshIndicator.setProgressBackgroundColorSchemeColor(
            ColorRes.getColor(refreshIndicator.context, R.color.bright_green)
        )

        refreshIndicator.setColorSchemeColors(
            ColorRes.getColor(refreshIndicator.context, R.color.live_press_tex)
        )
        // Pull-to-refresh callbacks go to RefreshHandler, which receives the indicator and this
        // fragment.
        refreshIndicator.setOnRefreshListener(RefreshHandler(3, refreshIndicator, this))

        // FAB
        val fab = binding.fabUp
        CoroutineLauncher.bindClick(fab, NewsItemLambda(this, 3))

        // 头部视图
        val holder = headerBinding
        // The header starts hidden; its binding is handed to the loading-data observer below.
        holder.root.visibility = View.GONE
        val tvMore = holder.tvMore
        CoroutineLauncher.bindClick(tvMore, NewsItemLambda(this, 2))

        // 加载状态
        (viewModel as NewsVM).getLoadingData()
            .observe(
                this,
                ObserverH(23, BaseAdapterC(21, holder, this))
            )

        // 重试按钮
        val emptyBinding = binding.emptyState
        val tvRefresh = emptyBinding.tvRefresh
        // The retry button in the empty-state panel uses NewsItemLambda case 4.
        CoroutineLauncher.bindClick(tvRefresh, NewsItemLambda(this, 4))
    }

    // ==================== 广告 ====================

    fun insertFooter(dataList: List<Any>, isCheating: Boolean): List<Any> {
        val adSceneId = AdManager.openAdSceneId

        // 占位符位置
        val adPosition = if (isCheating) 0 else 1

        // Example: 5 items with isCheating false give 6 items with the ad at index 1. A single
        // item with adPosition 1 fails size > 1, and an empty list never qualifies; both are
        // returned unchanged.
        return if (AdManager.canShowNativeAd() && dataList.size > adPosition) {
            // Sized for the original items plus the one ad row.
            val resultList = ArrayList<Any>(dataList.size + 1)
            resultList.addAll(dataList)

            // 记录插入位置
            headerOffset = adPosition
            resultList.add(adPosition, DownloadUtils())

            resultList
        } else {
            // The caller's list itself is returned, not a copy.
            dataList
        }
    }

    // ==================== 加载逻辑 ====================

    /**
     * 检查网络连接后加载数据
     */
    fun refreshIfConnected() {
        // The result is stored so onResume can tell when the network comes back.
        networkAvailable = AnalyticsConfig.isInternetAvailable(context)

        // The loading panel is shown in both branches; the offline branch leaves further handling
        // to runNetworkCheck.
        showLoadState(LoadState.LOADING)

        if (networkAvailable) {
            // 网络可用：直接加载数据
            val vm = viewModel as NewsVM
            vm.reloadIfChanged()
            fetchData()
        } else {
            // 网络不可用
            val coroutineScope = TextBindingAdapters.lifecycleScopeOf(this)
            CoroutineLauncher.launch(coroutineScope, block = { runNetworkCheck() })
        }
    }

    fun fetchData() {
        val vm = viewModel as NewsVM
        // The keyword is cleared before load(true), so the feed loads without a keyword.
        vm.clearKeyword()
        vm.load(true)
    }

    // ==================== UI 状态 ====================

    fun showLoadState(loadState: LoadState) {
        Objects.toString(loadState)
        val binding = binding as BrowseListBinding
        val loadingView = binding.svLoading
        val emptyView = binding.clNewsListEmpty
        val noNetworkView = binding.llNewsNoNetwork

        // NO_NETWORK and ERROR share the no-network panel; any other state hides all three panels.
        when (loadState) {
            // 加载中
            LoadState.LOADING -> {
                loadingView.visibility = View.VISIBLE
                emptyView.visibility = View.GONE
                noNetworkView.visibility = View.GONE
            }

            // 列表为空
            LoadState.EMPTY -> {
                loadingView.visibility = View.GONE
                emptyView.visibility = View.VISIBLE
                noNetworkView.visibility = View.GONE
            }

            // 无网络
            LoadState.NO_NETWORK, LoadState.ERROR -> {
                noNetworkView.visibility = View.VISIBLE
                loadingView.visibility = View.GONE
                emptyView.visibility = View.GONE
            }

            // 全部隐藏
            else -> {
                noNetworkView.visibility = View.GONE
                loadingView.visibility = View.GONE
                emptyView.visibility = View.GONE
            }
        }
    }

    // ==================== Lifecycle ====================

    override fun onResume() {
        super.onResume()

        // 1. 曝光待处理的广告
        val pendingPositions = adapter.getPendingPositions()
        // Positions are cleared only after every exposeAd call succeeds. If one throws, the whole
        // list is kept for the next onResume.
        if (pendingPositions != null && pendingPositions.isNotEmpty()) {
            try {
                for (position in pendingPositions) {
                    adapter.exposeAd(position, adapter.getRecyclerView())
                }
                pendingPositions.clear()
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

        // 2. 刷新最近展示的条目
        var clickedPosition: Int? = adapter.lastShownPosition
        // -1 means no row was shown, so it maps to null and is skipped.
        if (clickedPosition == -1) {
            clickedPosition = null
        }
        if (clickedPosition != null) {
            val position = clickedPosition.toInt()
            runCatching {
                // runCatching swallows any exception from the notify call.
                adapter.notifyItemChanged(position)
            }
            // Reset to -1 so the row is refreshed only once.
            adapter.lastShownPosition = -1
        }

        // 3. 网络恢复时重新加载数据
        if (!networkAvailable && AnalyticsConfig.isInternetAvailable(context)) {
            networkAvailable = true
            showLoadState(LoadState.LOADING)
            fetchData()
        }

        // 4. 处理待刷新标记
        if (pendingRefresh) {
            // Cleared before launching, so one flag set yields one sync.
            pendingRefresh = false
            val coroutineScope = TextBindingAdapters.lifecycleScopeOf(this)
            CoroutineLauncher.launch(coroutineScope, Dispatchers.IO, block = NewsItemSyncCoroutine(this))
        }
    }

    override fun onDestroy() {
        // 清理广告资源
        val loadedAds = adapter.loadedAds
        if (loadedAds != null) {
            for (ad in loadedAds) {
                // onReady is called on each non-null loaded ad before the adapter loses its
                // activity.
                if (ad != null) ad.onReady()
            }
        }
        adapter.activity = null

        // 移除观察者
        val vm = viewModel as NewsVM
        // A forever observer outlives the fragment unless removed here.
        dateObserver?.let { vm.getDateData().removeObserver(it) }

        // Super is called last, so viewModel and adapter are still reachable during cleanup.
        super.onDestroy()
    }

    companion object {
        const val INITIAL_PAGE = 0
    }
}
