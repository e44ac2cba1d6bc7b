/*
 * Shows a list of news items and forwards a news item opened from an intent. initView observes
 * NewsVM's newsData through FunctionObserver kind 24, starts the load and handles the launching
 * intent, while initData sets up the RecyclerView and the close button. An intent carrying a news
 * id opens NewsMidActivity or NewsDetailActivity, chosen by AnalyticsManager.isEnabled(). Back
 * shows an interstitial first, NewsListUpdater kind 2 follows, and leave() gives the platform's
 * back behaviour.
 */
package app.news

import android.content.Intent
import android.os.Bundle
import app.ads2.AdLevel
import app.ads.AdManager
import app.analytics2.AnalyticsReporter
import app.analytics3.AnalyticsManager
import app.anim.AnimBindings
import xl.CoroutineLauncher as AppUtils
import androidx.lifecycle.ViewModelProvider
import app.dialog.BaseActivity
import app.ads.AdState as FlagManager
import app.launcher.FunctionObserver
import app.util2.HistoryRecorder as NewsLocalStore
import app.ui.binding.PagerListBinding
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.news.NewsDetailActivity
import com.tools.web.hi.browser.ui.news.NewsMidActivity
import com.tools.web.hi.browser.ui.news.NewsVM
import com.tools.web.hi.browser.ui.news.SnappingLinearLayoutManager

abstract class BaseNewsListActivity : BaseActivity() {
    override val binding: PagerListBinding
        get() = dataBinding as PagerListBinding

    @JvmField
    var footerAdapter: NewsPagerAdapter? = null
    /**
     * Created in initData with NewsListUpdater kind 3 as its callback.
     */
    @JvmField
    var newsAdapter: TextItemAdapter? = null
    /**
     * Restored from saved state, and 0 on a first start; it is saved from viewPager's current
     * item, not from this field.
     */
    var selectedPosition = 0
    val items = ArrayList<Any>()

    override fun createViewModel(): BaseViewModel = ViewModelProvider(this).get(NewsVM::class.java)

    override fun createBinding() = PagerListBinding.inflate(layoutInflater)

    override fun initView() {
        (viewModel as NewsVM).newsData.observe(this, FunctionObserver(24, NewsListUpdater(this, 0)))
        (viewModel as NewsVM).loadWithContext(this)
        handleIntent(intent)
    }

    override fun initData(savedInstanceState: Bundle?) {
        AnalyticsReporter.reportOnce("HB_News_view_more", null)
        setLightStatusBar(!AppUtils.isDarkMode())
        app.ui.SystemBars.drawBehindStatusBar(this, getColor(com.tools.web.hi.browser.R.color.white))
        binding.root.setPadding(0, AppUtils.statusBarHeight(), 0, 0)

        FlagManager.init()

        selectedPosition = savedInstanceState?.getInt("selected_position") ?: 0

        AppUtils.setClickListener(binding.ivClose, NewsListUpdater(this, 1))
        binding.itemList.layoutManager = SnappingLinearLayoutManager(this)
        newsAdapter = TextItemAdapter(NewsListUpdater(this, 3))
        binding.itemList.adapter = newsAdapter
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(
            "selected_position",
            binding.viewPager.getCurrentItem()
        )
    }

    private fun handleIntent(intent: Intent) {
        val newsId = intent.getLongExtra(
            "ikladijoiajawebkuc",
            -1
        )
        val url = intent.getStringExtra(
            "ikladijoiajawaebkuc"
        )
        // -1 is the default, so an intent with an address but no id starts nothing.
        if (newsId != -1L) {
            val enabled = AnalyticsManager.isEnabled()
            // When AnalyticsManager.isEnabled() is true the intermediate NewsMidActivity opens,
            // otherwise NewsDetailActivity opens directly.
            val cls = if (enabled) NewsMidActivity::class.java else NewsDetailActivity::class.java
            // An existing NewsMidActivity is passed to BaseApplication.finishActivityOfClass
            // before the new one starts.
            if (enabled && BaseApplication.hasActivityOf(NewsMidActivity::class.java)) {
                BaseApplication.finishActivityOfClass(NewsMidActivity::class.java)
            }
            val newIntent = Intent(this, cls)
            // The id is recorded before the target activity starts, and BaseNewsDetailActivity
            // records it again in fetchDetail.
            NewsLocalStore.record(newsId)
            // The preview flag is copied through unchanged, and is false when absent.
            newIntent.putExtra(
                "ikladijoiajawasaebkuc",
                intent.getBooleanExtra(
                    "ikladijoiajawasaebkuc",
                    false
                )
            )
            newIntent.putExtra("ikladijoiajawebkuc", newsId)
            // The address is optional; without it, the detail screen has only the id to go on.
            if (url != null) newIntent.putExtra(
                "ikladijoiajawaebkuc",
                url
            )
            startActivity(newIntent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Each new intent gets the same forwarding, so an id delivered to a running list opens its
        // article too.
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Interstitial, native and banner ads are preloaded on every resume, ahead of the back
        // interstitial in onBackPressed.
        AdManager.preloadInsertAd(AdLevel.DEFAULT)
        AdManager.preloadNative()
        AdManager.preloadBanner()
    }

    override fun onBackPressed() {
        // The interstitial request runs first, as an argument; NewsListUpdater kind 2 is the step
        // that follows the ad.
        AnimBindings.showAdThen(
            this@BaseNewsListActivity,
            AdManager.showInterAd(
                this@BaseNewsListActivity, "HB_Ad_Newslist_Back", null, true
            ),
            false,
            NewsListUpdater(this, 2))
    }

    /** The platform's back handling (the screen closes), after the back ad step. */
    fun leave() {
        // Calls the superclass's back handling directly, skipping this class's ad step.
        super.onBackPressed()
    }

    companion object {
        /**
         * Static entry point so that code outside the class can reach leave() through a plain
         * function call.
         */
        @JvmStatic
        fun callSuperOnBackPressed(activity: BaseNewsListActivity) = activity.leave()
    }
}
