/*
 * Screen that shows a paged list of history items, with a back button and a button that scrolls
 * back to the top. createViewModel and createBinding supply the ToadyHistoryVM and
 * FabRecyclerBinding, and the viewModel and binding getters cast the base class's fields back to
 * these types. initView subscribes to the view model's state, list, refresh and initial-loading
 * LiveData, then starts the first refresh. initData sets up the status bar, the back button, the
 * RecyclerView adapter with its scroll listener, and the fab. The adapters are built lazily by
 * HistoryInitializer the first time they are read.
 */
package app.news

import com.tools.web.hi.browser.R
import android.os.Bundle
import androidx.lifecycle.Observer
import app.ads.AbstractBidAd
import app.analytics2.AnalyticsReporter as Analytics
import app.cache.AdTimeCache
import com.chad.library.adapter4.QuickAdapterHelper as MultiTypeHolder
import app.dialog.BaseActivity
import app.media3.ActionFactory as SharedInitializer
import app.news.ProviderSupplier as HistoryInitializer
import androidx.lifecycle.ViewModelProvider as ViewModelLoader
import app.ui.binding.FabRecyclerBinding
import ext.isDarkMode
import ext.setOnClick
import ext.statusBarHeight
import app.ui.SystemBars
import com.tools.web.hi.browser.ui.news.ToadyHistoryVM
import java.util.HashSet
import java.util.concurrent.TimeUnit

abstract class HistoryFragment : BaseActivity() {
    /**
     * The cast throws ClassCastException if the base class holds a view model other than the one
     * createViewModel returned.
     */
    override val viewModel: ToadyHistoryVM
        get() = baseViewModel as ToadyHistoryVM

    override val binding: FabRecyclerBinding get() = mBinding as FabRecyclerBinding

    /**
     * Scoped to this screen through ViewModelProvider, so the same instance survives configuration
     * changes.
     */
    override fun createViewModel(): ToadyHistoryVM {
        return ViewModelLoader(this).get(ToadyHistoryVM::class.java)
    }

    override fun createBinding(): FabRecyclerBinding {
        return FabRecyclerBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // One HistoryCallback class serves three roles, chosen by action code: 0 for state
        // updates, 1 for refresh updates and 2 for the back button.
        viewModel.stateData.observe(this, Observer(HistoryCallback(this, 0)))

        viewModel.getListState().observe(this, Observer(HistoryListObserver(this)))

        viewModel.refreshData.observe(this, Observer(HistoryCallback(this, 1)))

        // The first page's load shows the empty state (placeholder cards) in the list's place.
        viewModel.initialLoading.observe(this, Observer { AdapterSwitchHandler(this).invoke(it) })

        // Runs only after every observer is attached, so the observers render the load it starts.
        viewModel.refresh()
    }

    override fun initData(bundle: Bundle?) {
        Analytics.logEvent("HB_History_view_more", null)
        setLightStatusBar(!isDarkMode())
        SystemBars.drawBehindStatusBar(this, getColor(R.color.colorTranslucent))
        // The layout draws behind the translucent status bar, so top padding equal to the bar's
        // height keeps the content below it.
        binding.root.setPadding(0, statusBarHeight(), 0, 0)

        // 返回键点击事件
        binding.ivBack.setOnClick(HistoryCallback(this, 2))

        binding.recyclerView.apply {
            // Reading adapterProvider here creates it, and its value must be a QuickAdapterHelper
            // or the cast throws.
            adapter = (adapterProvider as MultiTypeHolder).adapter
            addOnScrollListener(FabScrollListener(this@HistoryFragment))
        }

        binding.fab.setOnClick(ScrollToTopAction(this))
    }

    /** Opens the detail page of a day's event (TodayHistoryDetailActivity reads NEWS_ID). */
    fun openDetail(news: app.core2.News) {
        startActivity(
            android.content.Intent(this, com.tools.web.hi.browser.ui.news.TodayHistoryDetailActivity::class.java)
                .putExtra("NEWS_ID", news.newsId)
        )
    }

    /** Scroll events are ignored once the screen's views are gone. */
    fun shouldSkipScroll(): Boolean = dataBinding == null

    companion object {
        const val DEFAULT_PAGE = 0

        @JvmStatic
        fun getBinding(owner: HistoryFragment): FabRecyclerBinding = owner.binding
    }

    private val scrollTracker = AdTimeCache()
    private val scrollDelayMillis = TimeUnit.SECONDS.toMillis(10) // 延迟 10 秒

    val lazyEmptyState by lazy(SharedInitializer.cardAdapterAction)

    private val disposables = HashSet<AbstractBidAd?>()

    override fun onDestroy() {
        // Each non-null entry gets onReady() before the base class's teardown runs; the safe call
        // skips null entries.
        disposables.forEach {
            it?.onReady()
        }
        super.onDestroy()
    }

    /**
     * Both lazies are built by HistoryInitializer, told apart by codes 0 and 1, and are created on
     * first access.
     */
    val historyAdapter by lazy(HistoryInitializer(this, 0))

    val adapterProvider by lazy(HistoryInitializer(this, 1))

}
