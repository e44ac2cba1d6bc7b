/*
 * Sends two one-off AppsFlyer events, a sign-up event and a day-two retention event, once
 * AnalyticsReporter is marked inited, this object is initialized and a cached ad id exists. init
 * marks the object initialized and tries the events. When a config is given, it copies the ids
 * into the ad request settings, runs the config callback, sends an empty registration report and
 * starts a heartbeat if none is running. Each event is recorded in a volatile flag and in MMKV, so
 * it is sent once across launches, and each has an AtomicBoolean so only one thread sends it at a
 * time.
 */
package app.analytics2

import android.app.Application
import android.content.Context
import android.text.TextUtils
import com.appsflyer.AppsFlyerLib
import com.tools.web.hi.browser.app.BaseApplication
import app.dispatch.DispatchHandler
import adid.AdIdHelper
import app.identity.AdIdInfo
import util.Utility as SpUtils
import app.report.ReportCallback
import app.ads.AdManager as RequestParams
import app.lifecycle.StartupStep
import app.tasks.PeriodicTask
import app.ads.MmkvCache
import java.util.HashMap
import app.analytics2.CallbackHolder as BookmarkSyncCoroutine
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

object AppsFlyerReporter {
    /**
     * Taken with compareAndSet before an event is sent and released in a finally block, so a
     * concurrent caller skips the event instead of waiting.
     */
    val signUpLock = AtomicBoolean(false)
    val retentionLock = AtomicBoolean(false)

    @Volatile
    var initialized = false

    @Volatile
    var trackingEnabled = false

    @JvmField
    @Volatile
    var consent: DispatchHandler? = null

    /**
     * In-memory copy of the stored KEY_AF_SIGN_UP flag; once true, MMKV is no longer read for it.
     */
    @Volatile
    var signUpSent = false

    @Volatile
    var day2Sent = false

    @JvmStatic
    fun init(context: Context?, config: BookmarkSyncCoroutine?) {
        // Never reset to false, so later calls skip only this assignment.
        if (!initialized) {
            initialized = true
        }
        // Runs before AnalyticsReporter.inited is set below, so on this call it returns early
        // unless inited was already true.
        trackRetention(context)
        if (config != null) {
            val id = AdIdHelper.getCachedId()
            val adId = SpUtils.getString("key_ad_id")
            AnalyticsReporter.inited = true
            // The ids are copied only when the cached ad id is non-null; the adId value comes from
            // the key_ad_id preference and may itself be null.
            if (id != null) {
                RequestParams.adId = adId
                RequestParams.deviceId = id
            }
            config.callback.invoke()
            AnalyticsReporter.sendReport(com.google.gson.JsonArray(), ReportCallback(StartupStep.MARK_REGISTERED, 1))
            val heartbeat = AnalyticsReporter.heartbeatFuture
            // A new heartbeat is scheduled only when none exists or the previous one has finished;
            // PeriodicTask(20) first runs after 60 s and then every 60 s.
            if (heartbeat == null || heartbeat.isDone) {
                AnalyticsReporter.heartbeatFuture = AnalyticsReporter.scheduler.scheduleAtFixedRate(
                    PeriodicTask(20),
                    60000L,
                    60000L,
                    TimeUnit.MILLISECONDS
                )
            }
        }
    }

    /** The app came to the foreground: the one-off events are sent if still due. */
    @JvmStatic
    fun report(context: Context?) = trackRetention(context)

    fun trackRetention(context: Context?) {
        // Nothing is sent without a context, before the reporter is inited, before init ran, or
        // while the cached ad id is null or empty.
        if (context == null || !AnalyticsReporter.inited) return
        if (!initialized) return
        val id = AdIdHelper.getCachedId()
        if (TextUtils.isEmpty(id)) return
        if (!signUpSent) {
            if (MmkvCache.getBoolean("KEY_AF_SIGN_UP", false)) {
                signUpSent = true
            }
        }
        if (!signUpSent && signUpLock.compareAndSet(false, true)) {
            try {
                val app: Application = BaseApplication.instance
                val map: MutableMap<String, Any?> = HashMap()
                map["deviceid"] = AdIdHelper.getCachedId()
                map["guid"] = AdIdInfo.guid
                map["version"] = 10103001
                AppsFlyerLib.getInstance().logEvent(app, "SIGN_UP", map)
                // The install time is written only when SIGN_UP was logged without throwing, and
                // it is the base for the day-two check below.
                MmkvCache.put(System.currentTimeMillis(), "KEY_AF_INSTALL_DATE")
                MmkvCache.put(true, "KEY_AF_SIGN_UP")
                signUpSent = true
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                signUpLock.set(false)
            }
        }
        if (!initialized) return
        if (!day2Sent) {
            if (MmkvCache.getBoolean("KEY_AF_DAY2_RETENTION", false)) {
                day2Sent = true
            }
        }
        // Returns when the event was already sent or another thread is sending it.
        if (day2Sent || !retentionLock.compareAndSet(false, true)) return
        try {
            val install = MmkvCache.getLong("KEY_AF_INSTALL_DATE", 0L)
            val now = System.currentTimeMillis()
            val offsetDay = TimeZone.getDefault().rawOffset.toLong()
            // Day 2 means the local calendar day right after the install day
            val diff = (now + offsetDay) / 86400000L - (install + offsetDay) / 86400000L
            // Only a difference of exactly one local day sends, and rawOffset ignores daylight
            // saving. An install at 23:00 and a check at 01:00 the next day give 1 and send. If
            // the first check falls two days later, diff is 2 and the event is never sent. A
            // missing install date of 0 gives the day count since the epoch.
            if (diff == 1L) {
                val af = AppsFlyerLib.getInstance()
                val map: MutableMap<String, Any?> = HashMap()
                map["deviceid"] = AdIdHelper.getCachedId()
                map["guid"] = AdIdInfo.guid
                af.logEvent(context, "DAY2_RETENTION", map)
                MmkvCache.put(true, "KEY_AF_DAY2_RETENTION")
                day2Sent = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            retentionLock.set(false)
        }
    }
}
