/*
 * Runs the page that shows one news item with a list under it. initData takes the item id, from
 * saved state or else the intent, finishes the page when there is none, and wires up the list;
 * initView re-checks that same id, then subscribes to pay events and the view model's LiveData and
 * starts the first load. A bottom banner ad is managed by loadBannerAd, which shares lastAdTime,
 * canRefreshAd, bannerEnabled and refreshJob with onResume to time reloads against a 20-second
 * interval. Items open through openNewsItem, a back press shows an interstitial, and onDestroy
 * releases the adapter's ads and the banner.
 */
package app.news

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.ads.AbstractBidAd
import app.ads.AdManager
import app.analytics3.AnalyticsManager
import app.billing.PayDialogHelper
import app.callback.BannerAdCallback
import app.news.NewsItemData as AdItem
import androidx.lifecycle.ViewModelProvider as ViewModelCreator
import app.dialog.BaseActivity
import app.bus.EventBus
import app.event.IApplyHelpers
import event.PayStatusEvent as PayCompletedEvent
import app.event.PayNotifyCompleteEvent
import ext.isDarkMode
import ext.onClick
import ext.statusBarHeight
import app.util2.HistoryRecorder
import app.anim.AnimBindings as InterstitialHelper
import app.ads.AdState as AdPrivacy
import app.ui.binding.SwipeListBinding
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.news.NewsDetailActivity
import com.tools.web.hi.browser.ui.news.NewsMidActivity
import com.tools.web.hi.browser.ui.news.NewsMidVM
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class NewsMidBaseActivity : BaseActivity() {
    override val binding: SwipeListBinding
        get() = dataBinding as SwipeListBinding
    override val viewModel: NewsMidVM
        get() = baseViewModel as NewsMidVM


    var pendingCount = 0
    /**
     * Set by openNewsItem and consumed once by the next onResume, which then smooth-scrolls the
     * list.
     */
    private var needsScroll = false
    private var lastPosition = 0
    var isLoading = false
    var hasLoaded = false
    var bannerLoading = false
    /**
     * The pending delayed banner reload; removeRefreshJob starts a new one only when none is
     * active.
     */
    private var refreshJob: Job? = null
    /**
     * The elapsedRealtime of the last banner request, stamped in loadBannerAd. It is 0 before the
     * first request, so the first onResume's cooldown is normally negative and the reload runs at
     * once.
     */
    var lastAdTime = 0L
    var bannerAd: AbstractBidAd? = null
    /**
     * True when no banner is showing or a load was skipped; onResume then reloads right away
     * instead of waiting out the interval.
     */
    var canRefreshAd = true
    /**
     * Cleared only for premium users, where the banner area stays hidden.
     */
    var bannerEnabled = true

    /** Banners wait while the screen is paused. */
    val bannerPaused: Boolean
        get() = isPaused
    val adapter by lazy {
        NewsScreenAction(this, 1).invoke() as NewsAdapter
    }

    /** Where the last inline ad row went (ads stay more than two rows apart). */
    var lastAdPosition = 0

    /** The title bar's more icon's report dialog, made on the first tap. */
    val cachedLazy = lazy { app.media3.ActionFactory.dialogAction.invoke() as InputDialogFragment }

    override fun createViewModel(): NewsMidVM = ViewModelCreator(this).get(NewsMidVM::class.java)

    override fun createBinding(): SwipeListBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_news_mid, null, false)

    override fun initView() {
        val initialId = viewModel.newsId

        // Repeats initData's check: an id of -1 means neither saved state nor the intent carried
        // one.
        if (initialId != null && initialId == -1L) {
            finish()
            return
        }

        // After a payment or helper event, the banner is reloaded as user-triggered (force), and
        // for pay events the list is redrawn so its rows can reflect the new status.
        EventBus.get(PayCompletedEvent::class.java.name).observe(this
        ) { _: Any? ->
            loadBannerAd(true)
            adapter.notifyDataSetChanged()
        }
        EventBus.get(PayNotifyCompleteEvent::class.java.name).observe(this
        ) { _: Any? ->
            loadBannerAd(true)
            adapter.notifyDataSetChanged()
        }
        EventBus.get(IApplyHelpers::class.java.name).observe(this
        ) { _: Any? ->
            loadBannerAd(true)
        }

        binding.fab.onClick(NewsScreenHandler(this, 5))

        binding.ivTitleBack.onClick(NewsScreenHandler(this, 6))

        // When either of these two boolean extras is true, the home button is hidden and gets no
        // handler.
        if (intent.getBooleanExtra("ikladijoiajawasaasdebkuc", false) || intent.getBooleanExtra("iklasadijoiajawasaasdebkuc", false)) {
            binding.ivTitleHome.visibility = View.GONE
        } else {
        binding.ivTitleHome.onClick(NewsScreenHandler(this, 7))
        }

        binding.ivTitleMore.onClick(NewsScreenHandler(this, 8))

        // The recorded news shows at once as the header row (9), the fetched one as header and detail rows with the ad
        // and prompt rows (10), pages of the list are appended (4).
        viewModel.listData.observe(this, Observer(NewsScreenHandler(this, 9)))
        viewModel.refreshData.observe(this, Observer(NewsScreenHandler(this, 10)))
        viewModel.loadMoreData.observe(this, Observer(NewsScreenHandler(this, 3)))
        viewModel.errorData.observe(this, Observer(NewsScreenHandler(this, 4)))
        // The adapter opens items through this activity
        adapter.activity = this

        // The spinner is shown before the first load starts, so the page opens in the refreshing
        // state.
        binding.swipeRefresh.isRefreshing = true
        viewModel.reloadNews()
    }

    override fun initData(savedInstanceState: Bundle?) {
        AdPrivacy.init()

        setLightStatusBar(isDarkMode().not())
        app.ui.SystemBars.drawBehindStatusBar(this, getColor(R.color.translucent))
        binding.root.setPadding(0, statusBarHeight(), 0, 0)

        // Saved state wins over the intent, so a recreated page keeps the id that onNewIntent may
        // have changed; with neither, the id is -1.
        viewModel.newsId = savedInstanceState?.getLong("ikladijoiajawebkuc") ?: intent.getLongExtra("ikladijoiajawebkuc", -1)

        val currentId = viewModel.newsId
        if (currentId != null && currentId == -1L) {
            finish()
            return
        }

        // The adapter is attached here, before initView's observers can deliver rows to it.
        binding.recycler.adapter = adapter
        binding.recycler.addOnScrollListener(NewsMidLoadMoreListener(this))

        binding.swipeRefresh.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(binding.swipeRefresh.context, R.color.primary))
        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(binding.swipeRefresh.context, R.color.text))
        binding.swipeRefresh.setOnRefreshListener(app.callback.DispatchCallback(2, binding.swipeRefresh, this))
    }

    companion object {
        private const val REFRESH_INTERVAL = 20000L
    }

    /**
     * Marks a load in flight before asking the view model for a page; isRefresh picks a refresh
     * over an append.
     */
    fun loadNews(isRefresh: Boolean) {
        isLoading = true
        viewModel.loadPage("", isRefresh)
    }

    /**
     * Removes only the first AdItem row whose type matches, leaving other rows untouched. The list
     * is resubmitted even when nothing matched.
     */
    fun removeItemById(type: Int) {
        val currentList = adapter.items.toMutableList()
        val index = currentList.indexOfFirst { (it as? AdItem)?.type == type }
        if (index != -1) {
            currentList.removeAt(index)
        }
        adapter.submitList(currentList)
    }

    fun loadBannerAd(userTriggered: Boolean = false) {
        try {
            if (isActivityDestroyed) return

            // Premium users never get a banner: both views are hidden and bannerEnabled is
            // cleared, so onResume reloads at once on each later visit.
            if (PayDialogHelper.isPremium()) {
                binding.flBanner.visibility = View.GONE
                binding.vBannerLine.visibility = View.GONE
                bannerEnabled = false
                return
            }

            // Until the ad SDK is ready, an already-loaded banner stays visible and nothing is
            // requested.
            if (!BaseApplication.isAdInitialized()) {
                val show = bannerAd != null
                binding.flBanner.visibility = if (show) View.VISIBLE else View.GONE
                binding.vBannerLine.visibility = if (show) View.VISIBLE else View.GONE
                return
            }

            // While ads are suspended or the page is paused, the current banner is kept and
            // canRefreshAd is raised so the next onResume retries immediately.
            if (BaseApplication.adsSuspended) {
                val show = bannerAd != null
                binding.flBanner.visibility = if (show) View.VISIBLE else View.GONE
                binding.vBannerLine.visibility = if (show) View.VISIBLE else View.GONE
                canRefreshAd = true
                return
            }

            if (bannerPaused) {
                val show = bannerAd != null
                binding.flBanner.visibility = if (show) View.VISIBLE else View.GONE
                binding.vBannerLine.visibility = if (show) View.VISIBLE else View.GONE
                canRefreshAd = true
                return
            }

            bannerLoading = true
            canRefreshAd = false
            // The previous request time goes to BannerAdCallback before lastAdTime is stamped with
            // now.
            val lastBannerShowTime = lastAdTime
            lastAdTime = SystemClock.elapsedRealtime()

            // The container is shown before the request so the banner has a visible place to load
            // into; it is hidden again below if no banner exists.
            binding.flBanner.visibility = View.VISIBLE
            binding.vBannerLine.visibility = View.VISIBLE
            bannerEnabled = true

            // A null result keeps the earlier bannerAd, so a failed request does not remove a
            // banner that is already showing.
            AdManager.showBannerAd(this, binding.flBanner, "HB_Ad_News_preview_banner", force = userTriggered, listener = BannerAdCallback(this, lastBannerShowTime))?.let {
                bannerAd = it
            }
            val exists = bannerAd != null
            binding.flBanner.visibility = if (exists) View.VISIBLE else View.GONE
            binding.vBannerLine.visibility = if (exists) View.VISIBLE else View.GONE
            // Without any banner, the next onResume reloads right away.
            canRefreshAd = !exists
        } catch (e: Throwable) {
            e.message
        }
    }

    /**
     * Starts a one-shot reload after delayMs unless one is already pending. A non-positive delay
     * makes the coroutine's delay return at once, and the job stops with the activity's lifecycle.
     */
    private fun removeRefreshJob(delayMs: Long) {
        if ((refreshJob?.isActive == true).not()) {
            refreshJob = lifecycleScope.launch {
                delay(delayMs)
                loadBannerAd(false)
            }
        }
    }

    /**
     * super is not called, so what happens after the interstitial is left to the helper and
     * BackAdCallback.
     */
    override fun onBackPressed() {
        InterstitialHelper.show(
            this,
            AdManager.loadInterstitial(this, "HB_Ad_News_preview_back_home_insert", force = true),
            false,
            BackAdCallback(this, false)
        )
    }

    override fun onDestroy() {
        // Each ad the adapter loaded is destroyed, and the adapter's activity reference is cleared
        // so its rows no longer reach this page.
        adapter.let { currentAdapter ->
            for (adObj in currentAdapter.loadedAds) {
                adObj?.destroy()
            }
            currentAdapter.activity = null
        }

        viewModel.listData.removeObserver {}
        viewModel.refreshData.removeObserver {}
        viewModel.loadMoreData.removeObserver {}
        viewModel.errorData.removeObserver {}

        // The pending reload is cancelled first, so it cannot call loadBannerAd after the banner
        // is destroyed.
        refreshJob?.cancel()

        bannerAd?.destroy()

        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // -1 is used as the default, matching the "no id" value that initData checks.
        val newsId = intent.getLongExtra("ikladijoiajawebkuc", -1L)
        // An intent without an id leaves the shown news; another id replaces the header and detail rows.
        if (newsId != -1L) {
            viewModel.newsId = newsId
            viewModel.fetchNewsDetail()
        }
    }

    override fun onResume() {
        super.onResume()

        AdManager.preloadBanner()

        try {
            val now = SystemClock.elapsedRealtime()
            // Example: if the last request was 5000 ms ago, cooldown = 20000 - 5000 = 15000, so
            // without an active job the banner reloads in 15 s; past 20 s, cooldown turns negative
            // and the reload runs at once.
            val cooldown = REFRESH_INTERVAL - (now - lastAdTime)

            if (refreshJob?.isActive == true) {
                // Reload right away once the interval has passed or no banner is showing
                if (cooldown <= 0 || canRefreshAd || !bannerEnabled) {
                    refreshJob?.cancel()
                    loadBannerAd(false)
                    // After a forced reload, the next reload is scheduled a full interval later.
                    removeRefreshJob(REFRESH_INTERVAL)
                }
            } else {
                removeRefreshJob(cooldown)
            }
        } catch(e:Throwable) { e.message }

        if (needsScroll) {
            needsScroll = false
            // The scroll runs only when the list has more than three rows, so that target position
            // 2 exists with rows below it.
            if (adapter.itemCount > 3) {
                val smoothScroller = TopSnapScroller(this)
                smoothScroller.targetPosition = 2
                binding.recycler.layoutManager?.startSmoothScroll(smoothScroller)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.newsId?.let { outState.putLong("ikladijoiajawebkuc", it) }
    }

    /**
     * needsScroll also chooses the plain detail screen over the mid page. The flag is kept even
     * when item is null, so the scroll still happens on the next resume.
     */
    fun openNewsItem(adapter: NewsAdapter, item: AdItem?, needsScroll: Boolean = false) {
        if (needsScroll) {
            this.needsScroll = true
        }
        if (item == null) return

        val intent = Intent(adapter.context, if (!needsScroll && NewsSettings.isMidPageEnabled()) NewsMidActivity::class.java else NewsDetailActivity::class.java)
        // The item is recorded in history and marked read before the screen starts, so the list
        // can show it as read when the user returns.
        HistoryRecorder.record(item.id)
        item.isRead = true

        // The id is passed under the same key this page reads in initData, plus a boolean extra
        // set to true.
        intent.putExtra("ikladijoiajawebkuc", item.id)
        intent.putExtra("dfkbijukludfeuv", true)
        startActivity(intent)
    }
}

/** The page's binding and view model under the names its handlers (NewsScreenHandler, NewsScreenAction) use. */
fun NewsMidBaseActivity.getBinding(): SwipeListBinding = binding

val NewsMidBaseActivity.vM: NewsMidVM
    get() = viewModel
