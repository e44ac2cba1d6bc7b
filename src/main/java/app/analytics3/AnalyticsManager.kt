package app.analytics3

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.JsonObject
import com.tools.web.hi.browser.app.BaseApplication
import common.AppScope
import adid.AdIdHelper
import app.billing2.ConfigSyncCoroutine
import app.billing2.DeeplinkPrefListener
import app.billing2.HttpClient
import app.ads.MmkvCache
import app.billing2.UrlUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.history.storage.DownloadManager
import app.history.storage.MediaEntry
import app.lanvinia.ErrorLogger
import app.bus.EventBus as MessageChannel
import app.events.SnifferEvent
import api.model.NewsFeedItem
import app.dialog2.FeatureGuideDialog
import app.download2.HlsDownloader
import app.webview.ProbeSource as TaskSource
import java.io.File
import app.analytics2.AnalyticsReporter

/**
 * The app's attribution / deep-link state and its MP4 stream sniffer. The minifier had merged
 * library code into this class (Firebase Messaging's encoder configurator, the SQLite framework
 * open-helper factory, Lottie's colour parser, kotlin-reflect's modality mapping and source
 * element factory, the Facebook SDK's remote-service event bundle); those roles are the
 * libraries' own and are left to them.
 */
class AnalyticsManager {
    companion object {
        @JvmField
        var prefsListener: DeeplinkPrefListener? = null
        @JvmField
        var initialized = false
        @JvmField
        var deepLinkPrefs: SharedPreferences? = null
        @JvmField
        var callbackHolder: NewsFeedItem? = null
        @JvmField
        var eventStore: FeatureGuideDialog? = null
        /**
         * AnalyticsManager has no instance state, so these separate instances differ only in the
         * interface they are used through.
         */
        @JvmField
        val instance = AnalyticsManager()
        @JvmField
        val configurator = AnalyticsManager()
        @JvmField
        val colorParser = AnalyticsManager()
        @JvmField
        val openHelperFactory = AnalyticsManager()
        @JvmField
        val sourceElementFactory = AnalyticsManager()
        @JvmField
        val deepLinkTracker = AnalyticsManager()
        @JvmField
        val streamSniffer = AnalyticsManager()
        @JvmField
        val modalityMapper = AnalyticsManager()

        /** Sends the stored attribution (deep link, channel, campaign) to the server config sync. */
        suspend fun syncRemoteConfig() = kotlinx.coroutines.coroutineScope {
            ConfigSyncCoroutine().run(this)
        }

        @JvmStatic
        fun isEnabled(): Boolean {
            return MmkvCache.getBoolean("kilowhfgasg", false)
        }

        @JvmStatic
        fun initFlags() {
            val mmkv = MmkvCache
            // MmkvCache.put takes the value before the key. Setting this flag makes
            // handleDeepLink, syncSession and registerPrefsListener return early.
            mmkv.put(true, "ilhudfgzvvaefr")
            // This clears the two keys handleDeepLink writes for a new deeplink; the history key
            // it compares against is kept.
            mmkv.remove("ilhufdfasgzvvaefr")
            mmkv.remove("gilhudfgzhjpivvaefr")
            mmkv.remove("ilhludfgzlkvvaefr")
            mmkv.remove("hrdghhilhudfgzvsdfvaefr")
        }

        @JvmStatic
        fun handleDeepLink(context: Context) {
            if (MmkvCache.getBoolean("ilhudfgzvvaefr", false)) return
            AnalyticsReporter.logEvent("HB_ggDeepLink", null)
            val deeplink: String
            try {
                // The listener and prefs are created once and kept in the companion, and
                // registerPrefsListener registers nothing until both are set here.
                if (prefsListener == null) {
                    prefsListener = DeeplinkPrefListener()
                }
                if (deepLinkPrefs == null) {
                    deepLinkPrefs = context.getSharedPreferences(
                        "google.analytics.deferred.deeplink.prefs",
                        Context.MODE_PRIVATE
                    )
                }
                // Missing prefs or an empty stored value ends the call before the detail event is
                // logged.
                deeplink = deepLinkPrefs?.getString("deeplink", "") ?: return
                if (deeplink.isEmpty()) return
                if (MmkvCache.getBoolean("ilhudfgzvvaefr", false)) return
                val history = MmkvCache.getString("lilhudlfgzvvaefr", "")
                AnalyticsReporter.logDetail(
                    "HB_realGGDDL",
                    "history=" + history + ",prefsDeeplink=" + deeplink
                )
                // A deeplink is reported only when it differs from the stored history value.
                // History is written last, so a throw before that line leaves it unrecorded and
                // the next call compares again.
                if (history != deeplink) {
                    MmkvCache.put(deeplink, "ilhufdfasgzvvaefr")
                    MmkvCache.put("GG", "gilhudfgzhjpivvaefr")
                    val obs = JsonObject()
                    obs.addProperty("url", deeplink)
                    obs.addProperty("scene", "noHistory")
                    obs.addProperty("event", "web_page_view_tim")
                    AnalyticsReporter.logJson(obs, null)
                    syncSession()
                    MmkvCache.put(deeplink ?: "", "lilhudlfgzvvaefr")
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

        @JvmStatic
        fun syncSession() {
            // Nothing is launched when the flag is set or ConfigStore holds no config.
            if (MmkvCache.getBoolean("ilhudfgzvvaefr", false)) return
            BaseApplication.getContext()
            // The sync is signed with the device id, so nothing is sent before there is one.
            if (AdIdHelper.getCachedId().isNullOrEmpty()) return
            AppScope.scope.launch(Dispatchers.IO) { ConfigSyncCoroutine().run(this) }
        }

        @JvmStatic
        fun registerPrefsListener() {
            if (MmkvCache.getBoolean("ilhudfgzvvaefr", false)) return
            val prefsDeeplink = deepLinkPrefs?.getString("deeplink", "")
            try {
                val listener = prefsListener ?: return
                deepLinkPrefs?.registerOnSharedPreferenceChangeListener(listener)
            } catch (e: Throwable) {
                ErrorLogger.report(e)
                AnalyticsReporter.logDetail(
                    "HB_OnSharedPreferenceChangeListener",
                    "registerOnSharedPreferenceChangeListener error=${e.stackTraceToString()}"
                )
            }
        }
    }

    suspend fun sniffMp4Stream(url: String, referer: String?) {
        // 如果referer链接为空
        referer ?: return

        if (!url.endsWith(".mp4")) {
            return
        }
        if (UrlUtils.getFileExtension(UrlUtils.getFileNameFromUrl(url)) != "mp4") {
            return
        }
        val netTask = HttpClient.request(url)
        val realUrl = netTask.realUrl

        // The duplicate check, referer map and addTask all key on the response's final URL, not
        // the requested one.
        if (DownloadManager.contains(realUrl)) {
            return
        }
        // Only the first Content-Type value is checked; a missing header or any type other than
        // the HLS playlist type ends the call before anything is registered.
        val contentTypes = netTask.headerMap["Content-Type"] as List<*>?
        val formatOrNull =
            if (contentTypes != null && contentTypes[0] == "application/vnd.apple.mpegurl")
                "m3u8"
            else
                null
        val format = formatOrNull ?: return

        val entry = MediaEntry().also {
            it.score = 0.0
            it.mediaUrl = realUrl
            it.mimeType = format
            it.note = null
            it.referer = referer
        }

        DownloadManager.referers.put(realUrl, referer)
        DownloadManager.register(entry, null, null)

        val fileName = entry.title ?: UrlUtils.getFileNameFromUrl(realUrl)
        val saveName = File(fileName).nameWithoutExtension + ".m3u8"
        @Suppress("UNCHECKED_CAST")
        entry.sources = HlsDownloader.helper.loadPlaylist(
            realUrl,
            saveName,
            TaskSource.SNIFFER,
            false
        ) as ArrayList<MediaEntry>?

        val variants = entry.sources
        // The first variant's name replaces the entry name; a null or empty list keeps the name
        // used for fetching.
        if (!variants.isNullOrEmpty()) {
            entry.title = variants[0].title
        }
        // A SnifferEvent is posted only when addTask reports the task as added.
        if (DownloadManager.addTask(realUrl, referer, entry)) {
            MessageChannel.of(SnifferEvent::class.java.name).post(SnifferEvent(referer))
        }
    }
}
