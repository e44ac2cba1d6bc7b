package app.ads

import app.media.AcknowledgeParamsBuilder
import android.os.SystemClock
import app.ads2.AdDisplay
import app.ads2.AdLevel
import app.billing.PayDialogHelper
import factory.AdFactory
import nativead.NativeAdContainer
import app.text.util.AppUtils
import app.util.AppHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import app.sharing.events.AdCacheManager
import kotlinx.coroutines.launch
import credentials.NetworkCredentials as RefreshTimer
import settings.SettingsEntry
import settings.VendorGroup
import java.util.Calendar
import java.util.HashMap

/**
 * 广告管理器（单例）
 */
object AdManager {


    var initialized = false

    var userTag = ""

    /** 广告配置加载器 */
    var loader: ConfigManager? = null

    var logger: AppHelpers? = null

    var config: SettingsEntry? = null

    var lastRequestTime = 0L

    /** The AnyThink (TopOn) app id / key / strategy path from the ad configuration. */
    var timer: RefreshTimer?
        get() = DebugFlags.network26Credentials
        set(value) { DebugFlags.network26Credentials = value }

    var source: String = ""

    var deviceId = ""

    /** The advertising id the requests carry (key_ad_id). */
    var adId = ""

    var pidLabel = ""

    var countryCode = ""




    /** 是否自动刷新 */
    var autoRefresh = false

    var interstitialSlot: AcknowledgeParamsBuilder? =null


    var rewardSlot: AcknowledgeParamsBuilder? = null

    @JvmField
    var appKey = ""

    @JvmField
    var appId = ""

    /** 默认空字符串 */
    val EMPTY = ""

    val extras = HashMap<String, Any?>()


    /**
     * 获取指定广告位配置
     */
    fun getAd(key: String): VendorGroup? {
        // Returns null when there is no loader or context, or when the cache is still empty after
        // the local load and the remote fetch.
        val loader = loader ?: return null
        val context = com.bumptech.glide.d_2.h() ?: return null
        var cache = loader.adCache
        if (cache.isEmpty()) {
            loader.loadLocalConfig(context)
        }
        if (cache.isEmpty()) {
            loader.fetchConfig(context, false)
        }
        if (cache.isEmpty()) return null
        
        // 版本变化或超过 3 小时，就重新获取配置
        val currentVersion = AppUtils.loadAppVersionName(context) ?: ""
        val prefVersion = MmkvCache.getString("data1") ?: ""
        var proc = prefVersion != currentVersion
        var scheduledAt = 0L
        try {
            // If the read fails, scheduledAt stays 0, and that forces a refetch below.
            scheduledAt = MmkvCache.getMmkv()?.decodeLong("data2", 0L) ?:0L
        }catch (e: Exception){}
        
        // The current cache[key] is still returned. On the background path the refetch is not
        // awaited.
        if (proc || (System.currentTimeMillis() - scheduledAt > 3 * 60 * 60 * 1000)) {
            // When autoRefresh is on and the clock reads minute 0, the fetch moves to an IO
            // coroutine. Otherwise it runs on the calling thread.
            if (autoRefresh && Calendar.getInstance()[Calendar.MINUTE] == 0) {
                GlobalScope.launch(Dispatchers.IO) {
                    ConfigRefreshDelay(loader, context).run()
                }
            } else {
                loader.fetchConfig(context, false)
            }
        }
        
        return cache[key]
    }

    // ---- show state, written by the ad event handlers ----

    const val TAG = "AdManager"

    /** Scene id of the app-open ad. */
    @JvmField
    var openAdSceneId: String = "HB_Ad_open"

    /** An ad is on screen (full-screen insert / splash). */
    @JvmField
    @Volatile
    var isAdShowing = false

    /** An interstitial is on screen. */
    @JvmField
    @Volatile
    var isInsertShowing = false

    /** The app is in the background. */
    @JvmField
    @Volatile
    var inBackground = false

    /** SystemClock.elapsedRealtime of the last ad click / check. */
    @JvmField
    var lastCheckTime = 0L

    /** SystemClock.elapsedRealtime of the last interstitial shown. */
    @JvmField
    var lastInterTime = 0L

    @JvmField
    var lastNativeBannerShowTime = 0L

    @JvmField
    var lastBrowserBackTime = 0L

    @JvmField
    var lastBackHomeTime = 0L

    /** System.currentTimeMillis when the last full-screen ad closed (0: none). */
    @JvmField
    var lastAdEndTime = 0L

    /** Scene ids of the inserts shown on browser back / on tab clicks. */
    @JvmField
    val browserBackSceneIds = HashSet<String>()

    @JvmField
    val tabClickSceneIds = HashSet<String>()

    /** The app-start ad preload job, the splash load task, the main screen's banner load job. */
    @JvmField
    var initJob: Job? = null

    @JvmField
    var lastLoadTask: Job? = null

    @JvmField
    var loadJob: Job? = null

    /** Set once every preloaded format has loaded. */
    @JvmField
    @Volatile
    var completeState = false

    /** The ad placements (VendorGroup) of key in the loaded config (see getAd). */
    @JvmStatic
    fun findGroup(key: String): VendorGroup? = getAd(key)

    /** The SDK of ad network id (AdCacheManager). */
    @JvmStatic
    fun getAdProvider(id: Int) = AdCacheManager.getSdk(id)

    // ---- daily counters (MMKV, reset when the day changes) ----

    private fun today(): Int = Calendar.getInstance()[Calendar.DAY_OF_YEAR]

    private fun countToday(key: String): Int =
        if (MmkvCache.getInt(key + "_day", -1) == today()) MmkvCache.getInt(key, 0) else 0

    private fun addToday(key: String) {
        val count = countToday(key) + 1
        MmkvCache.put(today(), key + "_day")
        MmkvCache.put(count, key)
    }

    /** Counts an ad click for today. */
    @JvmStatic
    fun recordAdClick() = addToday("AD_CLICK_COUNT")

    /** Counts an interstitial shown today. */
    @JvmStatic
    fun recordAdShowCount() = addToday("AD_SHOW_COUNT")

    /** Counts an insert shown today. */
    @JvmStatic
    fun countShowInWindow() = addToday("AD_INSERT_SHOW_COUNT")

    @JvmStatic
    fun getAdClickCount(): Int = countToday("AD_CLICK_COUNT")

    @JvmStatic
    fun getAdShowCount(): Int = countToday("AD_SHOW_COUNT") + countToday("AD_INSERT_SHOW_COUNT")

    /**
     * A full-screen ad closed: records when, so the next foreground return can tell, and offers the
     * ad-free plan if it is due (the VIP dialog with source 1, "ads"; at most once in 23 hours).
     */
    @JvmStatic
    fun handleShowCountChange() {
        isAdShowing = false
        isInsertShowing = false
        lastAdEndTime = System.currentTimeMillis()
        app.billing.PayDialogHelper.PRIMARY.showPayDialogIfDue()
    }

    // ---- format loaders, load and show ----

    /** Placement keys the app preloads per format (the ad configuration's keys). */
    const val OPEN_SCENE = "HB_Ad_open"
    const val INSERT_SCENE = "HB_Ad_Insert"
    const val NATIVE_SCENE = "HB_Ad_Native"
    const val BANNER_SCENE = "HB_Ad_Banner"

    private val openLoader: AdFactory = DefaultErrorDomain.instance
    private val nativeLoader: AdFactory = object : AdFactory(4) {
        override fun create(providers: String): AdFormat = AdFormat(providers, 4)
    }

    @JvmStatic
    fun getOpenLoader(): AdFactory = openLoader

    /** Interstitial placements (also the "inss" splash-interstitial placements). */
    @JvmStatic
    fun getInterLoader(): AdFactory = AdFormatBase.instance

    @JvmStatic
    fun getInssLoader(): AdFactory = AdFormatBase.instance

    /** App-open placements shown on the splash ("oss"). */
    @JvmStatic
    fun getOssLoader(): AdFactory = openLoader

    @JvmStatic
    fun getNativeLoader(): AdFactory = nativeLoader

    @JvmStatic
    fun getBannerLoader(): AdFactory = bannerFactory

    private val bannerFactory: AdFactory = object : AdFactory(3) {
        override fun create(providers: String): AdFormat = AdFormat(providers, 3)
    }

    @get:JvmName("getBannerLoaderProp") val bannerLoader: AdFactory
        get() = bannerFactory

    private val rewardFactory: AdFactory = DefaultAdapterFactory.INSTANCE

    @JvmStatic
    fun getRewardLoader(): AdFactory = rewardFactory

    /** Ads are on: the user is not VIP and today's show allowance is not used up. */
    @JvmStatic
    fun isAdEnabled(): Boolean = !PayDialogHelper.isVip()

    /** Today's ad allowance (config "limit" keys in MMKV, default 60 shows / 20 clicks) is not used up. */
    @JvmStatic
    fun canShowAdToday(): Boolean =
        isAdEnabled() && getAdShowCount() < MmkvCache.getInt("AD_DAILY_SHOW_LIMIT", 60) &&
            getAdClickCount() < MmkvCache.getInt("AD_DAILY_CLICK_LIMIT", 20)

    val canShowNativeAd: Boolean
        get() = canShowAdToday()

    @JvmStatic
    fun canShowNativeAd(): Boolean = canShowAdToday()

    @JvmStatic
    fun isNativeReady(): Boolean = isAdEnabled() && nativeLoader.getCached() != null

    @JvmStatic
    fun hasInterReady(): Boolean = isAdEnabled() && getInterLoader().getCached() != null

    /** An app-open ad is ready for the splash. */
    @JvmStatic
    fun isAllLoaded(): Boolean = isAdEnabled() && openLoader.getCached() != null

    @JvmStatic
    fun isNetworkConnected(): Boolean {
        val context = com.bumptech.glide.d_2.h() ?: return false
        val manager = context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as? android.net.ConnectivityManager
            ?: return false
        val network = manager.activeNetwork ?: return false
        return manager.getNetworkCapabilities(network)
            ?.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    /**
     * Starts the ad SDKs once (nothing for a VIP user): the config loader, each network's
     * initialisation, then the preloads. [from] names the caller for the log.
     */
    @JvmStatic
    fun initAds(context: android.content.Context, from: String) {
        if (PayDialogHelper.isVip() || initialized) return
        initialized = true
        source = from
        if (loader == null) loader = ConfigManager()
        for (id in intArrayOf(4, 6, 11, 22, 26)) {
            try {
                AdCacheManager.getSdk(id)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        com.google.android.gms.ads.MobileAds.initialize(context)
        initJob = GlobalScope.launch(Dispatchers.Main) {
            preloadOpenAd()
            preloadInsertAd(AdLevel.DEFAULT)
            preloadNative()
            preloadBanner()
        }
    }

    @JvmStatic
    fun preloadOpenAd() {
        if (!isAdEnabled()) return
        openLoader.preload(openAdSceneId)
    }

    @JvmStatic
    fun preloadInsertAd(level: AdLevel) {
        if (!isAdEnabled()) return
        getInterLoader().preload(INSERT_SCENE)
    }

    @JvmStatic
    fun preloadNative() {
        if (!isAdEnabled()) return
        nativeLoader.preload(NATIVE_SCENE)
    }

    @JvmStatic
    fun preloadBanner() {
        if (!isAdEnabled()) return
        bannerFactory.preload(BANNER_SCENE)
    }

    /** The splash's open ad was dismissed (or timed out): the start flow goes on. */
    @JvmStatic
    fun onAdDismissed(listener: AdDisplay) {
        isAdShowing = false
        listener.show()
    }

    /** The loader of [scene] in [factory], or the factory's default placement when the config has no such key. */
    private fun loaderOf(factory: AdFactory, scene: String, fallback: String): AdFormat? =
        factory.loaderFor(scene) ?: factory.loaderFor(fallback)

    /**
     * The ready interstitial of [scene] (null when none is ready, when ads are off today or for a
     * VIP user); when none is ready one is loaded for next time.
     */
    @JvmStatic
    @JvmOverloads
    fun loadInterstitial(
        activity: android.app.Activity?,
        scene: String,
        listener: Any? = null,
        force: Boolean = false,
        showLoading: Boolean = false,
        minInterval: Int = 0
    ): AbstractBidAd? {
        if (!canShowAdToday()) return null
        val loader = loaderOf(getInterLoader(), scene, INSERT_SCENE) ?: return null
        val ad = loader.peek()
        if (ad == null) {
            loader.startLoad(force)
            return null
        }
        // Interstitials are spaced at least minInterval seconds apart.
        if (minInterval > 0 && SystemClock.elapsedRealtime() - lastInterTime < minInterval * 1000L) return null
        ad.trackingInfo.tag = scene
        if (listener != null) ad.callback = ScreenAdSink(listener, ad.callback, true)
        return ad
    }

    @JvmStatic
    @JvmOverloads
    fun getInterstitial(activity: android.app.Activity?, scene: String, listener: Any? = null, preload: Boolean = false,
                        showLoading: Boolean = false, minInterval: Int = 0): AbstractBidAd? =
        loadInterstitial(activity, scene, listener, preload, showLoading, minInterval)

    @JvmStatic
    @JvmOverloads
    fun getInterstitialAd(activity: android.app.Activity?, scene: String, listener: Any? = null, preload: Boolean = false,
                          showLoading: Boolean = false, minInterval: Int = 0): AbstractBidAd? =
        loadInterstitial(activity, scene, listener, preload, showLoading, minInterval)

    @JvmStatic
    @JvmOverloads
    fun prepareAd(activity: android.app.Activity?, scene: String, listener: Any? = null, preload: Boolean = false,
                  showLoading: Boolean = false, minInterval: Int = 0): AbstractBidAd? =
        loadInterstitial(activity, scene, listener, preload, showLoading, minInterval)

    @JvmStatic
    @JvmOverloads
    fun loadAd(activity: android.app.Activity?, scene: String, listener: Any? = null, preload: Boolean = false,
               showLoading: Boolean = false, minInterval: Int = 0): AbstractBidAd? =
        loadInterstitial(activity, scene, listener, preload, showLoading, minInterval)

    /** Shows [ad] (a full-screen ad) over [activity]; false when it could not be shown. */
    @JvmStatic
    fun showFullScreen(activity: android.app.Activity, ad: AbstractBidAd): Boolean {
        if (ad.showTime > 0) return true
        if (ad.callback !is ScreenAdSink) ad.callback = ScreenAdSink(null, ad.callback, true)
        for (loader in listOf(getInterLoader(), openLoader, rewardFactory)) {
            synchronized(loader.loaders) { loader.loaders.values.filterNotNull() }.forEach { it.forget(ad) }
        }
        isAdShowing = true
        isInsertShowing = true
        lastInterTime = SystemClock.elapsedRealtime()
        val shown = BidAdViews.show(ad, activity, null, null)
        if (!shown) {
            isAdShowing = false
            isInsertShowing = false
        }
        return shown
    }

    /**
     * Shows the ready interstitial of [scene] now (nothing for a VIP user or with no ad ready);
     * [listener] is told of its show and close. Returns the ad shown, or null.
     */
    @JvmStatic
    @JvmOverloads
    fun showInsertAd(
        activity: android.app.Activity,
        scene: String,
        listener: Any? = null,
        force: Boolean = false,
        showLoading: Boolean = false,
        minInterval: Int = 0
    ): AbstractBidAd? {
        val ad = loadInterstitial(activity, scene, listener, force, showLoading, minInterval) ?: return null
        return if (showFullScreen(activity, ad)) ad else null
    }

    @JvmStatic
    @JvmOverloads
    fun showInterstitial(activity: android.app.Activity, scene: String, listener: Any? = null, force: Boolean = false,
                         showLoading: Boolean = false, minInterval: Int = 0): Boolean =
        showInsertAd(activity, scene, listener, force, showLoading, minInterval) != null

    @JvmStatic
    @JvmOverloads
    fun showAd(activity: android.app.Activity, scene: String, listener: Any? = null, force: Boolean = false,
               showLoading: Boolean = false, minInterval: Int = 0): Boolean =
        showInsertAd(activity, scene, listener, force, showLoading, minInterval) != null

    @JvmStatic
    @JvmOverloads
    fun showInterAd(activity: android.app.Activity, scene: String, listener: Any? = null, force: Boolean = false,
                    showLoading: Boolean = false, minInterval: Int = 0, isEvent: Boolean = false): AbstractBidAd? =
        showInsertAd(activity, scene, listener, force, showLoading, minInterval)

    @JvmStatic
    @JvmOverloads
    fun showInsert(activity: android.app.Activity, scene: String, listener: Any? = null): Boolean =
        showInsertAd(activity, scene, listener) != null

    /** The splash's app-open ad: shown when ready; [callback] finishes the splash when it closes. */
    @JvmStatic
    fun showOpenAd(activity: android.app.Activity, callback: AdFinishCallback): Boolean {
        val ad = openLoader.getCached() ?: return false
        ad.trackingInfo.tag = openAdSceneId
        ad.callback = ScreenAdSink({ callback.onFinish() }, ad.callback, true)
        return showFullScreen(activity, ad)
    }

    /** The splash's interstitial (when it pays more than the open ad). */
    @JvmStatic
    fun showInterstitialAd(activity: android.app.Activity, callback: AdFinishCallback): Boolean {
        val ad = getInterLoader().getCached() ?: return false
        ad.trackingInfo.tag = openAdSceneId
        ad.callback = ScreenAdSink({ callback.onFinish() }, ad.callback, true)
        return showFullScreen(activity, ad)
    }

    /**
     * Places the ready banner of [scene] in [container] (nothing for a VIP user or while a dialog
     * or full-screen ad covers the screen); when none is ready one is loaded and [listener] is
     * told when it is. Returns the banner placed, or null (the caller keeps its earlier one).
     */
    @JvmStatic
    @JvmOverloads
    fun showBannerAd(
        activity: android.app.Activity,
        container: android.view.ViewGroup,
        scene: String,
        force: Boolean = false,
        adaptive: Boolean = false,
        listener: Any? = null,
        gravity: Int = android.view.Gravity.CENTER
    ): AbstractBidAd? {
        if (!canShowAdToday() || AdState.shouldSkipBannerLoad()) return null
        val loader = loaderOf(bannerFactory, scene, BANNER_SCENE) ?: return null
        val ad = loader.take()
        if (ad == null) {
            loader.listener = listener
            loader.startLoad(force)
            return null
        }
        ad.trackingInfo.tag = scene
        ad.callback = ScreenAdSink(listener, ad.callback)
        (container.layoutParams as? android.widget.FrameLayout.LayoutParams)?.gravity = gravity
        lastNativeBannerShowTime = SystemClock.elapsedRealtime()
        return if (BidAdViews.show(ad, activity, container, null)) ad else null
    }

    /**
     * Binds the ready native ad of [scene] into [nativeContainer] inside [container]; when none
     * is ready one is loaded. Returns the ad placed, or null.
     */
    @JvmStatic
    @JvmOverloads
    fun showNativeAd(
        activity: android.app.Activity,
        container: android.view.ViewGroup,
        nativeContainer: NativeAdContainer,
        scene: String,
        listener: Any? = null
    ): AbstractBidAd? {
        if (!canShowAdToday()) return null
        val loader = loaderOf(nativeLoader, scene, NATIVE_SCENE) ?: return null
        val ad = loader.take()
        if (ad == null) {
            loader.listener = listener
            loader.startLoad(false)
            return null
        }
        ad.trackingInfo.tag = scene
        ad.callback = ScreenAdSink(listener, ad.callback)
        return if (BidAdViews.show(ad, activity, container, nativeContainer)) ad else null
    }

    /** [loadNative] with the layout before the scene, as a list's ad row (AdItemViewHolder) asks. */
    @JvmStatic
    @JvmOverloads
    fun showNativeAd(
        activity: android.app.Activity,
        container: android.view.ViewGroup,
        layoutRes: Int,
        scene: String,
        force: Boolean = false,
        listener: Any? = null
    ): AbstractBidAd? = loadNative(activity, container, scene, layoutRes, force, listener)

    /** Loads a native ad for [scene] ([listener] is told when it is ready); the ready one if there is one. */
    @JvmStatic
    @JvmOverloads
    fun loadNativeAd(scene: String, listener: Any? = null): AbstractBidAd? {
        if (!canShowAdToday()) return null
        val loader = loaderOf(nativeLoader, scene, NATIVE_SCENE) ?: return null
        val ad = loader.peek()
        if (ad == null) {
            loader.listener = listener
            loader.startLoad(false)
        }
        return ad
    }

    @JvmStatic
    @JvmOverloads
    fun obtainAdRequest(activity: android.app.Activity?, scene: String, listener: Any? = null, preload: Boolean = false,
                        showLoading: Boolean = false, minInterval: Int = 0): AbstractBidAd? =
        loadInterstitial(activity, scene, listener, preload, showLoading, minInterval)

    @JvmStatic
    @JvmOverloads
    fun createRequest(activity: android.app.Activity?, scene: String, listener: Any? = null, preload: Boolean = false,
                      showLoading: Boolean = false, minInterval: Int = 0): AbstractBidAd? =
        loadInterstitial(activity, scene, listener, preload, showLoading, minInterval)

    @JvmStatic
    @JvmOverloads
    fun request(activity: android.app.Activity?, scene: String, listener: Any? = null, preload: Boolean = false,
                showLoading: Boolean = false, minInterval: Int = 0): AbstractBidAd? =
        loadInterstitial(activity, scene, listener, preload, showLoading, minInterval)

    @JvmStatic
    @JvmOverloads
    fun createInterstitial(activity: android.app.Activity?, key: String, listener: Any? = null, preload: Boolean = false,
                           showLoading: Boolean = false, minInterval: Int = 0): AbstractBidAd? =
        loadInterstitial(activity, key, listener, preload, showLoading, minInterval)

    @JvmStatic
    @JvmOverloads
    fun createAd(activity: android.app.Activity?, key: String, listener: Any? = null, preload: Boolean = false,
                 showLoading: Boolean = false, minInterval: Int = 0): AbstractBidAd? =
        loadInterstitial(activity, key, listener, preload, showLoading, minInterval)

    @JvmStatic
    @JvmOverloads
    fun createNativeAd(activity: android.app.Activity?, key: String, listener: Any? = null, preload: Boolean = false,
                       showLoading: Boolean = false, minInterval: Int = 0): AbstractBidAd? =
        loadInterstitial(activity, key, listener, preload, showLoading, minInterval)

    /** Shows the interstitial of [adScene] now; the ad shown, or null. */
    @JvmStatic
    @JvmOverloads
    fun showAdScene(activity: android.app.Activity, adScene: String, listener: Any? = null, force: Boolean = false,
                    showLoading: Boolean = false, minInterval: Int = 0): AbstractBidAd? =
        showInsertAd(activity, adScene, listener, force, showLoading, minInterval)

    /** The full-screen ad of [scene] (the interstitial form of showBannerAd): shown now when ready. */
    @JvmStatic
    @JvmOverloads
    fun showBannerAd(activity: android.app.Activity, scene: String, listener: Any? = null, force: Boolean = false,
                     showLoading: Boolean = false, minInterval: Int = 0, previewMode: Boolean = false): Boolean =
        showInsertAd(activity, scene, listener, force, showLoading, minInterval) != null

    /** The ready interstitial of [scene] for AdPresenter / AnimBindings to show (loads one when none). */
    @JvmStatic
    @JvmOverloads
    fun showBanner(activity: android.app.Activity, scene: String, listener: Any? = null, autoReload: Boolean = false,
                   showLoading: Boolean = false, minInterval: Int = 0): AbstractBidAd? =
        loadInterstitial(activity, scene, listener, autoReload, showLoading, minInterval)

    @JvmStatic
    @JvmOverloads
    fun showBanner(activity: android.app.Activity, container: android.view.ViewGroup, scene: String, force: Boolean = false,
                   adaptive: Boolean = false, listener: Any? = null, gravity: Int = android.view.Gravity.CENTER): AbstractBidAd? =
        showBannerAd(activity, container, scene, force, adaptive, listener, gravity)

    /** The ad event reporter (the logger) is set. */
    val reporter: Any?
        get() = logger

    /** Some format has an ad ready. */
    @JvmStatic
    fun hasCachedAd(): Boolean = isAdEnabled() &&
        (openLoader.getCached() != null || getInterLoader().getCached() != null || nativeLoader.getCached() != null)

    /** The user clicked an ad less than a minute ago (they are at the advertiser's). */
    @JvmStatic
    fun isRecentlyLoaded(): Boolean =
        DebugFlags.lastClickTime > 0 && System.currentTimeMillis() - DebugFlags.lastClickTime < 60_000L

    /** Ads turn on again (the user is no longer VIP, [reason] for the log): SDKs start and every format preloads. */
    @JvmStatic
    fun preloadInHours(reason: String) {
        if (!isAdEnabled()) return
        val context = com.bumptech.glide.d_2.h()
        if (!initialized && context != null) {
            initAds(context, reason)
            return
        }
        preloadOpenAd()
        preloadInsertAd(AdLevel.DEFAULT)
        preloadNative()
        preloadBanner()
    }

    /** The user bought VIP: every cached ad is dropped and nothing loads any more. */
    @JvmStatic
    fun onPurchased() = releaseAds()

    @JvmStatic
    fun releaseAds() {
        for (factory in listOf(openLoader, getInterLoader(), nativeLoader, bannerFactory, rewardFactory)) {
            val loaders = synchronized(factory.loaders) { factory.loaders.values.filterNotNull() }
            loaders.forEach { loader ->
                loader.reset(true)
                loader.active = false
            }
        }
        completeState = false
    }

    @JvmStatic
    @JvmOverloads
    fun createInsertAd(activity: android.app.Activity?, key: String, listener: Any? = null, preload: Boolean = false,
                       showLoading: Boolean = false, minInterval: Int = 0): AbstractBidAd? =
        loadInterstitial(activity, key, listener, preload, showLoading, minInterval)

    /** Every format is loaded (nothing for a VIP user). */
    @JvmStatic
    fun preloadAds() {
        preloadOpenAd()
        preloadInsertAd(AdLevel.DEFAULT)
        preloadNative()
        preloadBanner()
    }

    /** The interstitial preload level in force. */
    @JvmField
    var insertLevel: AdLevel = AdLevel.DEFAULT

    @JvmStatic
    fun setLevel(level: AdLevel) {
        insertLevel = level
        preloadInsertAd(level)
    }

    /** Marks whether every preloaded format holds an ad, and loads the ones that do not. */
    @JvmStatic
    fun checkLoadComplete() {
        if (!isAdEnabled()) return
        val open = openLoader.getCached() != null
        val inter = getInterLoader().getCached() != null
        val native = nativeLoader.getCached() != null
        completeState = open && inter && native
        if (!open) preloadOpenAd()
        if (!inter) preloadInsertAd(insertLevel)
        if (!native) preloadNative()
    }

    /** Suspends until the splash has an ad to show (app-open, interstitial or native); the caller bounds the wait. */
    @JvmStatic
    suspend fun awaitAdLoaded() {
        while (isAdEnabled() && !(isAllLoaded() || hasInterReady() || isNativeReady())) {
            kotlinx.coroutines.delay(300L)
        }
    }

    /**
     * A native ad of [scene] shown in [layoutRes] inside [container]; when none is ready one is
     * loaded ([force] reloads) and [listener] is told when it is. Returns the ad shown, or null.
     */
    @JvmStatic
    @JvmOverloads
    fun loadNative(
        activity: android.app.Activity,
        container: android.view.ViewGroup,
        scene: String,
        layoutRes: Int,
        force: Boolean = false,
        listener: Any? = null
    ): AbstractBidAd? {
        if (!canShowAdToday()) return null
        val loader = loaderOf(nativeLoader, scene, NATIVE_SCENE) ?: return null
        val ad = loader.take()
        if (ad == null) {
            loader.listener = listener
            loader.startLoad(force)
            return null
        }
        val nativeContainer = NativeAdContainer(activity)
        nativeContainer.addView(android.view.LayoutInflater.from(activity).inflate(layoutRes, nativeContainer, false))
        ad.trackingInfo.tag = scene
        ad.callback = ScreenAdSink(listener, ad.callback)
        return if (BidAdViews.show(ad, activity, container, nativeContainer)) ad else null
    }
}
