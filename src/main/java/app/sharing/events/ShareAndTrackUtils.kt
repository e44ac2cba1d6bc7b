/*
 * Groups several separate helpers in one singleton: running a batch of suspend callbacks, logging
 * app activate and deactivate events through the Facebook SDK, building the current Facebook
 * Profile from a Graph response, picking a MIME type and launching a share for local files, and
 * checking a video URL to queue a download. logDeactivateApp relies on getQuantaIndex and
 * sessionIntervalsMs to bucket the gap between sessions, and shareFiles relies on
 * textFileExtensions and getMimeType. The crash-shielded methods do nothing while
 * CrashShieldHandler flags this class, and they pass any throwable to handleThrowable instead of
 * letting it escape.
 */
package app.sharing.events

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.ads.AdItem
import app.billing2.HttpClient
import app.binding.TextBindingAdapters
import app.common.ModuleMarker
import app.common.ServiceMarker
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import app.filetype.ArchiveTypes
import app.filetype.ApkTypes
import app.filetype.AudioTypes
import app.filetype.DocumentTypes
import app.filetype.ImageTypes
import app.filetype.VideoTypes
import app.flow.BookmarkType
import app.flow.CollectItems
import app.history.storage.DownloadManager
import app.history.storage.MapTypeTokenCopy
import app.parse.ParseEntriesContinuation
import app.share.ShareBuilder
import com.facebook.appevents.AppEventsLogger.FlushBehavior
import com.facebook.appevents.InternalAppEventsLogger
import com.facebook.appevents.AppEventsLogger
import com.facebook.internal.Utility.GraphMeRequestWithCacheCallback
import com.facebook.internal.Logger.Companion as l_2
import com.facebook.LoggingBehavior
import com.facebook.FacebookException
import com.facebook.FacebookSdk.getAutoLogAppEventsEnabled
import com.google.gson.Gson
import declarations.DeclarationAnnotations
import declarations.DeclarationFilter
import descriptors.ClassDescriptor
import descriptors.FunctionDescriptor
import java.io.File
import java.util.Locale
import org.json.JSONObject

/**
 * Being an object, this single instance is handed wherever these interfaces are expected, so the
 * overrides below act as shared callbacks with no per-call state.
 */
object ShareAndTrackUtils : ServiceMarker, GraphMeRequestWithCacheCallback, ParseEntriesContinuation, AdItem,
    app.common.CoroutineKeyMarker, DeclarationFilter, ModuleMarker {


    /**
     * bookmarkType.collect fills the list through CollectItems, and then every collected callback
     * runs in order, even after earlier ones fail. If the second and fourth callbacks throw, the
     * second's throwable is rethrown after all have run, with the fourth attached as suppressed.
     */
    suspend fun invokeAllSuspending(collection: List<*>, bookmarkType: BookmarkType) {
        val continuations = mutableListOf<suspend () -> Unit>()
        bookmarkType.collect(CollectItems(collection, continuations))

        var caught: Throwable? = null
        for (continuation in continuations) {
            try {
                continuation()
            } catch (th: Throwable) {
                if (caught == null) caught = th else caught.addSuppressed(th)
            }
        }
        if (caught != null) throw caught
    }

    /**
     * shareFiles matches these with endsWith, so a short extension such as "ml" also matches "xml"
     * and yields text/plain.
     */
    val textFileExtensions = arrayOf(
        "txt",  // Text document
        "xml",  // XML document
        "json"  // JSON document
    )

    /**
     * A dot is prepended only when the input has none, so "pdf" is looked up as ".pdf" while
     * "tar.gz" is used unchanged. MimeTable.entries is scanned in order, and the first row whose
     * element 0 is a suffix wins and returns element 1. The result is null when no row matches.
     */
    fun getMimeType(extension: String): String? {
        var ext = extension
        if (ext.indexOf(".") == -1) {
            ext = ".$ext"
        }
        val mimeTable = MimeTable.entries
        val size = mimeTable.size
        var i = 0
        while ( i < size) {
            if (ext.endsWith(mimeTable.get(i).get(0))) {
                return mimeTable.get(i).get(1)
            }
            i = i + 1
        }
        return null
    }

    /**
     * Counts how many thresholds are strictly below the receiver, giving 0 to 19. For 600,000 ms,
     * 300,000 is below and 900,000 is not, so the result is 1. Exactly 300,000 gives 0, and
     * anything over 365 days gives 19. While crash-shielded it returns 0.
     */
    fun Long.getQuantaIndex(): Int {
        if (CrashShieldHandler.isObjectCrashing(ShareAndTrackUtils::class.java)) return 0
        try {
            var i = 0
            // The bound 19 equals the length of sessionIntervalsMs; adding or removing a threshold
            // needs this number changed too.
            while (i < 19 && ShareAndTrackUtils.sessionIntervalsMs[i] < this) {
                i++
            }
            return i
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, ShareAndTrackUtils::class.java)
            return 0
        }
    }
    /**
     * A null session logs nothing. Both durations are measured in milliseconds, default to 0 when
     * their timestamps are missing, and are clamped to 0 when negative.
     */
    fun logDeactivateApp(activityName: String, session: SessionRecord?, appId: String?) {
        if (CrashShieldHandler.isObjectCrashing(ShareAndTrackUtils::class.java)) return
        try {
            if (session == null) return

            // The interruption is the restore time minus the last event time. A restore at
            // 1,000,000 after a last event at 400,000 gives 600,000 ms, which becomes
            // "session_quanta_1".
            var interruptionDurationMillis = session.diskRestoreTime?.let { it - (session.sessionLastEventTime ?: 0L) } ?: 0L
            if (interruptionDurationMillis < 0) {
                if (!CrashShieldHandler.isObjectCrashing(this)) {
                    try {
                        l_2.log(LoggingBehavior.APP_EVENTS, "q9.l", "Clock skew detected")
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, this)
                    }
                }
                interruptionDurationMillis = 0
            }

            // The time spent runs from session start to the last event; if either timestamp is
            // null it stays 0.
            var timeSpentMillis = 0L
            val startTime = session.sessionStartTime
            val endTime = session.sessionLastEventTime
            if (startTime != null && endTime != null) {
                timeSpentMillis = (endTime - startTime)
            }
            if (timeSpentMillis < 0) {
                if (!CrashShieldHandler.isObjectCrashing(this)) {
                    try {
                        l_2.log(LoggingBehavior.APP_EVENTS, "q9.l", "Clock skew detected")
                    } catch (th2: Throwable) {
                        CrashShieldHandler.handleThrowable(th2, this)
                    }
                }
                timeSpentMillis = 0
            }

            val eventParameters = Bundle()
            eventParameters.putInt("fb_mobile_app_interruptions", session.interruptionCount)
            val quanta = String.format(
                Locale.ROOT,
                "session_quanta_%d",
                interruptionDurationMillis.getQuantaIndex()
            )
            eventParameters.putString("fb_mobile_time_between_sessions", quanta)
            eventParameters.putString("fb_mobile_launch_source", session.sourceApplicationInfo?.toString() ?: "Unclassified")
            // The log time is the last event time in whole seconds, or 0 without a last event.
            eventParameters.putLong("_logTime", (session.sessionLastEventTime ?: 0L) / 1000)

            val implicitAppLogger = InternalAppEventsLogger(activityName, appId, null)

            // The value to sum is in seconds with a fraction, so 90,500 ms is sent as 90.5.
            implicitAppLogger.logEvent(
                "fb_mobile_deactivate_app",
                timeSpentMillis / 1000.0,
                eventParameters
            )
        } catch (th3: Throwable) {
            CrashShieldHandler.handleThrowable(th3, ShareAndTrackUtils::class.java)
        }
    }

    /**
     * Must stay in ascending order, because getQuantaIndex stops at the first threshold not below
     * the value.
     */
    val sessionIntervalsMs = longArrayOf(
        5 * 60 * 1000L,          // 5 minutes
        15 * 60 * 1000L,         // 15 minutes
        30 * 60 * 1000L,         // 30 minutes
        60 * 60 * 1000L,         // 1 hour
        6 * 60 * 60 * 1000L,     // 6 hours
        12 * 60 * 60 * 1000L,    // 12 hours
        24 * 60 * 60 * 1000L,    // 1 day
        2 * 24 * 60 * 60 * 1000L,   // 2 days
        3 * 24 * 60 * 60 * 1000L,   // 3 days
        7 * 24 * 60 * 60 * 1000L,   // 1 week
        14 * 24 * 60 * 60 * 1000L,  // 2 weeks
        21 * 24 * 60 * 60 * 1000L,  // 3 weeks
        28 * 24 * 60 * 60 * 1000L,  // 4 weeks
        60 * 24 * 60 * 60 * 1000L,  // 2 months
        90 * 24 * 60 * 60 * 1000L,  // 3 months
        120 * 24 * 60 * 60 * 1000L, // 4 months
        150 * 24 * 60 * 60 * 1000L, // 5 months
        180 * 24 * 60 * 60 * 1000L, // 6 months
        365 * 24 * 60 * 60 * 1000L  // 12 months
    )

    /**
     * The launch source is always "Unclassified" here. The event is logged only when auto-logging
     * is enabled, but the flush runs regardless unless the flush behavior is EXPLICIT_ONLY.
     */
    fun logActivateApp(activityName: String, appId: String?, context: Context) {
        if (CrashShieldHandler.isObjectCrashing(ShareAndTrackUtils::class.java)) {
            return
        }
        try {
            val b = Bundle()
            b.putString("fb_mobile_launch_source", "Unclassified")
            val loggerImpl = AppEventsLogger.newLogger(context, appId)
            com.facebook.FacebookSdk
            val autoLogEnabled = getAutoLogAppEventsEnabled()

            if (autoLogEnabled) {
                loggerImpl.logEvent("fb_mobile_activate_app", b)
            }
            if (AppEventsLogger.getFlushBehavior() != FlushBehavior.EXPLICIT_ONLY) {
                if (!CrashShieldHandler.isObjectCrashing(loggerImpl)) {
                    try {
                        loggerImpl.flush()
                    } catch (th: Throwable) {
                        // A flush failure is reported against the logger instance, so it does not
                        // reach the outer handler.
                        CrashShieldHandler.handleThrowable(th, loggerImpl)
                    }
                }
            }
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, ShareAndTrackUtils::class.java)
        }
    }

    fun shareFiles(activity: FragmentActivity, filePaths: List<String?>) {
        if (filePaths.isNotEmpty()) {
            val uris = mutableListOf<Uri>()
            val firstFilePath = filePaths[0]
            val extension: String
            if (!firstFilePath.isNullOrBlank()) {
                val lastDot = firstFilePath.lastIndexOf('.')
                val lastSlash = firstFilePath.lastIndexOf(File.separator)
                extension =
                    if (lastDot != -1 && lastSlash < lastDot) firstFilePath.substring(lastDot + 1) else ""
            } else {
                extension = ""
            }

            val mimeType = if (TextUtils.isEmpty(extension)) {
                "*/*"
            } else when {
                ImageTypes.imageExtensions.any { it.endsWith(extension) } -> "image/*"
                VideoTypes.videoExtensions.any { it.endsWith(extension) } -> "video/*"
                AudioTypes.allAudioExtensions.any { it.endsWith(extension) } -> "audio/*"
                ApkTypes.extensions.any { it.endsWith(extension) } -> "application/vnd.android.package-archive"
                textFileExtensions.any { it.endsWith(extension) } -> "text/plain"
                DocumentTypes.allDocumentExtensions.any { it.endsWith(extension) } -> getMimeType(extension) ?: "text/plain"
                ArchiveTypes.archiveExtensions.any { it.endsWith(extension) } -> getMimeType(extension) ?: "*/*"
                else -> "*/*"
            }

            // A null or empty path anywhere aborts the whole share. Files whose URI lookup throws
            // or returns null are skipped silently.
            for (filePath in filePaths) {
                if (!TextUtils.isEmpty(filePath)) {
                    try {
                        TextBindingAdapters.getUri(activity, File(filePath!!))?.let(uris::add)
                    } catch (e: Exception) {
                    }
                } else {
                    return
                }
            }
            // When no path could be turned into a URI, no share is started.
            if (uris.isEmpty()) return
            val builder = ShareBuilder(activity)
            if (uris.size == 1) {
                val finalType = if ("text/plain" == mimeType) "*/*" else mimeType
                builder.apply {
                    uri = uris[0]
                    type = finalType
                }
            } else {
                if (mimeType in setOf("image/*", "video/*", "audio/*")) {
                    builder.uris = uris
                    builder.type = mimeType
                } else {
                    builder.uris = uris
                    builder.type = "*/*"
                }
            }
            builder.text = null
            builder.share()
        }
    }

    // Return true to include, false to exclude
    override fun shouldInclude(classDescriptor: ClassDescriptor, functionDescriptor: FunctionDescriptor): Boolean {
        // Exclude functions that carry the filtered annotation
        return !functionDescriptor.annotations().hasAnnotation(DeclarationAnnotations.EXCLUDED)
    }

    /**
     * Builds a Profile from the response fields and makes it current; a null response leaves the
     * current profile unchanged.
     */
    override fun onSuccess(jsonObject: JSONObject?) {
        val id = jsonObject?.optString("id")
        if (jsonObject == null || id == null) {
            return
        }
        val link = jsonObject.optString("link")
        val picture = jsonObject.optString("profile_picture", null)
        val profile = com.facebook.Profile(
            id,
            jsonObject.optString("first_name"),
            jsonObject.optString("middle_name"),
            jsonObject.optString("last_name"),
            jsonObject.optString("name"),
            if (link != null) Uri.parse(link) else null,
            if (picture != null) Uri.parse(picture) else null
        )

        com.facebook.Profile.setCurrentProfile(profile)
    }

    /**
     * Failures are only logged; the current profile is not cleared.
     */
    override fun onFailure(throwable: FacebookException?) {
        Log.e(
            "Profile",
            "Got unexpected exception: $throwable"
        )
    }

    override fun isEnabled(): Boolean {
        return true
    }

    /**
     * Returns false only when model is null, or when a successful response lacks a VOD source URL.
     * URLs for other hosts, codes of 300 or more and empty bodies all return true without fetching
     * or saving anything further.
     */
    suspend fun checkWatchVod(videoUrl: String, model: String?): Boolean {
        if (model == null) return false

        if (videoUrl.contains("watch.graph.api.espn.com/api")) {
            val resp = HttpClient.fetchStringWithFallback(videoUrl, model)
            if (resp.code < 300 && resp.result.isNotEmpty()) {
                val data = Gson().fromJson(resp.result, MapTypeTokenCopy()) as Map<*, *>
                val vod = (data["data"] as? Map<*, *>)?.get("VOD") as? Map<*, *>
                val name = vod?.get("name") as? String
                val url = (vod?.get("source") as? Map<*, *>)?.get("url") as? String

                if (!url.isNullOrEmpty()) {
                    val base = url.lastIndexOf("?").takeIf { it != -1 }?.let { url.substring(0, it) } ?: url
                    val hasDownload = DownloadManager.downloads
                        .keys
                        .any { it.contains(base) }

                    // The image URL and name may be null when the response lacks them; they are
                    // passed through as they are.
                    if (!hasDownload) {
                        val img = (vod?.get("image") as? Map<*, *>)?.get("url") as? String
                        DownloadManager.saveVod(model, url, img, name)
                    }
                    return true
                }
                return false
            }
            return true
        } else {
            return true
        }
    }


}
