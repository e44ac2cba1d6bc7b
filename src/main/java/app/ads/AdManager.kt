package app.ads

import app.media.AcknowledgeParamsBuilder
import app.text.util.AppUtils
import app.util.AppHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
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
}
