package app.ads

import app.media.AcknowledgeParamsBuilder
import app.text.util.AppUtils
import app.util.AppHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import app.sharing.events.AdCacheManager
import kotlinx.coroutines.launch
import refresh.RefreshTimer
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

    var timer: RefreshTimer? = null

    var source: String = ""

    var deviceId = ""

    var pidLabel = ""

    var countryCode = ""




    /** 是否自动刷新 */
    var autoRefresh = false

    var interstitialSlot: AcknowledgeParamsBuilder? =null


    var rewardSlot: AcknowledgeParamsBuilder? = null

    var appKey = ""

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
            scheduledAt = MmkvCache.getMmkv()?.f(0L, "data2") ?:0L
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

    /** A full-screen ad closed: records when, so the next foreground return can tell. */
    @JvmStatic
    fun handleShowCountChange() {
        isAdShowing = false
        lastAdEndTime = System.currentTimeMillis()
    }
}
