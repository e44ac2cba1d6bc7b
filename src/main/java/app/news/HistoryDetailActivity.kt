/*
 * Shows one news detail screen as a single list, with an ad adapter fed by the view model's
 * history data placed above a history list adapter fed by its state data. The news id comes in the
 * NEWS_ID extra, both at creation and when the activity is reused, and is passed to the view
 * model's loadDetail. Going back first runs an interstitial and only then takes the base back
 * step; backWithoutAd skips the ad. A companion helper cuts article text into text and image rows
 * by title keys.
 */
package app.news

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import androidx.recyclerview.widget.ConcatAdapter
import app.anim.AnimBindings
import app.ads.AbstractBidAd
import app.ads.AdManager
import app.analytics2.AnalyticsReporter
import androidx.lifecycle.ViewModelProvider as AppViewModelProvider
import app.dialog.BaseActivity
import app.media3.ActionFactory
import app.ui.binding.MainFabBinding
import app.cache.AdTimeCache
import app.ui.SystemBars
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.news.TodayHistoryDetailVM
import ext.isDarkMode
import ext.singleClick
import ext.statusBarHeight
import java.util.concurrent.TimeUnit

abstract class HistoryDetailActivity : BaseActivity() {
    override val binding: MainFabBinding
        get() = dataBinding as MainFabBinding
    override val viewModel: TodayHistoryDetailVM
        get() = baseViewModel as TodayHistoryDetailVM
    companion object {
        const val DEFAULT_FLAG = 0

        /** Leaves the screen by the plain back step (no interstitial first), as the detail list's back action does. */
        @JvmStatic
        fun callSuperOnBackPressed(activity: HistoryDetailActivity) = activity.backWithoutAd()

        /**
         * Splits the text wherever a title key occurs and puts the mapped image between the parts.
         */
        @JvmStatic
        fun splitNewsByTitle(
            titleMap: LinkedHashMap<String, String>,
            dataList: ArrayList<NewsBase>,
            itemBase: TextItem
        ) {
            val real = itemBase.text
            // Text that is blank or only whitespace adds nothing, which also ends the recursion on
            // an empty remainder.
            if (TextUtils.isEmpty(real.trim())) {
                return
            }
            // Example: with the map {A→u1, B→u2} and the text "x A y B z", the result is
            // TextItem("x "), ImageItem(u1), TextItem(" y "), ImageItem(u2), TextItem(" z"). Keys
            // are tried in map order, so the text before a matched key is added whole.
            if (titleMap.keys.any { real.contains(it) }) {
                val iterator = titleMap.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    // A limit of 2 splits at the first occurrence only, leaving the rest for the
                    // recursive call.
                    val split = real.split(next.key, limit = 2)
                    if (split.size > 1) {
                        val text = split[0]
                        if (TextUtils.isEmpty(text.trim()).not()) {
                            dataList.add(TextItem(text))
                        }
                        dataList.add(ImageItem(next.value))
                        // Removing the key changes the caller's map, so each key places its image
                        // at most once. The break right after means the iterator is never advanced
                        // after the change.
                        titleMap.remove(next.key)
                        val surplus = split[1]
                        splitNewsByTitle(titleMap, dataList, TextItem(surplus))
                        break
                    }
                }
            } else {
                // No key occurs, so this item (either the original or a remainder wrapper) is
                // added unchanged.
                dataList.add(itemBase)
            }
        }
    }

    override fun createViewModel() = AppViewModelProvider(this).get(TodayHistoryDetailVM::class.java)

    override fun createBinding() = MainFabBinding.inflate(layoutInflater)

    /**
     * Set from the monotonic clock in initData, so changes to the wall clock do not affect it.
     */
    var startTime = 0L
    /**
     * This is 10 000 ms, exposed as reloadInterval.
     */
    val timeoutMillis = TimeUnit.SECONDS.toMillis(10)
    private val recycledViews = AdTimeCache()
    private val disposables= hashSetOf<AbstractBidAd>()

    private val headerAdapter by lazy { AdAdapter(DEFAULT_FLAG+1) }
    internal val footerAdapter by lazy { HistoryListAdapter(this) }
    private val concatAdapter by lazy {
        ConcatAdapter()
    }
    val adLoader by lazy { AdAdapter(DEFAULT_FLAG + 4) }

    val historyLoader by lazy { AdAdapter(DEFAULT_FLAG) }

    /** When each ad row last loaded (by position), how soon it may load again, and the ads placed. */
    val loadTimes: AdTimeCache get() = recycledViews
    val reloadInterval: Long get() = timeoutMillis
    val loadedAds: HashSet<AbstractBidAd> get() = disposables


    override fun initView() {
        AnalyticsReporter.reportOnce("HB_News_view_loading", null)
        // ConcatAdapter shows adapters in the order they are added, so all header rows come before
        // the history list rows.
        concatAdapter.addAdapter(headerAdapter)
        concatAdapter.addAdapter(footerAdapter)
        binding.recyclerView.adapter = concatAdapter
        viewModel.getStateData().observe(this) {
            footerAdapter.updateAdapter(it)
        }
        viewModel.getHistoryData().observe(this) {
            headerAdapter.updateAdapter(it)
        }

        // getLongExtra returns a primitive, so the elvis return only runs when there is no intent.
        // A value of -1 means no id was sent.
        val newsId = intent?.getLongExtra("NEWS_ID", -1L) ?: return
        if (newsId != -1L) {
            viewModel.loadDetail(newsId)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        AnalyticsReporter.reportOnce("HB_History_view_detial", null)
        setLightStatusBar(!isDarkMode)
        SystemBars.drawBehindStatusBar(this, getColor(R.color.status_bar_light))
        binding.run {
            // Pads the root by the status bar height so the content starts below the bar.
            root.setPadding(0, statusBarHeight, 0, 0)
            startTime = SystemClock.elapsedRealtime()
            ivBack.singleClick {
                onBackPressed()
            }

            // Shares only when the current history data is an app.core2.News; any other value, or
            // null, does nothing.
            ivReport.singleClick {
                (viewModel.getHistoryData().value as? app.core2.News)?.run {
                    content.share(this@HistoryDetailActivity)
                }
            }

            // A transparent color hides the title while it keeps its layout.
            bottomBar.tvTitle.setTextColor(Color.TRANSPARENT)

            val scrollListener = HistoryDetailFabScrollListener(this@HistoryDetailActivity)
            recyclerView.addOnScrollListener(scrollListener)

            fabUp.singleClick {
                binding.recyclerView.smoothScrollToPosition(0)
            }
        }
    }


    override fun onBackPressed() {
        // The base back step is captured here and runs only as the continuation once the
        // interstitial flow ends.
        val back = { super.onBackPressed() }
        AnimBindings.showAdThen(
            activity = this,
            adOwner = AdManager.createInterstitial(
                activity = this,
                key = "HB_Ad_News_Back_Insert",
                showLoading = true
            ),
            finishLoading = false,
            continuation = {
                back()
            })
    }

    /** The activity's own back step, without the interstitial that onBackPressed shows first. */
    fun backWithoutAd() {
        // super here is BaseActivity's back handling, so this class's ad-showing override is
        // bypassed.
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Each ad in the set gets onReady before the base teardown runs.
        disposables.forEach { it?.onReady() }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A reused instance takes its id from the new intent and loads it the same way initView
        // does.
        val newsId = intent?.getLongExtra("NEWS_ID", -1L) ?: return
        if (newsId != -1L) {
            viewModel.loadDetail(newsId)
        }
    }

}
