/*
 * Builds and caches the ad-unit group configuration. requestConfig serializes callers on the
 * pending queue and loads config from the stored JSON or a bundled asset when the cache is empty.
 * It then decides whether a network refresh is due and drains queued requests. convertConfig turns
 * the remote JSON model into VendorGroup and ConfigItem lists and writes decrypted credentials
 * into DebugFlags. applyConfig rebuilds adCache and hands one unit-to-groups map to all six
 * AdSyncLocks. fetchConfig builds the Retrofit API lazily and launches an AdCacheSaveTask only
 * while the fetching flag is clear.
 */
package app.ads

import settings.ConfigItem
import settings.VendorGroup
import android.content.Context
import android.util.Base64
import com.google.gson.Gson
import app.ads.ParsedAdConfig as ConstraintControllers
import credentials.NetworkCredentials
import handler.AdRequestHandler
import java.io.InputStreamReader
import java.util.Calendar
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import app.media.AcknowledgeParamsBuilder
import app.ads3.AdShowRequest
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.text.util.AppUtils

class ConfigManager {
    /**
     * Group name to VendorGroup, filled only by applyConfig; requestConfig treats an empty map as
     * "no config yet" and falls back to local loading or an initial fetch.
     */
    val adCache = HashMap<String, VendorGroup>()
    /**
     * Requests queued by requestConfig; they are drained only when adCache is non-empty, so with
     * an empty cache they stay queued after the call.
     */
    val pendingCallbacks = ConcurrentLinkedQueue<AdShowRequest>()
    /**
     * Asset file name used as the fallback config; when it is empty, the asset fallback is
     * skipped.
     */
    var configAsset: String = ""
    /**
     * Created on the first fetchConfig call and reused afterwards.
     */
    var api: ShellInitApi? = null
    /**
     * Set by compareAndSet in fetchConfig so that no second AdCacheSaveTask is launched while it
     * is true; here it is reset only if the launch itself throws.
     */
    @Volatile
    var fetching: AtomicBoolean = AtomicBoolean(false)

    /**
     * Null controllers clear the cache. An empty list also clears the cache but leaves the lock
     * maps as they were.
     */
    fun applyConfig(parsed: ConstraintControllers) {
        val groups = parsed.controllers
        if (groups != null) {
            val hasGroups = groups.isNotEmpty()
            adCache.clear()
            if (hasGroups) {
                // Maps each ad unit to the names of the groups it belongs to.
                val unitGroups = HashMap<String, MutableList<String>>()
                // filterIsInstance drops any element that is not a VendorGroup.
                for (group in groups.filterIsInstance<VendorGroup>()) {
                    if (group != null) {
                        val groupName = group.name
                        val items = group.items?.filterIsInstance<ConfigItem>()
                        if (items != null && items.isNotEmpty()) {
                            for (item in items) {
                                // Example: unit "u1" listed in groups A and B ends with
                                // unitGroups["u1"] = [A, B], in group iteration order.
                                var names = unitGroups[item.name]
                                val unitId = item.name
                                if (names == null) {
                                    names = ArrayList<String>()
                                    unitGroups[unitId] = names
                                }
                                // If a unit appears twice in the same group, the group name is
                                // still recorded only once.
                                if (!names.contains(groupName)) {
                                    names.add(groupName)
                                }
                                // Each item is stamped with its own group's name and limit.
                                item.text = groupName
                                item.count = group.limit
                                // For order-4 items, a cached value replaces ratio only when it is
                                // above 1e-9, so zero or negative values keep the configured
                                // ratio. A loadEntry failure is printed and skipped.
                                if (item.order == 4) {
                                    val value = ValueCache.getValue(unitId)
                                    if (value > 1.0e-9) {
                                        item.ratio = value
                                    }
                                    try {
                                        CacheStore.loadEntry(unitId)
                                    } catch (e: Throwable) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                        // Groups with null or empty items are still cached. A later group with the
                        // same name overwrites the earlier one.
                        adCache[groupName] = group
                    }
                }
                // All six locks receive the same map instance, not copies.
                AdSyncLocks.bannerLock.unitGroups = unitGroups
                AdSyncLocks.splashLock.unitGroups = unitGroups
                AdSyncLocks.nativeLock.unitGroups = unitGroups
                AdSyncLocks.rewardLock.unitGroups = unitGroups
                AdSyncLocks.interstitialLock.unitGroups = unitGroups
                AdSyncLocks.videoLock.unitGroups = unitGroups
            }
        } else {
            adCache.clear()
        }
    }

    /**
     * The stored JSON under "data0" is tried first; a missing value becomes an empty string, which
     * Gson parses to null. A null groupList, including one in a stored config that otherwise
     * parsed, triggers the asset fallback.
     */
    fun loadLocalConfig(context: Context?) {
        val saved = MmkvCache.getString("data0")
        val json = saved ?: ""
        val gson = GsonHolder.gson
        val remoteConfig = gson.fromJson(json, RemoteAdConfig::class.java)
        val groupList = remoteConfig?.groups?.groupList
        if (groupList == null) {
            // Fall back to the config bundled in the assets.
            if (configAsset.isNotEmpty() && context != null) {
                // Any parse or IO error from the asset is swallowed, leaving adCache as it was,
                // and the reader is closed in finally.
                var reader: InputStreamReader? = null
                try {
                    reader = InputStreamReader(context.assets.open(configAsset))
                    val assetConfig = gson.fromJson(reader, RemoteAdConfig::class.java)
                    applyConfig(convertConfig(assetConfig))
                } catch (e: Exception) {
                } finally {
                    reader?.close()
                }
            }
        } else {
            applyConfig(convertConfig(remoteConfig))
        }
    }

    /**
     * Holding the lock on pendingCallbacks serializes concurrent callers, so local loading, the
     * refresh decision and queue draining happen as one step per caller.
     */
    fun requestConfig(context: Context, request: AdShowRequest?) {
        synchronized(pendingCallbacks) {
            if (request != null) {
                pendingCallbacks.add(request)
            }
            if (adCache.isEmpty()) {
                loadLocalConfig(context)
            }
            val empty = adCache.isEmpty()
            if (!empty) {
                val versionName = AppUtils.loadAppVersionName(context)
                val currentVersion = versionName ?: ""
                val savedVersion = MmkvCache.getString("data1")
                // A missing saved version counts as an empty string, so with a non-empty current
                // version it reads as changed and forces a refresh.
                val versionChanged = (savedVersion ?: "") != currentVersion
                var lastFetchTime = 0L
                try {
                    // If getMmkv() returns null, the !! throws, the exception is swallowed and
                    // lastFetchTime stays 0. The elapsed time is then huge, so a refresh is
                    // triggered.
                    val mmkv = MmkvCache.getMmkv()!!
                    lastFetchTime = mmkv.decodeLong("data2", 0L)
                } catch (e: Exception) {
                }
                // Refresh when the app version changed or the saved config is older than three hours.
                if (versionChanged || System.currentTimeMillis() - lastFetchTime > 10800000) {
                    // On the hour the refresh runs after a random delay instead of immediately.
                    if (DebugFlags.delayOnTheHour && Calendar.getInstance().get(Calendar.MINUTE) == 0) {
                        // The delayed refresh runs on the IO dispatcher, so this call is not
                        // blocked by the wait.
                        GlobalScope.launch(Dispatchers.IO) {
                            ConfigRefreshDelayAlt(this@ConfigManager, context).run()
                        }
                    } else {
                        fetchConfig(context, false)
                    }
                }
                // Queued requests are answered on the caller's thread, inside the lock and from
                // the cached config, without waiting for any refresh just started.
                while (true) {
                    val pending = pendingCallbacks.poll() ?: break
                    (pending.controller.holder as AdRequestHandler).onConfigReady(pending.enabled, pending.listener)
                }
            } else {
                // With no config at all, an initial fetch is started; queued requests remain in
                // pendingCallbacks.
                fetchConfig(context, true)
            }
        }
    }

    /**
     * The client uses 10 s connect and 25 s read and write timeouts and body-level logging.
     * Because the signing interceptor is added first, the logger sees requests after it.
     */
    fun fetchConfig(context: Context, isInitial: Boolean) {
        if (api == null) {
            val logging = HttpLoggingInterceptor { message -> android.util.Log.d("ConfigManager", message) }
            val level = HttpLoggingInterceptor.Level.BODY
            logging.level = level
            val clientBuilder = OkHttpClient.Builder()
            clientBuilder.addInterceptor(SignRequestInterceptor())
            clientBuilder.addInterceptor(logging)
            val unit = TimeUnit.SECONDS
            clientBuilder.connectTimeout(10L, unit)
            clientBuilder.readTimeout(25L, unit)
            clientBuilder.writeTimeout(25L, unit)
            val client = clientBuilder.build()
            val retrofitBuilder = Retrofit.Builder()
            retrofitBuilder.baseUrl(DebugFlags.baseUrl)
            retrofitBuilder.client(client)
            val gson = Gson()
            val converterFactory = GsonConverterFactory.create(gson)
            retrofitBuilder.addConverterFactory(converterFactory)
            api = retrofitBuilder.build().create(ShellInitApi::class.java)
        }
        // While the flag is true, a call only makes sure api exists and launches nothing.
        if (fetching.compareAndSet(false, true)) {
            try {
                GlobalScope.launch(Dispatchers.IO) {
                    AdCacheSaveTask(this@ConfigManager, context, isInitial).run()
                }
            } catch (e: Throwable) {
                fetching.set(false)
            }
        }
    }

    companion object {
        /**
         * Always returns a ParsedAdConfig built with 3. controllers stays at the constructor
         * default when the group section or groupList is null, and the label pass writes
         * DebugFlags as a side effect.
         */
        fun convertConfig(remoteConfig: RemoteAdConfig?): ConstraintControllers {
            val result = ConstraintControllers(3)
            if (remoteConfig != null) {
                val vendorGroups = ArrayList<VendorGroup>()
                val section = remoteConfig.groups
                if (section != null) {
                    val groupList = section.groupList
                    if (groupList != null) {
                        for (group in groupList) {
                            val configItems = ArrayList<ConfigItem>()
                            val items = group.items
                            if (items != null) {
                                for (item in items) {
                                    // delayMillis 40102 gives mode 1, 40103 gives mode 2 and any
                                    // other value gives 0. retryCount and maxImpressions become
                                    // true only when equal to 1.
                                    val mode = if (item.delayMillis == 40102) 1 else if (item.delayMillis == 40103) 2 else 0
                                    val configItem = ConfigItem(item.label, item.timeoutMillis, item.priority, item.retryCount == 1, item.maxImpressions == 1, item.delayMillis == 110101, mode)
                                    configItems.add(configItem)
                                }
                            }
                            // maxCount of 0 or below becomes 1, for example 0 → 1 and 3 → 3;
                            // minCount passes through unchanged.
                            vendorGroups.add(VendorGroup(group.groupName, if (group.maxCount <= 0) 1 else group.maxCount, group.minCount, configItems.toList()))
                        }
                        result.controllers = vendorGroups.toList()
                    }
                }
                val labelSection = remoteConfig.groups
                if (labelSection != null) {
                    val labelList = labelSection.labelList
                    if (labelList != null) {
                        // Each entry carries encrypted, "#"-separated keys for one network type.
                        for (label in labelList) {
                            var parts: List<String>? = null
                            if (label.weight == 26) {
                                val decrypted = decrypt(label.key)
                                if (decrypted != null) {
                                    parts = decrypted.split("#")
                                }
                                if (parts != null && parts.size == 2) {
                                    val first = parts[0]
                                    val second = parts[1]
                                    val extra = DebugFlags.network26Extra
                                    DebugFlags.network26Credentials = NetworkCredentials(first, second, extra, 1)
                                }
                                continue
                            }
                            if (label.weight == 6) {
                                val decrypted = decrypt(label.key)
                                if (decrypted != null) {
                                    parts = decrypted.split("#")
                                }
                                if (parts != null && parts.size == 1) {
                                    val first = parts[0]
                                    DebugFlags.network6Key = AcknowledgeParamsBuilder(first)
                                }
                                continue
                            }
                            if (label.weight == 22) {
                                val decrypted = decrypt(label.key)
                                if (decrypted != null) {
                                    parts = decrypted.split("#")
                                }
                                if (parts != null && parts.size == 1) {
                                    val first = parts[0]
                                    DebugFlags.tradPlusKey = AcknowledgeParamsBuilder(first)
                                }
                            }
                        }
                    }
                }
            }
            return result
        }

        // Base64-decodes and AES/CBC-decrypts a value; returns null on failure.
        fun decrypt(s: String?): String? {
            // Base64 flag 0 is DEFAULT and init mode 2 is Cipher.DECRYPT_MODE. A null input,
            // invalid Base64 or a padding failure throws, which is printed and turned into null.
            return try {
                val encrypted = Base64.decode(s, 0)
                val charset = kotlin.text.Charsets.UTF_8
                val keyBytes = "REPLACE_ME_KEY16".toByteArray(charset)
                val keySpec = SecretKeySpec(keyBytes, "AES")
                val ivBytes = "REPLACE_ME_IV_16".toByteArray(charset)
                val ivSpec = IvParameterSpec(ivBytes)
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(2, keySpec, ivSpec)
                val decrypted = cipher.doFinal(encrypted)
                String(decrypted, charset)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
