package app.analytics2

import android.content.Context
import android.os.Bundle
import app.ads.DebugFlags
import app.ads.MmkvCache
import app.ads.SignRequestInterceptor
import app.billing2.CodeResult
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.tools.web.hi.browser.app.BaseApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * The app's analytics facade. Named events ("HB_...") go to Firebase Analytics with their one
 * argument as "type"; JSON events are stored in the report table (SaveBrowserEntryJob) and sent in
 * signed batches to the app's server (SyncCheckCoroutine -> PendingReportTask -> sendSignedRequest).
 */
object AnalyticsReporter {
    /** The ad scenes entered in this process. */
    @JvmField
    val sceneTracker = scene.SceneTracker()

    /** Path, under DebugFlags.baseUrl, that takes a batch of stored events. */
    const val EVENTS_PATH = "report/events"

    /** Path, under DebugFlags.baseUrl, that takes the registration / startup report. */
    const val REPORT_PATH = "report/register"

    @JvmField
    val instance: AnalyticsReporter = this

    /** Guards the report table while records are read, flagged or inserted. */
    @JvmField
    val lock = Any()

    @JvmField
    @Volatile
    var sending = false

    @JvmField
    @Volatile
    var inited = false

    /** Whether the server took the registration report (KEY_REGIST_REPORTED); null until known. */
    @JvmField
    @Volatile
    var registered: Boolean? = null

    /** The device id the last report went out with. */
    @JvmField
    @Volatile
    var reportedId: String? = null

    @JvmField
    @Volatile
    var heartbeatFuture: ScheduledFuture<*>? = null

    @JvmField
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    /** Reporter of the download notification events. */
    @JvmField
    val events = EventReporter()

    /** Reporter of the push notification events. */
    @JvmField
    val pushEvents = EventReporter()

    /** Reporter of the ad events (clicks by ad kind, see tracking.AdEventReporter). */
    @JvmField
    val helper = EventReporter()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val reportedOnce = ConcurrentHashMap.newKeySet<String>()
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(SignRequestInterceptor())
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(25L, TimeUnit.SECONDS)
            .writeTimeout(25L, TimeUnit.SECONDS)
            .build()
    }

    private fun context(): Context? = try {
        BaseApplication.instance
    } catch (t: Throwable) {
        null
    }

    /** Logs a named event to Firebase Analytics; arg, when given, goes as "type". */
    @JvmStatic
    fun logEvent(name: String, arg: String?) {
        val context = context() ?: return
        try {
            val bundle = Bundle()
            if (arg != null) bundle.putString("type", arg)
            FirebaseAnalytics.getInstance(context).logEvent(name, bundle)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    @JvmStatic
    fun reportEventWithArg(name: String, arg: String?) = logEvent(name, arg)

    @JvmStatic
    fun reportEvent(name: String, arg: String?) = logEvent(name, arg)

    @JvmStatic
    fun report(name: String, arg: String?) = logEvent(name, arg)

    @JvmStatic
    fun reportValue(name: String, value: String?) = logEvent(name, value)

    @JvmStatic
    fun track(name: String, arg: String?) = logEvent(name, arg)

    @JvmStatic
    fun onDownloadEvent(name: String, arg: String?) = logEvent(name, arg)

    @JvmStatic
    fun logDetail(name: String, detail: String?) = logEvent(name, detail)

    @JvmStatic
    fun reportWidgetClick(name: String, feature: String?) = logEvent(name, feature)

    /** Logs name (with arg) only the first time in this run of the app. */
    @JvmStatic
    fun reportOnce(name: String, arg: String?) {
        if (reportedOnce.add(name + "\u0000" + (arg ?: ""))) logEvent(name, arg)
    }

    @JvmStatic
    fun logOnce(name: String, arg: String?) = reportOnce(name, arg)

    /** Sends the queued reports now (as an activity goes); callback runs when the send finished. */
    @JvmStatic
    fun reportOnce(callback: (() -> Unit)?) = startReportJob(callback)

    /** Logs name once per install (a "..._first" event); flag goes as its argument. */
    @JvmStatic
    fun reportWithFlag(flag: Int, name: String) {
        val key = "KEY_REPORTED_FIRST_$name"
        if (MmkvCache.getBoolean(key, false)) return
        MmkvCache.put(true, key)
        logEvent(name, flag.toString())
    }

    @JvmStatic
    fun reportEvent(flag: Int, name: String) = reportWithFlag(flag, name)

    /** Notifications are allowed: logged at most once a day by the caller. */
    @JvmStatic
    fun reportNotificationEnabled() = logEvent("HB_push_permission", "enabled")

    /** A Firebase event with its parameters (the retention reports). */
    @JvmStatic
    fun sendReport(context: Context, name: String, params: Map<String, Any?>) {
        try {
            val bundle = Bundle()
            for ((k, v) in params) {
                when (v) {
                    null -> {}
                    is Int -> bundle.putInt(k, v)
                    is Long -> bundle.putLong(k, v)
                    else -> bundle.putString(k, v.toString())
                }
            }
            FirebaseAnalytics.getInstance(context).logEvent(name, bundle)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /** Adds a JSON event to the report queue. */
    @JvmStatic
    fun logJson(json: JsonObject, callback: (() -> Unit)?) = enqueueEvent(json, callback)

    /**
     * Stores json in the report table and then starts a send of the pending records; callback
     * runs when that send finished.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun enqueueEvent(json: JsonObject, callback: (() -> Unit)?) {
        scope.launch {
            try {
                val job = SaveBrowserEntryJob(json, null) as suspend CoroutineScope.() -> Unit
                job(this)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
            startReportJob(callback)
        }
    }

    /** Checks in 3 s whether the pending records can be sent, and sends them. */
    @JvmStatic
    fun startReportJob(callback: (() -> Unit)?) {
        scope.launch(block = SyncCheckCoroutine(callback ?: {}))
    }

    /**
     * POSTs body as JSON to path on the app's server; the answer goes to callback as a
     * CodeResult (code, body), a network failure as code 600.
     */
    private fun post(path: String, body: String, callback: ((CodeResult) -> Unit)?) {
        scope.launch {
            val result = try {
                val request = Request.Builder()
                    .url(DebugFlags.baseUrl + path)
                    .post(body.toRequestBody("application/json; charset=utf-8".toMediaType()))
                    .build()
                client.newCall(request).execute().use { CodeResult(it.code, it.body?.string() ?: "") }
            } catch (t: Throwable) {
                CodeResult(600, t.toString())
            }
            try {
                callback?.invoke(result)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    /** Sends a batch of stored events; callback gets whether the server took it. */
    @JvmStatic
    fun sendSignedRequest(events: JsonArray, callback: (Boolean) -> Boolean) {
        post(EVENTS_PATH, events.toString()) { callback(it.code in 200..299) }
    }

    /**
     * Sends the registration / startup report. A 2xx answer marks the device registered; the
     * answer then goes to callback (a function of a CodeResult, like ResultCallbackAdapter).
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun sendReport(body: Any?, callback: Any?) {
        val json = body?.toString()?.takeIf { it.startsWith("{") } ?: JsonObject().also {
            it.addProperty("xvzu", "regist")
            it.addProperty("timestamp", ServerTimeInterceptor.currentTimeMillis())
        }.toString()
        post(REPORT_PATH, json) { result ->
            if (result.code in 200..299) {
                registered = true
                MmkvCache.put(true, "KEY_REGIST_REPORTED")
            }
            (callback as? Function1<Any?, Any?>)?.invoke(result)
        }
    }

    /** Sends the registration report unless the server already took it. */
    @JvmStatic
    fun reportRegistration() {
        if (registered == true || MmkvCache.getBoolean("KEY_REGIST_REPORTED", false)) {
            registered = true
            return
        }
        sendReport(null, null)
    }

    /** Queues the daily launch event, at most once per calendar day. */
    @JvmStatic
    fun reportLaunchIfDue() {
        val day = Calendar.getInstance()[Calendar.DAY_OF_YEAR]
        if (MmkvCache.getInt("KEY_LAST_REPORT_LAUNCH_DAY", -1) == day) return
        MmkvCache.put(day, "KEY_LAST_REPORT_LAUNCH_DAY")
        val json = JsonObject()
        json.addProperty("xvzu", "launch")
        json.addProperty("timestamp", ServerTimeInterceptor.currentTimeMillis())
        enqueueEvent(json, null)
    }

    /** Reads the stored registration state, sends what is pending, then runs step (the app start's StartupStep). */
    @JvmStatic
    fun init(context: Context, step: Any?) {
        if (registered == null) registered = MmkvCache.getBoolean("KEY_REGIST_REPORTED", false)
        if (reportedId == null) reportedId = MmkvCache.getString("KEY_REGIST_REPORTEDID", null)
        inited = true
        startReportJob(null)
        (step as? Function0<*>)?.invoke()
    }

    /** First start of the app: logs the first open and then runs onInited. */
    @JvmStatic
    @JvmOverloads
    fun initAnalytics(context: Context, onInited: (() -> Unit)? = null) {
        reportWithFlag(1, "HB_first_open")
        if (!inited) init(context, null)
        onInited?.invoke()
    }

    @JvmStatic
    fun initAnalytics(context: Context, step: Any?) = initAnalytics(context) { (step as? Function0<*>)?.invoke() }

    /** Reports that reporter stopped (id: what stopped), as EventReporter.reportStop. */
    @JvmStatic
    fun reportStop(reporter: EventReporter, id: String) = EventReporter.reportStop(reporter, id)

    /**
     * Refreshes the sniffer's site blacklist (RefreshBlacklistCoroutine: re-read at most once a
     * day) ahead of the global config sync.
     */
    suspend fun fetchTraceBlacklist() = kotlinx.coroutines.coroutineScope {
        @Suppress("UNCHECKED_CAST")
        (app.history.storage.RefreshBlacklistCoroutine(null) as suspend CoroutineScope.() -> Unit)(this)
    }
}
