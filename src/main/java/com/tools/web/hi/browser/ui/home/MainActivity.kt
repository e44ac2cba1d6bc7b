/*
 * Hosts the browser's home screen: a bottom toolbar that swaps three reusable tab fragments (home,
 * short, file) into one container, and a router for every intent that reaches the activity.
 * initData restores the browser tab list from key-value prefs, drops private tabs and selects
 * HOME. initView and onNewIntent pass intents to handleIntent, which sends VIEW links, document
 * types and numbered feature modes to tabs or other screens. The flags skipNextResume,
 * pendingIntentHandled, resumeCounter and pendingTabIndex, with the companion isInitialized, let
 * onResume replay or defer an intent after a link handoff. A bottom banner ad is loaded on a
 * 20-second cycle driven by fragment resume and pause callbacks, and onResume may offer a pay
 * dialog once.
 */
package com.tools.web.hi.browser.ui.home

import app.dialog.BaseActivity
import app.ads.AbstractBidAd
import app.ads2.AdLevel
import app.ads.AdManager
import app.analytics2.AnalyticsReporter
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.billing.PayDialogHelper
import app.webview.BrowserController
import app.webview.WebViewHolder
import app.ui.SystemBars
import com.google.gson.reflect.TypeToken
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.ai.FenvaBexActivity
import com.tools.web.hi.browser.ui.base.BaseFragment
import com.tools.web.hi.browser.ui.download.DownloadActivity
import com.tools.web.hi.browser.ui.home.tabs.FileTabFragment
import com.tools.web.hi.browser.ui.home.tabs.HomeFragment
import com.tools.web.hi.browser.ui.home.tabs.ShortTabFragment
import com.tools.web.hi.browser.ui.init.InitActivity
import com.tools.web.hi.browser.ui.pdf.PdfReaderActivity
import com.tools.web.hi.browser.ui.translate.TransActivity
import com.tools.web.hi.browser.ui.weather.WeatherActivity
import app.launcher.ActivityLauncher
import app.billing2.AppUtils
import common.BrowserLauncher as BillingResultCode
import common.DocumentMimeTypes
import common.InstallInfo
import app.ads.MmkvCache as Prefs
import app.billing2.UrlUtils
import app.billing2.SessionManager as UserSession
import app.ui.binding.HomeBaseBinding as ActivityMainBaseBinding
import adid.AdIdHelper
import app.anim.AnimBindings as InterstitialHelper
import ext.setOnSingleClickListener
import app.home.tasks.ActivityFinisher
import home.AdRequestBuilder
import app.home.tasks.BannerCallback as AdStateListener
import app.home.tasks.DelayedCoroutine
import app.home.tasks.MainActivityAction
import app.home.tasks.MainClickHandler
import app.home.tasks.MainStartupCoroutine
import app.home.tasks.PeriodicRefreshTask
import app.home.tasks.ShortcutsCoroutine
import app.home.tasks.TabType
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModelProvider as ViewModelLoader
import navigation.TabNavigator
import api.model.NewsFeedItem as PayConfig
import api.model.PayRequest
import app.dialog2.FeatureGuideDialog as PayDialogFragment
import app.analytics3.AnalyticsManager as SessionManager
import state.AppState
import app.state.ClearCacheLambda
import app.state.StaleStateCleaner
import app.state.TabEntry
import app.state.TabManager
import app.ads.GsonHolder
import toast.ToastHelper

class MainActivity : BaseActivity() {

    override val binding: ActivityMainBaseBinding
        get() = dataBinding as ActivityMainBaseBinding

    override val viewModel: MainViewModel
        get() = super.viewModel as MainViewModel

    /**
     * Last non-null ad returned by AdManager.showBannerAd; a later load that returns null keeps
     * the previous one, so visibility decisions follow the last successful banner. It is destroyed
     * in onDestroy.
     */
    var bannerAd: AbstractBidAd? = null

    /**
     * Set when a VIEW link was handed off while the app was already in the foreground; while true,
     * handleIntent returns at once and onResume counts resumes before replaying pendingIntent.
     */
    private var skipNextResume = false
    /**
     * Read from the "KEY_WEB" extra; when onResume sees it true, it clears it and resets the
     * replay counters, which cancels any pending replay.
     */
    var openedFromWeb = false

    private var pendingIntent: Intent? = null // 记录第一次收到的 url（被挂起）
    private var pendingIntentHandled = false // 标记是否已消费过

    /**
     * Feature intent held back because the companion isInitialized was set; onResume runs it only
     * once pendingTabIndex has been raised above 1.
     */
    private var deferredIntent: Intent? = null
    /**
     * Counter for deferredIntent: 0 after a foreground handoff, so the first onResume makes it 1
     * (no run) and the second makes it 2 and runs the intent.
     */
    private var pendingTabIndex = -1

    /**
     * One fragment instance per TabType lives as long as the activity; selectTab reuses these, so
     * fields set on them before selection (pendingVideoId, needRefresh) are seen once the fragment
     * is attached.
     */
    private val tabFragments: Map<TabType, BaseFragment<*, *>> = mapOf(
        TabType.HOME to HomeFragment(),
        TabType.SHORT to ShortTabFragment(),
        TabType.FILE to FileTabFragment()
    )

    /**
     * Created on first access; feature mode 108 reads it only to force this creation.
     */
    val browserHelper: BrowserController by lazy {
        BrowserController(this)
    }

    /**
     * Set from a boolean extra on every handleIntent call, before any early return; onResume
     * passes it once to DelayedCoroutine.resume and then clears it.
     */
    private var needsIntentHandling = true
    /**
     * Fragment last placed by selectTab; onBackPressed reads its isLazyLoadEnabled to decide
     * whether to handle back.
     */
    private var currentFragment: BaseFragment<*, *>? = null
    /**
     * Wall-clock millis of the back press that showed the exit toast.
     */
    private var lastBackPressTime = 0L

    /**
     * Coroutine that runs PeriodicRefreshTask; scheduleBannerRefresh keeps at most one active at a
     * time.
     */
    private var bannerJob: Job? = null

    /**
     * elapsedRealtime of the last real banner load; onFragmentResumed measures the 20-second
     * refresh cycle from it.
     */
    private var bannerLoadTime = 0L

    /**
     * Wall-clock millis of the previous loadBanner call, used to collapse calls that arrive within
     * 500 ms of each other.
     */
    private var lastBannerCheckTime = 0L

    /**
     * Fragment names that show the bottom banner; every other fragment hides it on resume.
     */
    private val bannerFragmentNames = arrayListOf("FileTabFragment")

    /**
     * -1 means no replay is pending; a foreground link handoff sets 0, and onResume replays
     * pendingIntent once it passes 1.
     */
    private var resumeCounter = -1
    var bannerShown = false
    /**
     * True until a load produces a banner; while true, an active refresh job is restarted on
     * fragment resume.
     */
    private var needsRefresh = true

    companion object {

        // 外部链接已在前台打开时置位，下一个功能 Intent 延后到 onResume 处理
        @JvmStatic
        public var isInitialized: Boolean = false
    }

    /**
     * The activity's own ViewModelProvider, so the view model is scoped to this activity.
     */
    override fun createViewModel(): MainViewModel = ViewModelLoader(this).get(MainViewModel::class.java)

    override fun createBinding(): ActivityMainBaseBinding {
        return ActivityMainBaseBinding.inflate(layoutInflater)
    }

    override fun initView() {

        // Cancels the ad manager's outstanding load job, if any, before the home screen starts.
        AdManager.loadJob?.cancel()

        //留存天数上报
        val timeNow = InstallInfo.firstOpenTime
        val currentTimeMillis = System.currentTimeMillis()
        // Days since first open, counting the first day as 1; for example, a first open 30 hours
        // ago gives 30/24 = 1 in integer division, so day 2.
        val day = ((currentTimeMillis - timeNow) / (24 * 60 * 60 * 1000)).toInt() + 1
        val validDays = listOf(2, 3, 7)
        // Retention is reported only on days 2, 3 and 7.
        val shouldReport = day in validDays
        if (shouldReport){
            val pref_name = "day${day}_user_retention"
            // The event name doubles as the pref key, so each day's event is sent once per stored
            // prefs.
            if (!Prefs.getBoolean(pref_name,  false)){
                val guid = AdIdHelper.getCachedId()
                AnalyticsReporter.sendReport(
                    BaseApplication.getApplication(),
                    pref_name, hashMapOf(
                        "userid" to UserSession.getUserId(),
                        "deviceid" to guid,
                        "guid" to guid,
                        "version" to 10103001
                    )
                )
                // The flag is written only after sendReport returns, so a throw there leaves the
                // event unreported and unflagged.
                Prefs.put(true, pref_name)
            }

        }

        // A fresh holder is installed before handleIntent runs, so its about:blank check reads
        // this holder's web view.
        TabManager.activeTab = WebViewHolder()
        // Runs on the application scope, so startup work is not cancelled when this activity is
        // destroyed.
        AppUtils.applicationScope.launch {
            MainStartupCoroutine.run(this@MainActivity)
        }
        // isFromResume is false, so a VIEW link in the launch intent can take the handoff branch.
        handleIntent(intent, false)
        // Runs on lifecycleScope and is cancelled with the activity.
        lifecycleScope.launch {
            ShortcutsCoroutine.start(this@MainActivity)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        AnalyticsReporter.reportEvent(0, "HB_Home_page_view_first")
        skipNextResume = false
        // openedFromWeb comes from the launching intent; onNewIntent refreshes it for later
        // intents.
        openedFromWeb = intent?.getBooleanExtra("KEY_WEB", false) ?: false
        AppState.isResume = 0

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        SystemBars.drawBehindStatusBar(this, getColor(R.color.color_06050F))

        savedInstanceState.toString()

        val privateTabStatusLiveData = TabManager.privateTabStatus
        val incognitoTabs = TabManager.privateTabs
        val tabs = TabManager.tabs

        // Private tabs are copied into a new list before the shared list is cleared, so the
        // cache-clearing coroutine works on its own snapshot. Any exception is swallowed, so
        // restore still goes on.
        try {
            TabManager.currentIndex = 0
            tabs.clear()
            val closedTabs = ArrayList(incognitoTabs)
            AppUtils.applicationScope.launch {
                ClearCacheLambda(Ref.ObjectRef<Any>().also { it.element = closedTabs }, null).invokeSuspend(Unit)
            }
            incognitoTabs.clear()
            // Private mode is switched off, so the tab count below normally uses the regular tab
            // list.
            privateTabStatusLiveData.value = false
        } catch (e: Throwable) {
        }

        // A stored value of 0 or more (default 0) wins and is reset to 0, so KEY_CURRENT_INDEX is
        // read only when a negative value was stored. For example, stored 2 selects tab 2 once,
        // and the next launch reads 0.
        val switchIndex = Prefs.getInt("KEY_CURRENT_INDEX_SWITCH", 0)

        if (switchIndex >= 0) {
            TabManager.currentIndex = switchIndex
            Prefs.put(0, "KEY_CURRENT_INDEX_SWITCH")
        } else {
            TabManager.currentIndex = Prefs.getInt("KEY_CURRENT_INDEX", 0)
        }

        // Restores the saved tab list through Gson; a missing key yields null, and the list is
        // cleared again so only restored entries remain.
        val savedTabs = Prefs.getGenericObject(
            "KEY_CURRENT_INDEX_TABLE",
            object : TypeToken<ArrayList<TabEntry>>() {}) as ArrayList<TabEntry>?
        tabs.clear()
        if (savedTabs != null) {
            for (entry in savedTabs) {
                tabs.add(entry)
            }
        }

        // Restores the id counter used for new tabs.
        TabManager.nextTabId = Prefs.getInt("KEY_CURRENT_INDEX_COUNT", 0)

        // At least one tab always exists after restore.
        if (tabs.size == 0) {
            TabManager.addTab(null)
        }

        // Clamps an index past the end to the last tab; for example, index 5 with 3 tabs becomes
        // 2, and index 0 is left as is.
        if (TabManager.currentIndex >= tabs.size && TabManager.currentIndex > 0) {
            TabManager.currentIndex = tabs.size - 1
        }
        AppUtils.applicationScope.launch {
            StaleStateCleaner.clean()
        }
        val curTabStatus = privateTabStatusLiveData.value as Boolean

        // The count shown reflects the private list only when private mode is on.
        val tabCountValue = if (!curTabStatus) {
            tabs.size
        } else {
            incognitoTabs.size
        }

        TabManager.tabCount.value = tabCountValue

        // Each toolbar item gets a MainClickHandler whose integer selects its action inside that
        // handler.
        binding.toolbarInclude.llHome.setOnSingleClickListener(MainClickHandler(this, 1))

        binding.toolbarInclude.llMe.setOnSingleClickListener(MainClickHandler(this, 2))

        // Shorts_On 0, the default, shows the shorts item; any other value hides it.
        binding.toolbarInclude.llShort.visibility = if (Prefs.getInt("Shorts_On", 0) == 0) View.VISIBLE else View.GONE
        binding.toolbarInclude.llShort.setOnSingleClickListener(MainClickHandler(this, 3))

        binding.toolbarInclude.llFile.setOnSingleClickListener(MainClickHandler(this, 5))

        binding.toolbarInclude.llAi.setOnSingleClickListener(MainClickHandler(this, 6))

        // HOME is the initial tab on every creation.
        selectTab(TabType.HOME)

        // Further startup work runs on the application scope after the tabs are restored.
        AppUtils.applicationScope.launch {
            DelayedCoroutine.run(this@MainActivity)
        }

    }

    fun onFragmentPaused(fragmentName: String, callerName: String) {
        // Only banner fragments stop the refresh cycle; pausing other fragments leaves the job
        // running.
        if (bannerFragmentNames.contains(fragmentName)) {
            bannerJob?.cancel()
        }
    }

    /**
     * Keeps the 20-second banner cycle aligned with fragment visibility. For example, with a
     * banner loaded 8 s ago and no active job, a refresh is scheduled in 12 s. With an active job,
     * a load happens now and a full 20 s cycle starts only if the time is up, a refresh is due or
     * no banner is shown. Exceptions are swallowed.
     */
    fun onFragmentResumed(fragmentName: String, callerName: String) {
        try {
            if (bannerFragmentNames.contains(fragmentName)) {
                if (bannerShown) {
                    binding.flBanner.visibility = View.VISIBLE
                    binding.vBannerLine.visibility = View.VISIBLE
                }
                val elapsedTime: Long = SystemClock.elapsedRealtime() - bannerLoadTime
                // Can be negative, for example when bannerLoadTime is still 0, and is passed
                // unchanged to scheduleBannerRefresh.
                val remainingTime: Long = 20000L - elapsedTime
                val isBannerJobActive: Boolean = bannerJob?.isActive ?: false
                if (isBannerJobActive) {
                    if (remainingTime <= 0 || needsRefresh || !bannerShown) {
                        bannerJob?.cancel()
                        loadBanner(fragmentName, false)
                        scheduleBannerRefresh(20000L, fragmentName)
                    }
                } else {
                    scheduleBannerRefresh(remainingTime, fragmentName)
                }
            } else {
                // Non-banner fragments hide the banner and its divider line.
                binding.flBanner.visibility = View.GONE
                binding.vBannerLine.visibility = View.GONE
            }
        } catch (e: Throwable) {
        }
    }

    fun selectTab(tabType: TabType) {
        // Guards against fragment transactions after the activity is gone.
        if (isActivityDestroyed) return

        binding.toolbarInclude.ivHome.isSelected = false
        binding.toolbarInclude.tvHome.isSelected = false
        binding.toolbarInclude.ivShort.isSelected = false
        binding.toolbarInclude.tvShort.isSelected = false
        binding.toolbarInclude.ivFile.isSelected = false
        binding.toolbarInclude.tvFile.isSelected = false

        var isHighlighted = false
        // Only SHORT sets isHighlighted, switching the bars and toolbar to the darker theme; HOME
        // and FILE use the default colours.
        when (tabType) {
            TabType.HOME -> {
                binding.toolbarInclude.ivHome.isSelected = true
                binding.toolbarInclude.tvHome.isSelected = true
            }

            TabType.SHORT -> {
                binding.toolbarInclude.ivShort.isSelected = true
                binding.toolbarInclude.tvShort.isSelected = true
                isHighlighted = true
            }

            TabType.FILE -> {
                binding.toolbarInclude.ivFile.isSelected = true
                binding.toolbarInclude.tvFile.isSelected = true
                isHighlighted = false
            }
        }

        var iconTintList: ColorStateList? = null
        var textTintList: ColorStateList? = null

        if (!isHighlighted) { 
            iconTintList = null // 未选中/默认状态不需要图标染色
            textTintList = this.getColorStateList(R.color.color_978FC7)
            SystemBars.drawBehindStatusBar(this, getColor(R.color.home_status_bar))
            binding.toolbarInclude.llRoot.setBackground(null)
            window.setNavigationBarColor(getColor(R.color.color_06050F))
        } else { // 选中/高亮状态
            iconTintList = this.getColorStateList(R.color.tab_icon_color)
            textTintList = this.getColorStateList(R.color.tab_icon_color)
            SystemBars.drawBehindStatusBar(this, getColor(R.color.color_0C0725))
            binding.toolbarInclude.llRoot.setBackgroundResource(R.color.color_0C0725)
            window.setNavigationBarColor(getColor(R.color.color_0C0725))
        }

        // Every toolbar item, including AI and Me, gets the same tint, so only the selected state
        // tells items apart.
        binding.toolbarInclude.ivHome.setSupportImageTintList(iconTintList)
        binding.toolbarInclude.tvHome.setTextColor(textTintList)
        binding.toolbarInclude.ivFile.setSupportImageTintList(iconTintList)
        binding.toolbarInclude.tvFile.setTextColor(textTintList)
        binding.toolbarInclude.ivShort.setSupportImageTintList(iconTintList)
        binding.toolbarInclude.tvShort.setTextColor(textTintList)
        binding.toolbarInclude.ivAi.setSupportImageTintList(iconTintList)
        binding.toolbarInclude.tvAi.setTextColor(textTintList)
        binding.toolbarInclude.ivMe.setSupportImageTintList(iconTintList)
        binding.toolbarInclude.tvMe.setTextColor(textTintList)

        val currentFragment = this.supportFragmentManager.findFragmentById(binding.progressFrame.id)

        val currentFragmentClass = currentFragment?.javaClass

        val newFragment = tabFragments[tabType]
        // The fragment is replaced only when its class differs, so reselecting the current tab
        // does not recreate it.
        if (currentFragmentClass != newFragment?.javaClass) {
            tabFragments[tabType]?.let {
                this.currentFragment = it
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                val frameLayoutId = binding.progressFrame.id

                if (frameLayoutId == 0) {
                    throw IllegalArgumentException("Must use non-zero containerViewId")
                }

                // replace removes whatever fragment was in the container; commit runs the
                // transaction asynchronously.
                fragmentTransaction.replace(frameLayoutId, it, null)
                fragmentTransaction.commit()
            }
        }
    }

    /**
     * 处理通过 Intent 收到的网址／数据
     * isFromResume 表示是否在 onResume() 中调用
     */
    fun handleIntent(intent: Intent?, isFromResume: Boolean) {
        // Recorded before the early returns, so onResume sees this extra even for intents that are
        // not otherwise handled.
        val z: Boolean = intent != null && intent.getBooleanExtra("kusdasdikuvvhkqwfdfausdvds", false)
        this.needsIntentHandling = z
        if (this.skipNextResume) {
            return
        }
        // One-shot guard: the first call that reaches here after a foreground handoff only clears
        // the flag, including the replay that onResume makes with pendingIntent.
        if (this.pendingIntentHandled) {
            this.pendingIntentHandled = false
            return
        }

        // Link from the extra; the VIEW branch below may replace it with a link taken from the
        // intent data.
        var extractUrlFrom = intent?.getStringExtra("KEY_INTENT_URL")

        // The VIEW branch runs only for non-resume calls, and only for types outside the document
        // map, which go to the PDF reader further down.
        if (!isFromResume && intent != null && "android.intent.action.VIEW" == intent.action
            && !DocumentMimeTypes.types.values.contains(intent.type)
        ) {
            // Continues only if this package is among the activities that resolve the intent.
            val resolveInfos = packageManager.queryIntentActivities(intent, 0)
            var z2 = false
            for (element in resolveInfos) {
                if (element.activityInfo.packageName == packageName) {
                    z2 = true
                    break
                }
            }
            if (z2) {
                var currentForeground = false
                if (BaseApplication.isRunning()) {
                    val j = Prefs.getLong("SET_BACKGROUND_TIME", 0L)
                    val j2 = Prefs.getLong("SET_FOREGROUND_TIME", 0L)
                    val z3 = System.currentTimeMillis() - j2 < 500
                    val z4 = System.currentTimeMillis() - j < 500
                    // Treated as foreground only when the app is running and neither the
                    // foreground nor the background timestamp is under 500 ms old; for example, a
                    // return to the foreground 200 ms ago makes z3 true, so the link opens in a
                    // tab instead.
                    currentForeground = !z3 && !z4
                }
                val text = intent.data?.toString()
                if (!text.isNullOrEmpty()) {
                    if (currentForeground) {
                        BaseApplication.finishActivityOfClass(InitActivity::class.java)

                        try {
                            val stack = BaseApplication.activities
                            // Iterates a copy of the activity stack, so removing entries while
                            // finishing them does not disturb the loop.
                            stack.toList().forEach { act: Activity ->
                                if (act !is BaseActivity) {
                                    act.finish()
                                    BaseApplication.activities.remove(act)
                                }
                            }
                        } catch (e: Throwable) {
                            e.message
                        }

                        val extractLinkFromBridge = UrlUtils.extractUrlFrom(text)
                        if (!extractLinkFromBridge.isNullOrEmpty()) {
                            // Hands the link off and sets the replay state: pendingIntent is kept,
                            // and onResume later counts from resumeCounter 0 and pendingTabIndex
                            // 0.
                            this.pendingIntent = intent
                            BillingResultCode.openUrl(this, extractLinkFromBridge, true)
                            this.pendingIntentHandled = true
                            this.skipNextResume = true
                            this.resumeCounter = 0
                            pendingTabIndex = 0
                            isInitialized = true
                            return
                        }
                    } else {
                        val extractLinkFromBridge = UrlUtils.extractUrlFrom(text)
                        if (!extractLinkFromBridge.isNullOrEmpty()) {
                            // In the non-foreground case the extracted link replaces the extra's
                            // URL and is opened in a tab below.
                            extractUrlFrom = extractLinkFromBridge
                        }
                    }
                }
            }
        }

        if (skipNextResume) return

        // 带 KEY_HOME 时不再处理
        if (intent?.getBooleanExtra("KEY_HOME", false) == true) {
            return
        }

        // 有链接时在标签页中打开，否则按类型交给 PDF 阅读器或功能路由
        if (!extractUrlFrom.isNullOrEmpty()) {
            val path: String? = TabManager.activeTab?.webView?.url
            // While the active tab still shows about:blank, only the HOME tab is selected and the
            // link is not opened here.
            if ("about:blank" == path) {
                selectTab(TabType.HOME)
            } else {
                TabNavigator.openUrlInTab(this, extractUrlFrom, 0)
            }
            return
        }

        if (intent != null) {
            // Document types go to PdfReaderActivity with the same action, data and type; a
            // failure to grant read permission is only printed.
            if (DocumentMimeTypes.types.values.contains(intent.type) && intent.data != null) {
                val intent2 = Intent(this@MainActivity, PdfReaderActivity::class.java)
                intent2.setAction(intent.action)
                intent2.setDataAndType(intent.data, intent.type)
                try {
                    BaseApplication.getApplication().grantUriPermission(getPackageName(), intent.data, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                startActivity(intent2)
            } else {
                // The companion flag is consumed once, and the intent waits for onResume instead
                // of running now.
                if (isInitialized) {
                    isInitialized = false
                    deferredIntent = intent
                } else {
                    handleFeatureIntent(intent)
                }
            }
        }
    }

    fun handleFeatureIntent(intent: Intent) {
        // 1. 解析数据
        val showType = intent.getIntExtra("INTENT_FROM", 0)
        val modeType = intent.getIntExtra("INTENT_MODE", 0)
        val shortcutUrl = intent.getStringExtra("shortcut_url")
        val shortcutName = intent.getStringExtra("shortcut_name")

        // A shortcut URL opens in a new tab (index -1) whatever the mode is.
        if (shortcutUrl != null && shortcutUrl.isNotEmpty()) {
            TabNavigator.openUrlInTab(this, shortcutUrl, -1)
        }

        // 2. 统一路由分发
        when (modeType) {
            // Mode values choose the destination; an intent without INTENT_MODE gets 0 and matches
            // no branch here.
            100 -> {
                // Shows the back-to-home interstitial with handler 8, then switches to HOME.
                InterstitialHelper.show(
                    this,
                    AdManager.loadInterstitial(this, "HB_Browser_Back_Home", showLoading = true),
                    false,
                    MainClickHandler(this, 8)
                )
                selectTab(TabType.HOME)
            }
            101 -> DownloadActivity.start(this)
            103 -> selectTab(TabType.FILE)
            105 -> selectTab(TabType.HOME)
            106 -> TabNavigator.openSearch(this, null)
            107 -> MeActivity.start(this)
            // 仅触发 browserHelper 的初始化
            108 -> browserHelper

            109 -> {
                // Opens history only for a numeric id; a non-numeric value throws and is printed.
                val recordId = intent.getStringExtra("INTENT_DATA")
                if (recordId != null) {
                    try {
                        ActivityLauncher.openTodayHistory(this, recordId.toLong())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            110 -> {
                val newsData = intent.getStringExtra("INTENT_DATA")
                try {
                    if (newsData != null) {
                        selectTab(TabType.HOME)
                        // Expects INTENT_DATA as JSON for a Long and String pair; malformed JSON
                        // throws into the catch, which shows HOME and marks it for refresh.
                        val newsInfo: Pair<Long, String>? = GsonHolder.get().fromJson(
                            newsData,
                            object : TypeToken<Pair<Long, String>>() {}.type
                        )
                        if (newsInfo != null) {
                            val id = newsInfo.first
                            ActivityLauncher.openNews(this, newsInfo.second, id)
                        }
                    } else {
                        selectTab(TabType.HOME)

                        val homeFrag = tabFragments[TabType.HOME] as HomeFragment
                        homeFrag.needRefresh = true
                    }
                } catch (e: Throwable) {
                    selectTab(TabType.HOME)

                    val homeFrag = tabFragments[TabType.HOME] as HomeFragment
                    homeFrag.needRefresh = true

                    e.printStackTrace() // 打印异常
                }
            }

            // 短视频跳转逻辑
            111 -> {
                val videoId = intent.getStringExtra("INTENT_DATA") // 获取先前存入的 videoId

                try {
                    if (videoId != null) {
                        // 1. 取出 Fragment 实例并直接赋值给 pendingVideoId
                        val shortFrag = tabFragments[TabType.SHORT] as ShortTabFragment
                        // A non-numeric id throws here, so the catch also skips the tab switch.
                        shortFrag.pendingVideoId = videoId.toLong()
                    }
                    // 2. 切换 Tab (路由切换)
                    selectTab(TabType.SHORT)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            112 -> {
                WeatherActivity.start(this)
            }
            113 -> {
                FenvaBexActivity.start(0, this)
            }
            114 -> {
                val intent=Intent(this@MainActivity,TransActivity::class.java)
                startActivity(intent)
            }
        }
        //埋点
        if (showType == 4) {
            // Only intents with INTENT_FROM 4 report a widget click, and only for these six modes.
            val event = when (modeType) {
                103 -> "files"
                110 -> "news"
                111 -> "short"
                112 -> "weather"
                113 -> "AI"
                114 -> "trans"
                else -> null
            }
            if (event != null) {
                AnalyticsReporter.reportWidgetClick("HB_widget_fun_click", event)
            }
        }

        // Mode 0 also covers intents with no mode extra; the clipboard check is suppressed and
        // shared plain text is scanned for links.
        if (modeType != 108) {

            if (modeType == 0) {

                val browser = browserHelper
                browser.suppressClipboardCheck = true

                if (intent.action == Intent.ACTION_SEND && "text/plain" == intent.type) {
                    val sharedText = intent.getStringExtra(Intent.EXTRA_TEXT)
                    if (sharedText != null) {
                        val urls = UrlUtils.extractUrls(sharedText)
                        // Only the first extracted URL opens, in a new tab; for example, shared
                        // text with two links opens just the first.
                        if (urls.isNotEmpty()) {
                            TabNavigator.openUrlInTab(browser.activity, urls.first(), -1)
                        }
                    }
                }
            }
        }
    }

    /**
     * 加载底部 Banner广告
     */
    fun loadBanner(fragmentName: String, forceRefresh: Boolean) {

        //是否显示广告
        val isVip =PayDialogHelper.isVip()
        // VIP users never get a banner; the container is hidden and no load happens.
        if (isVip){
            binding.flBanner.visibility = View.GONE
            binding.vBannerLine.visibility = View.GONE
            bannerShown = false
            return
        }
        //获取当前时间
        val currentTime = System.currentTimeMillis()
        //计算时间差
        val timeDiff = currentTime - lastBannerCheckTime
        //更新上一次的时间
        lastBannerCheckTime = currentTime
        //如果时间差在1~500ms之间，直接根据现有的bannerAd显示，返回
        if (timeDiff in 1..499) {
            // For example, with two calls 200 ms apart, the second only reapplies visibility for
            // the existing bannerAd; a difference of 0 ms is outside 1..499 and goes on to the
            // checks below.
            val hasBanner = bannerAd != null
            binding.flBanner.visibility = if (hasBanner) View.VISIBLE else View.GONE
            binding.vBannerLine.visibility = if (hasBanner) View.VISIBLE else View.GONE
            return
        }
        //如果后台的，后台官广告不加载，不显示
        if (!BaseApplication.isRunning()) {
            val hasBanner = bannerAd != null
            binding.flBanner.visibility = if (hasBanner) View.VISIBLE else View.GONE
            binding.vBannerLine.visibility = if (hasBanner) View.VISIBLE else View.GONE
            return
        }

        // When the application flag is set, no new load happens and the current banner state is
        // kept.
        if (BaseApplication.isInitialized) {
            val hasBanner = bannerAd != null
            binding.flBanner.visibility = if (hasBanner) View.VISIBLE else View.GONE
            binding.vBannerLine.visibility = if (hasBanner) View.VISIBLE else View.GONE
            return
        }

        // Cleared before the load and set again at the end from the result.
        needsRefresh = false
        //记录加载时间戳
        bannerLoadTime = SystemClock.elapsedRealtime()

        // FileTabFragment uses its own ad name; any other caller gets the download banner name.
        val adName = if (fragmentName == "FileTabFragment") "HB_Player_List_Banner" else "HB_Download_Banner"

        //真加载广告
        val ad: AbstractBidAd? = AdManager.showBannerAd(
            this@MainActivity,
            binding.flBanner,
            adName,
            forceRefresh,
            listener = AdStateListener(0, this, fragmentName)
        )
        // A null result keeps the previous bannerAd, so visibility follows the last successful
        // load.
        if (ad != null) {
            bannerAd = ad
        }

        val hasBanner = bannerAd != null
        binding.flBanner.visibility = if (hasBanner) View.VISIBLE else View.GONE
        binding.vBannerLine.visibility = if (hasBanner) View.VISIBLE else View.GONE
        bannerShown = hasBanner
        needsRefresh = !hasBanner
    }

    fun preloadBanner() {
        // Skipped once the ad manager reports it is complete.
        if (AdManager.completeState) return
        val waitState = Ref.BooleanRef()

        lifecycleScope.launch {
            AdRequestBuilder.preload(this@MainActivity, waitState)
        }
    }

    /**
     * 在 delay 毫秒后定时刷新 Banner
     */
    fun scheduleBannerRefresh(delay: Long, fragmentName: String) {
        // A call while a job is still active is ignored; onFragmentResumed cancels the job first
        // when it needs a restart.
        val isActive = bannerJob?.isActive ?: false
        if (!isActive) {
            bannerJob = lifecycleScope
                .launch {
                    PeriodicRefreshTask.run(delay, this@MainActivity, fragmentName)
                }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Branches on resultCode rather than requestCode, so any launched screen can ask for HOME
        // (100) or FILE (103).
        when (resultCode) {
            100 -> {
                this.selectTab(TabType.HOME)
                // Same interstitial as feature mode 100, but with handler 7 and after the tab
                // switch.
                InterstitialHelper.show(
                    this,
                    AdManager.loadInterstitial(this, "HB_Browser_Back_Home", showLoading = true),
                    false,
                    MainClickHandler(this, 7)
                )
            }
            103 -> {
                this.selectTab(TabType.FILE)
            }
            else -> {
            }
        }
    }

    override fun onBackPressed() {
        try {
            // When the current fragment reports lazy loading, back does nothing here; the default
            // back handling is never called.
            val isLazyEnabled = this.currentFragment?.isLazyLoadEnabled ?: false
            if (!isLazyEnabled) {
                val now = System.currentTimeMillis()
                // Two presses within 3 s finish the app through ActivityFinisher; for example,
                // presses at 0 s and 2.5 s finish it, while a press at 4 s only shows the toast
                // again.
                if (now - this.lastBackPressTime > 3000) {
                    this.lastBackPressTime = now
                    val string = this.getString(R.string.toast_back_press)
                    ToastHelper.show(string, Toast.LENGTH_SHORT)
                } else {
                    lifecycleScope.launch {
                        ActivityFinisher.finish(this@MainActivity)
                    }
                }
            }
        } catch (e: Throwable) {
        }
    }

    override fun onDestroy() {
        // The refresh job is cancelled before the ad is destroyed, so it cannot start another load
        // on a dead activity.
        bannerJob?.cancel()
        bannerAd?.destroy()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openedFromWeb = intent.getBooleanExtra("KEY_WEB", false)
        // Cleared so a new intent is not blocked by an earlier handoff.
        skipNextResume = false
        this.handleIntent(intent, false)
    }

    override fun onPause() {
        super.onPause()
        // Marks the screen as not resumed, matching the reset in initData.
        AppState.isResume = 0
    }

    override fun onResume() {
        super.onResume()
        Prefs.getBoolean("kusdasdqikuvvasdhkqwfdfaqusdvds", true)
        Prefs.put(false, "kusdasdqikuvvasdhkqwfdfaqusdvds")

        var shown = false
        val fragmentManager = this.supportFragmentManager
        val itemClick = MainActivityAction(this, 1)
        val dismissCallback = MainActivityAction(this, 2)
        // If the pay dialog is already up, it is not offered again and the banner preload is
        // skipped.
        val isDialogShowing = SessionManager.eventStore?.dialog?.isShowing == true
        if (!isDialogShowing) {
            if (Prefs.containsKey("kikddfavksdudsfhwafadssaehf")) {
                // A stored count, if present, replaces the config that decides whether the dialog
                // is offered.
                SessionManager.callbackHolder = PayConfig(Prefs.getInt("kikddfavksdudsfhwafadssaehf", 5), null)
            }

            SessionManager.callbackHolder.toString()
            // The pay dialog is offered at most once while SessionManager.initialized stays set, and
            // only when the config count is above 0.
            if (!SessionManager.initialized) {
                val config = SessionManager.callbackHolder
                if (config != null && (config.type ?: 0) > 0) {
                    // Marked before showing, so a failure in show does not lead to a retry on
                    // later resumes.
                    SessionManager.initialized = true
                    Prefs.put(true, "ilhudfgzvvaefr")
                    //支付dialog
                    try {
                        val isLocalDialogShowing = SessionManager.eventStore?.dialog?.isShowing == true
                        if (!isLocalDialogShowing) {
                            val dialogFragment = PayDialogFragment()
                            dialogFragment.onShortsClick = itemClick
                            dialogFragment.dismissCallback = dismissCallback
                            SessionManager.eventStore = dialogFragment
                            dialogFragment.show(fragmentManager)
                        }
                        // shown is set even when the stored dialog was already visible, which also
                        // skips the banner preload.
                        shown = true
                    } catch (e: Throwable) {
                        e.message
                    }
                }
            }
        } else {
            shown = true
        }

        if (!shown) {
            this.preloadBanner()
        }

        // Resets the ad level and runs the ad manager's per-resume bookkeeping on every resume.
        AdManager.setLevel(AdLevel.DEFAULT)

        AdManager.recordAdClick()

        AdManager.checkLoadComplete()

        // Resumes a stored purchase verification when the helper is not yet initialized and the
        // saved request has a non-empty token.
        if (!PayDialogHelper.isInitialized) {
            val request: PayRequest? = Prefs.getObject(PayRequest::class.java, "VERIFY_REQ")

            if (request != null) {
                if (!request.payToken.isNullOrEmpty()) {
                    PayDialogHelper.startVerification(request, null, null)
                }
            }
        }

        // Consumed once: the value goes to the coroutine and the field is cleared for later
        // resumes.
        val shouldFlag = this.needsIntentHandling
        this.needsIntentHandling = false
        lifecycleScope.launch {
            DelayedCoroutine.resume(shouldFlag)
        }

        // For example, after a handoff resumeCounter is 0; the first resume makes it 1, and the
        // second makes it 2, clears the state and replays pendingIntent. An intent opened from the
        // web cancels this.
        if (this.openedFromWeb) {
            this.openedFromWeb = false
            this.resumeCounter = -1
            this.skipNextResume = false
        } else if (this.skipNextResume && this.resumeCounter >= 0) {
            this.resumeCounter += 1
            if (this.resumeCounter > 1) {
                this.resumeCounter = -1
                this.skipNextResume = false
                this.handleIntent(pendingIntent, true)
            }
        }

        // Runs the deferred feature intent only after pendingTabIndex passes 1, then drops it.
        deferredIntent?.let { intent ->
            pendingTabIndex += 1
            if (pendingTabIndex > 1) {
                handleFeatureIntent(intent)
                deferredIntent = null
            }
        }
        // Cleared on each resume so the base activity checks translucency again.
        BaseActivity.sTranslucentChecked = false
        // Once the resumed screen is shown, a link copied to the clipboard is offered (MainActivityAction type 3).
        window.decorView.post { MainActivityAction(this, 3).invoke() }
    }

    // 有意不调用 super，不保存实例状态
    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onStop() {
        // The browser helper's dialog is dismissed before the activity stops.
        browserHelper.dismissDialog()
        super.onStop()
    }

}
