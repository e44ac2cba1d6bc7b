/*
 * Gathers several unrelated services on one class: it registers message encoders, builds framework
 * SQLite open helpers, parses colors from JSON, maps modalities, builds app-event bundles,
 * forwards a deferred deep link to a config sync, and sniffs media URLs that turn out to be
 * playlists. The companion holds shared mutable state. The deep-link preferences and their
 * listener are created lazily by handleDeepLink, and registerPrefsListener needs both, so
 * handleDeepLink must run first. handleDeepLink, syncSession and registerPrefsListener each first
 * check the same MMKV flag, which initFlags sets to true, so after initFlags they all return at
 * once.
 */
package app.analytics3

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettingsManager
import com.google.gson.JsonObject
import com.tools.web.hi.browser.app.BaseApplication
import common.AppScope
import app.billing2.ConfigSyncCoroutine
import app.billing2.DeeplinkPrefListener
import app.billing2.HttpClient
import app.ads.MmkvCache
import app.billing2.UrlUtils
import components.ComponentMarker
import adid.AdIdHelper
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import descriptors.DeclarationModality
import kotlinx.coroutines.Dispatchers
import app.history.storage.DownloadManager
import app.history.storage.MediaEntry
import encoders.EncoderConfigurator
import encoders.EncoderRegistry
import app.lanvinia.ErrorLogger
import app.bus.EventBus as MessageChannel
import com.facebook.appevents.eventdeactivation.EventDeactivationManager as EventFilter
import app.events.SnifferEvent
import api.model.NewsFeedItem
import files.FileNames
import app.dialog2.FeatureGuideDialog
import app.download2.HlsDownloader
import java.io.File
import javamodel.JavaElementNode
import javasource.SourceElementFactory
import json.JsonTokenReader
import app.common.CoroutineKeyMarker
import xl.CoroutineLauncher
import metadata.ProtoModality
import org.json.JSONArray
import parser.JsonValueParser
import app.analytics2.AnalyticsReporter
import reporting.ClientEvent
import reporting.ClientEventExtension
import runtime.ReflectSourceElement
import sqlite.OpenHelper
import sqlite.OpenHelperConfiguration
import sqlite.OpenHelperFactory
import sqliteframework.FrameworkOpenHelper
import structure.ReflectElement
import kotlinx.coroutines.launch

/**
 * The class has no instance fields, so each interface method works only from its arguments and
 * static helpers.
 */
class AnalyticsManager : EncoderConfigurator, ComponentMarker, OpenHelperFactory, CoroutineKeyMarker,
    SourceElementFactory, JsonValueParser<Int> {
    /**
     * Pairs three payload classes with their encoders in the given registry.
     */
    override fun configure(config: EncoderRegistry) {
        config.registerEncoder(
            com.google.firebase.messaging.p_2::class.java,
            com.google.firebase.messaging.c_2.a
        )
        config.registerEncoder(ClientEventExtension::class.java, com.google.firebase.messaging.b_2.a)
        config.registerEncoder(ClientEvent::class.java, com.google.firebase.messaging.a_2.a)
    }

    /**
     * Copies each configuration field straight into a framework-backed helper, so the name,
     * callback, no-backup placement and data-loss recovery all follow the caller's configuration.
     */
    override fun create(configuration: OpenHelperConfiguration): OpenHelper {
        return FrameworkOpenHelper(
            configuration.context,
            configuration.name,
            configuration.callback,
            configuration.useNoBackupDirectory,
            configuration.allowDataLossOnRecovery
        )
    }

    /**
     * Reads three or four numbers, optionally wrapped in an array, and packs them into an ARGB
     * int; scale is not used. For example, [1, 0.5, 0, 1] gives red 255, green 127, blue 0 and
     * alpha 255.
     */
    override fun parse(reader: JsonTokenReader, scale: Float): Int {
        val isArray = reader.peek() == com.airbnb.lottie.parser.moshi.JsonReader.Token.BEGIN_ARRAY
        if (isArray) {
            reader.beginArray()
        }
        var red = reader.nextDouble()
        var green = reader.nextDouble()
        var blue = reader.nextDouble()
        var alpha = 1.0
        // Alpha is optional: it is read only when another number follows, and otherwise it stays
        // at 1.0.
        if (reader.peek() == com.airbnb.lottie.parser.moshi.JsonReader.Token.NUMBER) {
            alpha = reader.nextDouble()
        }
        if (isArray) {
            reader.endArray()
        }
        // Components given in the 0..1 range are scaled up to 0..255
        if (red <= 1.0 && green <= 1.0 && blue <= 1.0) {
            red *= 255.0
            green *= 255.0
            blue *= 255.0
            // Alpha is scaled only together with the color components, and only when it is itself
            // at most 1.
            if (alpha <= 1.0) {
                alpha *= 255.0
            }
        }
        // toInt truncates, so 127.5 becomes 127.
        return Color.argb(alpha.toInt(), red.toInt(), green.toInt(), blue.toInt())
    }

    companion object {
        /**
         * This listener is created on the first handleDeepLink call and then reused;
         * registerPrefsListener does nothing while it is null.
         */
        @JvmField
        var prefsListener: DeeplinkPrefListener? = null
        @JvmField
        var initialized = false
        /**
         * Opened lazily by handleDeepLink and null until then.
         */
        @JvmField
        var deepLinkPrefs: SharedPreferences? = null
        @JvmField
        var callbackHolder: NewsFeedItem? = null
        @JvmField
        var eventStore: FeatureGuideDialog? = null
        /**
         * buildEventBundle uses this instance to turn app events into JSON.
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
            // Reads a boolean flag from MMKV, which defaults to false when the key was never
            // written.
            return MmkvCache.getBoolean("kilowhfgasg", false)
        }

        @JvmStatic
        fun initFlags() {
            val mmkv = MmkvCache
            // Setting this flag turns off all later deep-link handling; the stored deep link, its
            // source tag and two other keys are then cleared, while the history key stays.
            mmkv.put(true, "ilhudfgzvvaefr")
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
                // Created here so that a later registerPrefsListener call has a listener to
                // register.
                if (prefsListener == null) {
                    prefsListener = DeeplinkPrefListener()
                }
                if (deepLinkPrefs == null) {
                    deepLinkPrefs = context.getSharedPreferences(
                        "google.analytics.deferred.deeplink.prefs",
                        Context.MODE_PRIVATE
                    )
                }
                // A missing preferences object or an empty value ends the call without logging
                // anything.
                deeplink = deepLinkPrefs?.getString("deeplink", "") ?: return
                if (deeplink.isEmpty()) return
                if (MmkvCache.getBoolean("ilhudfgzvvaefr", false)) return
                val history = MmkvCache.getString("lilhudlfgzvvaefr", "")
                AnalyticsReporter.logDetail(
                    "HB_realGGDDL",
                    "history=" + history + ",prefsDeeplink=" + deeplink
                )
                // Example: with history "a" and a stored link "b", "b" is stored, reported and
                // synced, and the next call sees history "b" and does nothing.
                if (history != deeplink) {
                    MmkvCache.put(deeplink, "ilhufdfasgzvvaefr")
                    MmkvCache.put("GG", "gilhudfgzhjpivvaefr")
                    val obs = JsonObject()
                    obs.addProperty("url", deeplink)
                    obs.addProperty("scene", "noHistory")
                    obs.addProperty("event", "web_page_view_tim")
                    AnalyticsReporter.logJson(obs, null)
                    // syncSession may return early, for example without a device id, but the
                    // history is written either way, so a later call does not handle the same link
                    // again.
                    syncSession()
                    MmkvCache.put(deeplink ?: "", "lilhudlfgzvvaefr")
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

        @JvmStatic
        fun toModality(modality: ProtoModality?): DeclarationModality {
            return when (modality) {
                ProtoModality.OPEN -> DeclarationModality.OPEN
                ProtoModality.ABSTRACT -> DeclarationModality.ABSTRACT
                ProtoModality.SEALED -> DeclarationModality.SEALED
                else -> DeclarationModality.FINAL
            }
        }

        @JvmStatic
        fun syncSession() {
            if (MmkvCache.getBoolean("ilhudfgzvvaefr", false)) return
            BaseApplication.getContext()
            // The sync is signed with the device id, so nothing is sent before there is one.
            if (AdIdHelper.getCachedId().isNullOrEmpty()) return
            // Launched on the IO dispatcher in the application-wide scope, so this method returns
            // at once and the sync outlives the caller.
            AppScope.scope.launch(Dispatchers.IO) { ConfigSyncCoroutine().run(this) }
        }

        /**
         * Other event types carry only the event name and app id. Custom app events also need at
         * least one event left after filtering, or the result is null.
         */
        @JvmStatic
        fun buildEventBundle(
            eventType: RemoteEventType,
            applicationId: String,
            appEvents: List<AppEvent>
        ): Bundle? {
            // While CrashShieldHandler marks this class as crashing, no bundle is built.
            if (CrashShieldHandler.isObjectCrashing(AnalyticsManager::class.java)) {
                return null
            }
            try {
                val eventBundle = Bundle()
                eventBundle.putString("event", eventType.eventName)
                eventBundle.putString("app_id", applicationId)

                if (eventType == RemoteEventType.CUSTOM_APP_EVENTS) {
                    val eventsArray = instance.toJsonEvents(applicationId, appEvents)
                    // An empty filtered array means there is nothing to send, so no bundle is
                    // returned.
                    if (eventsArray!!.length() == 0) {
                        return null
                    }
                    eventBundle.putString("custom_events", eventsArray.toString())
                }

                return eventBundle
            } catch (t: Throwable) {
                // Errors are handed to the crash shield and turned into a null result instead of
                // propagating.
                CrashShieldHandler.handleThrowable(t, AnalyticsManager::class.java)
                return null
            }
        }

        @JvmStatic
        fun registerPrefsListener() {
            if (MmkvCache.getBoolean("ilhudfgzvvaefr", false)) return
            val prefsDeeplink = deepLinkPrefs?.getString("deeplink", "")
            try {
                val listener = prefsListener ?: return
                deepLinkPrefs?.registerOnSharedPreferenceChangeListener(listener)
            } catch (e: Throwable) {
                // A registration failure is reported and logged with its stack trace rather than
                // thrown.
                ErrorLogger.report(e)
                AnalyticsReporter.logDetail(
                    "HB_OnSharedPreferenceChangeListener",
                    "registerOnSharedPreferenceChangeListener error=${e.stackTraceToString()}"
                )
            }
        }
    }

    /**
     * Returns null when the crash shield flags this instance or any step throws. Otherwise the
     * array holds each remaining event's payload after filtering.
     */
    fun toJsonEvents(applicationId: String, list: List<AppEvent>): JSONArray? {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null
        }
        try {
            val jsonArray = JSONArray()
            // Copies the list so the filter works on its own mutable list and the caller's list is
            // left untouched.
            val events = list.toMutableList()
            EventFilter.process(events)
            var eventRules = false
            if (!CrashShieldHandler.isObjectCrashing(this)) {
                try {
                    // Missing settings or a failure here leave eventRules false, so events with v
                    // set are dropped.
                    val settings = FetchedAppSettingsManager.k(applicationId, false)
                    if (settings != null) {
                        eventRules = settings.a
                    }
                } catch (t: Throwable) {
                    CrashShieldHandler.handleThrowable(t, this)
                }
            }

            // Implicit events are only included when the app settings allow them
            for (e in events) {
                // Example: with eventRules false, an event whose v is true is skipped and one
                // whose v is false is kept.
                if (!e.v || (e.v && eventRules)) {
                    jsonArray.put(e.n)
                }
            }

            return jsonArray
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, this)
            return null
        }
    }

    /**
     * Probes a URL that looks like an MP4 file. If the server answers with an HLS playlist content
     * type, it registers the URL as an m3u8 media entry, loads its variants and announces it on
     * the sniffer channel.
     */
    suspend fun sniffMp4Stream(url: String, referer: String?) {
        // 如果referer链接为空
        referer ?: return

        if (!url.endsWith(".mp4")) {
            return
        }
        // The extension is checked again on the parsed file name, so a URL ending in .mp4 whose
        // name has another extension is skipped.
        if (UrlUtils.getFileExtension(UrlUtils.getFileNameFromUrl(url)) != "mp4") {
            return
        }
        val netTask = HttpClient.request(url)
        val realUrl = netTask.realUrl

        // The check uses the URL returned by the request rather than the input, so a link already
        // known under that address is skipped.
        if (DownloadManager.contains(realUrl)) {
            return
        }
        // Only the first Content-Type value is compared, and any other type, a real MP4 included,
        // ends the call.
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

        // The referer is stored under the resolved URL before registration and playlist loading.
        DownloadManager.referers.put(realUrl, referer)
        DownloadManager.register(entry, null, null)

        val fileName = entry.title ?: UrlUtils.getFileNameFromUrl(realUrl)
        // Example: a title of "clip.mp4" gives the save name "clip.m3u8".
        val saveName = File(fileName).nameWithoutExtension + ".m3u8"
        @Suppress("UNCHECKED_CAST")
        entry.sources = HlsDownloader.helper.loadPlaylist(
            realUrl,
            saveName,
            app.webview.ProbeSource.SNIFFER,
            false
        ) as ArrayList<MediaEntry>?

        val variants = entry.sources
        // When the playlist yields any variants, the first one's title replaces the entry title.
        if (!variants.isNullOrEmpty()) {
            entry.title = variants[0].title
        }
        // The event is posted only when addTask reports the task as added, and it carries the
        // page's referer.
        if (DownloadManager.addTask(realUrl, referer, entry)) {
            MessageChannel.of(SnifferEvent::class.java.name).post(SnifferEvent(referer))
        }
    }

    /**
     * The cast is unchecked, so any node that is not a ReflectElement throws ClassCastException.
     */
    fun source(javaElement: JavaElementNode): ReflectSourceElement {
        return ReflectSourceElement(javaElement as ReflectElement)
    }
}
