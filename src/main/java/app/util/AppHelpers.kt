package app.util

import android.graphics.Bitmap
import android.media.MediaCodec
import android.os.Bundle
import android.os.Parcelable
import android.os.Trace
import android.util.Log
import android.view.View
import android.webkit.CookieManager

import androidx.lifecycle.SavedStateHandle
/* Imports of the library copies below that are out of the build:
import androidx.lifecycle.g1_2

import types.ClassContext
import types.DeferredAction
import types.DescriptorFactory
*/

import com.google.gson.JsonObject
/* Imports of the library copies below that are out of the build:
import com.google.gson.d
import com.google.gson.e

import errors.ErrorTypeFactory
import errors.ErrorTypeKind

import sql.SqlStatement

import proto.NewsScreenSuspend

import rendering.BitmapPool
import rendering.DefaultRenderer
import rendering.RendererArgs
import rendering.RendererConfig

import renderers.Renderer

import profiles.ProfileRecorder

import specs.FormatSpec
*/

import app.events.SnifferEvent

/* Imports of the library copies below that are out of the build:
import codec.CodecAdapter
import codec.CodecAdapterImpl
import codec.CodecConfig
import codec.CodecFactory

import flags.ProtoFlags

import database.SqlDatabase

import names.ClassId

import descriptors.ClassDescriptor

import cursors.SqlCursor

import conversion.ValueConverter

import subtitles.SubtitleFactory
import subtitles.SubtitleParser

import cues.CueHolder

import app.helper.AdServiceFactory
*/

import app.analytics2.AnalyticsReporter
import app.analytics2.ServerTimeInterceptor

/* Imports of the library copies below that are out of the build:
import hierarchy.EventSource

import checks.ArgumentChecker

import v2.Track
*/

import app.history.storage.MediaEntry
import app.history.storage.DownloadManager

import app.billing2.HttpClient

/* Imports of the library copies below that are out of the build:
import sources.SourceHolder
import sources.SourceProvider

import formats.FormatProvider
import formats.FormatResult
import formats.FormatResults

import history.HistoryProvider
import links.LinkAdapter
import results.ResultSink
import models.ModelProvider
import dependencies.DependencyProvider
*/

import app.binding.TextBindingAdapters
import app.notification.ContextFolds
/* Imports of the library copies below that are out of the build:
import flexible.FlexibleTypeImpl
*/
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
/* Imports of the library copies below that are out of the build:
import mtml.MtmlFeature
import mtml.MtmlUtils
*/

import java.io.IOException
import java.lang.reflect.Field
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.NoSuchElementException

import androidx.work.BackoffPolicy

open class AppHelpers {

    open suspend fun downloadVideoIfNeeded(
        str: String,
        str2: String?,
        extraHeaders: Map<String, String>?
    ): Boolean {

        if (str2 == null) return false

        // A TikTok URL qualifies only as a tiktok.com/video link. Any other URL qualifies on the
        // mp4 mime marker alone, and a TikTok URL that is not a /video link is rejected.
        val isTikTok = str.contains("tiktok.com/video", false) &&
                str.contains("mime_type=video_mp4", false)

        val checkUrl = !str.contains("tiktok", false) &&
                str.contains("mime_type=video_mp4", false)

        if (!(isTikTok || checkUrl)) return false

        // The map is copied, so removing entries never alters the caller's map or the shared
        // defaults.
        val header = HashMap<String, String?>(extraHeaders ?: HttpClient.DEFAULT_HEADERS)
        header.remove("User-Agent")
        header.remove("Cookie")
        header.remove("Range")
        header.remove("X-Requested-With")
        // The cookie comes from the page URL str2, not the media URL. The map allows null, so a
        // page without cookies stores a null Cookie entry.
        header.put("Cookie", CookieManager.getInstance().getCookie(str2))


        val res_1 = DownloadManager.fetchMediaEntry(str, str2, header) as MediaEntry?
        if (res_1 == null) return false

        res_1.title = ContextFolds.buildFileName(str) + ".mp4"


        val res_2 = DownloadManager.download(str, str2, res_1) as Boolean
        if (!res_2) return false

        // The event is posted only after a successful download, never on a failed fetch or
        // download.
        TextBindingAdapters.getEventChannel(SnifferEvent::class.java.name).post(SnifferEvent(str2))
        return true

    }

    /* Library copies the minifier merged in (kotlin-reflect, media3, androidx.profileinstaller/sqlite/work, Facebook's integrity model): no caller, the served libraries hold them; kept as text, out of the build.
    override fun createBitmap(i: Int, i2: Int, config: Bitmap.Config?): Bitmap {
        return Bitmap.createBitmap(i, i2, config!!)
    }

    override fun createPooledBitmap(i: Int, i2: Int, config: Bitmap.Config?): Bitmap {
        return Bitmap.createBitmap(i, i2, config!!)
    }

    override fun releaseBitmap(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun createFlexibleType(
        proto: NewsScreenSuspend,
        flexibleId: String,
        lowerBound: DeferredAction,
        upperBound: DeferredAction
    ): ClassContext {

        // Only "kotlin.jvm.PlatformType" gives a real flexible type. Any other id becomes an error
        // type that records both bounds as text.
        return when {
            flexibleId != "kotlin.jvm.PlatformType" -> ErrorTypeFactory.createErrorType(
                ErrorTypeKind.ERROR_FLEXIBLE_TYPE, flexibleId,
                lowerBound.toString(), upperBound.toString()
            )

            proto.hasExtension(ProtoFlags.IS_RAW) -> FlexibleTypeImpl(lowerBound, upperBound)

            else -> AdServiceFactory.flexibleType(lowerBound, upperBound)
        }

    }


    override fun adjustTimestamp(timestamp: Long): Long {
        return timestamp
    }
    /**
     * Behaves as a source that is always empty.
     */
    override fun peekTimestamp(): Long {
        throw NoSuchElementException()
    }
    override fun getDefaultFormat(spec: FormatSpec): FormatResult {
        return FormatResults.DEFAULT
    }

    override fun onInstallResult(resultCode: Int, data: Any?) {
        val diagnosticCode = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only codes 6, 7 and 8 are logged, and for them data is cast to Throwable. Codes 9 and 12
        // and above map to an empty message.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", diagnosticCode, data as Throwable?)
        }
    }




    override fun readTimestamp(): Long {
        throw NoSuchElementException()
    }

    override fun createRenderer(rendererConfig: RendererConfig, rendererArgs: RendererArgs?): Renderer {
        return DefaultRenderer(rendererConfig, rendererArgs)
    }

    override fun createDefaultRenderer(): Renderer {
        return DefaultRenderer(RendererConfig.DEFAULT, null)
    }

    override fun getContributedFunctions(classDescriptor: ClassDescriptor): Collection<Any?> {
        return emptyList<Any?>()
    }

    override fun flush() {
    }

    public override fun setPlaybackSpeed(value: Int) {
    }

    override fun resetEnqueueTimes(db: SqlDatabase) {
        // Turns a last_enqueue_time of 0 into -1, the value computeNextBackoff reads as never
        // enqueued, giving Long.MAX_VALUE for one-time work.
        db.execSQL("UPDATE WorkSpec SET `last_enqueue_time` = -1 WHERE `last_enqueue_time` = 0")
    }

    override fun getContributedDescriptors(classDescriptor: ClassDescriptor): Collection<Any?> {
        return emptyList<Any?>()
    }

    override fun convert(obj: Any?): kotlin.Unit {
        (obj as SqlCursor).close()
    }

    override fun getContributedVariables(name: ClassId, classDescriptor: ClassDescriptor): Collection<Any?> {
        return emptyList<Any?>()
    }

    override fun getCues(o: Any?): Iterable<*>? {
        val holder = o as CueHolder
        return holder.getStorage().compute() as Iterable<*>?

    }

    override fun getNestedClassNames(classDescriptor: ClassDescriptor): Collection<Any?> {
        return emptyList<Any?>()
    }

    override fun getCapabilities(track: Track): Int {
        return 1
    }

    override fun supportsFormat(track: Track): Boolean {
        return false
    }

    override fun release() {
    }

    override fun handleEvents(event: EventSource?, events: ArrayList<*>?) {
        if (event == null) {
            throwArgumentError(0)
        }
    }

    override fun validateInput(cueHolder: CueHolder?) {
        if (cueHolder == null) {
            throwArgumentError(2)
        }
    }

    override fun createParser(track: Track): SubtitleParser {
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    override fun next(): Boolean {
        return false
    }

    @Throws(IOException::class)
    override fun createAdapter(config: CodecConfig): CodecAdapter {
        var mediaCodec: MediaCodec? = null
        try {
            mediaCodec = createCodec(config)
            Trace.beginSection("configureCodec")
            mediaCodec.configure(
                config.format,
                config.surface,
                config.crypto,
                0
            )
            Trace.endSection()
            Trace.beginSection("startCodec")
            mediaCodec.start()
            Trace.endSection()
            return CodecAdapterImpl(mediaCodec)
        } catch (e: Exception) {
            // The codec is released if configure or start fails, and the original exception is
            // rethrown.
            mediaCodec?.release()
            throw e
        }
    }
    */

    companion object {
        /** An ad event goes to the report queue (as addTimestamp). */
        @JvmStatic
        fun sendEvent(jsonObject: JsonObject) = addTimestamp(jsonObject)

        /** downloadVideoIfNeeded of the shared instance, for the callers that call it on the class (the web view client). */
        suspend fun downloadVideoIfNeeded(str: String, str2: String?, extraHeaders: Map<String, String>?): Boolean =
            DEFAULT.downloadVideoIfNeeded(str, str2, extraHeaders)

        @JvmField
        var flagA = false

        @JvmField
        var flagB = false

        @JvmField
        var viewFlagsField: Field? = null

        @JvmField
        var viewFlagsResolved = false

        @JvmField
        val DEFAULT = AppHelpers()

        @JvmField
        val SHARED = AppHelpers()

        @JvmField
        val NOOP = AppHelpers()

        @JvmField
        val EMPTY = AppHelpers()

        @JvmField
        val CACHED = AppHelpers()

        @JvmField
        val LOCAL = AppHelpers()

        @JvmField
        val PRIMARY = AppHelpers()

        @JvmStatic
        fun restoreState(
            bundle: Bundle?,
            bundle2: Bundle?
        ): SavedStateHandle {
            // With no saved state, the defaults bundle is copied entry by entry. With neither
            // bundle present, the handle is empty.
            if (bundle == null) return if (bundle2 == null) {
                SavedStateHandle()
            } else {
                val hashMap: MutableMap<String, Any?> = HashMap<String, Any?>()
                for (str in bundle2.keySet()) {
                    hashMap.put(str, bundle2.get(str))
                }
                SavedStateHandle(hashMap)
            }
            val parcelableArrayList =
                bundle.getParcelableArrayList<Parcelable>("keys")
            val parcelableArrayList2 =
                bundle.getParcelableArrayList<Parcelable>("values")

            // "keys" and "values" are parallel lists matched by position, so both must be present
            // and the same size.
            if (parcelableArrayList == null || parcelableArrayList2 == null || parcelableArrayList.size != parcelableArrayList2.size) {
                throw java.lang.IllegalStateException("Invalid bundle passed as restored state")
            }
            // LinkedHashMap keeps the saved key order.
            val hashMap2: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
            val it: Iterator<Any> = parcelableArrayList.iterator()
            var i = 0
            while (it.hasNext()) {
                val key: String = it.next() as String
                hashMap2.put(key, parcelableArrayList2.get(i))
                i++
            }
            return SavedStateHandle(hashMap2)
        }

    /* Library copies the minifier merged in (kotlin-reflect, media3, androidx.profileinstaller/sqlite/work, Facebook's integrity model): no caller, the served libraries hold them; kept as text, out of the build.
        @JvmStatic
        fun bindArguments(statement: SqlStatement, bindArgs: Array<Any?>?) {
            if (bindArgs == null) {
                return
            }
            for (indx in bindArgs.indices) {
                val obj: Any? = bindArgs[indx]
                // SQLite bind positions are 1-based, so bindArgs[0] binds to ?1.
                val index: Int = indx + 1
                if (obj == null) {
                    statement.bindNull(index)
                } else if (obj is ByteArray) {

                    statement.bindBlob(index, obj)
                } else if (obj is Float) {
                    statement.bindDouble(obj.toDouble(), index)
                } else if (obj is Double) {
                    statement.bindDouble(obj, index)
                } else if (obj is Long) {
                    statement.bindLong(index, obj)
                } else if (obj is Int) {
                    statement.bindLong(index, obj.toLong())
                } else if (obj is Short) {
                    statement.bindLong(index, obj.toLong())
                } else if (obj is Byte) {
                    statement.bindLong(index, obj.toLong())
                } else if (obj is String) {
                    statement.bindString(index, obj)
                } else if (obj is Boolean) {
                    // Booleans are stored as 0 or 1. Int, Short and Byte are widened to long, and
                    // Float to double.
                    statement.bindLong(index, (if (obj) 1 else 0).toLong())
                } else {
                    throw IllegalArgumentException(
                        "Cannot bind $obj at index $index Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String"
                    )
                }
            }
        }

        @JvmStatic
        fun getDefaultInstance(): g1_2 {
            // Created lazily on first call, then the same instance is returned.
            if (g1_2.a == null) {
                g1_2.a = g1_2()
            }
            return g1_2.a!!
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(config: CodecConfig): MediaCodec {
            val name = config.codecInfo.name
            Trace.beginSection("createCodec:$name")
            val codecByName: MediaCodec = MediaCodec.createByCodecName(name)
            Trace.endSection()
            return codecByName
        }
    */

        @JvmStatic
        fun computeNextBackoff(
            backedOff: Boolean,
            attemptCount: Int,
            backoffPolicy: BackoffPolicy,
            backoffDelay: Long,
            lastEnqueueTime: Long,
            periodCount: Int,
            periodic: Boolean,
            initialDelay: Long,
            flexDuration: Long,
            intervalDuration: Long,
            scheduleOverride: Long
        ): Long {
            var l: Long
            // A periodic override is used as given, but after the first period it is pushed to at
            // least 15 minutes (900000 ms) past the last enqueue.
            if (scheduleOverride != Long.MAX_VALUE && periodic) {
                l = scheduleOverride;
                if ((periodCount != 0) && (scheduleOverride < lastEnqueueTime + 900000L)) l = lastEnqueueTime + 900000L
                return l
            }
            if (backedOff) {
                if (backoffPolicy == BackoffPolicy.LINEAR){
                    // Linear grows as delay × attempts, exponential as delay × 2^(attempts−1). For
                    // a delay of 30000 at attempt 3, linear gives 90000 and exponential gives
                    // 120000.
                    l = backoffDelay * attemptCount
                } else {
                    l = Math.scalb(backoffDelay.toFloat(), attemptCount - 1).toLong()
                }
                val l1: Long
                // The backoff is capped at 18000000 ms (5 hours).
                if (l > 18000000L) l1 = 18000000L else l1 =l
                return lastEnqueueTime + l1
            }
            if (periodic) {
                if (periodCount != 0) {
                    l = lastEnqueueTime + intervalDuration;
                } else {
                    l = lastEnqueueTime + initialDelay;
                }
                // Only the first period with a flex window shifts by interval − flex. For interval
                // 900000 and flex 300000 this adds 600000 on top of the initial delay.
                if ((flexDuration != intervalDuration) && (periodCount == 0)){
                    l += intervalDuration - flexDuration;
                }
                return l
            }
            // A last enqueue time of -1 means the work was never enqueued, so it gets no run time
            // (Long.MAX_VALUE).
            if (lastEnqueueTime != -1L) {
                l = lastEnqueueTime + initialDelay;
            } else {
                l = Long.MAX_VALUE;
            }
            return l
        }

        @JvmStatic
        fun throwArgumentError(i: Int): Nothing {
            val args = arrayOfNulls<Any>(3)
            // i=0 gives (descriptor, reportIncompleteHierarchy), i=1 gives
            // (unresolvedSuperClasses, reportIncompleteHierarchy) and i=2 gives (descriptor,
            // reportCannotInferVisibility).
            args[0] = if (i != 1) "descriptor" else "unresolvedSuperClasses"
            args[1] = "kotlin/reflect/jvm/internal/impl/serialization/deserialization/ErrorReporter\$1"
            args[2] = if (i != 2) "reportIncompleteHierarchy" else "reportCannotInferVisibility"
            val format = java.lang.String.format(
                "Argument for @NotNull parameter '%s' of %s.%s must not be null",
                *args
            )
            throw java.lang.IllegalArgumentException(format)
        }

        @JvmStatic
        fun addTimestamp(jsonObject: JsonObject): Unit {
            // The server-adjusted time is stamped before enqueueing, so it reflects when the event
            // was queued.
            jsonObject.addProperty("timestamp", ServerTimeInterceptor.currentTimeMillis())
            AnalyticsReporter.enqueueEvent(jsonObject, null)

        }

        // True if both strings are equal, or if current is fully wrapped in one pair of
        // parentheses and its trimmed inner text equals str2
        @JvmStatic
        fun matchesSignature(current: String, str2: String?): Boolean {
            if (current == str2) {
                return true
            }
            var z: Boolean = false
            if (!(current.isEmpty())) {
                var i4: Int = 0
                var i5: Int = 0
                val length: Int = current.length
                while (true) {
                    if (i5 >= length) {
                        z = i4 == 0
                        break
                    }
                    val charAt: Char = current.get(i5)
                    // Depth returning to 0 before the last character rejects the match. For
                    // example, "(a)(b)" fails, "(a(b)" ends at depth 1 and fails, and "( foo )"
                    // matches "foo".
                    if (i5 == 0 && charAt != '(') break
                    if (charAt == '(') {
                        i4++
                    } else if (charAt == ')') {
                        i4--
                        if (i4 == 0 && i5 != length - 1) {
                            break
                        }
                    }
                    i5++
                }
            }
            if (z) {
                val str: String = current.substring(1, current.length - 1)
                return str.trim() == str2
            }
            return false
        }


    }

    open fun setViewFlags(i: Int, view: View?) {
        // The reflective lookup is attempted once. If the field is missing, later calls silently
        // do nothing.
        if (!viewFlagsResolved) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField!!.isAccessible = true
            } catch (e: NoSuchFieldException) {
            }
            viewFlagsResolved = true
        }
        val field = viewFlagsField
        if (field != null) {
            try {
                val i2 = field.getInt(view)
                // Replace the two visibility bits (mask 0xc) with the given flags
                field.setInt(view, i or (i2 and 12.inv()))
            } catch (e2: IllegalAccessException) {
            }
        }
    }

    /* Library copies the minifier merged in (kotlin-reflect, media3, androidx.profileinstaller/sqlite/work, Facebook's integrity model): no caller, the served libraries hold them; kept as text, out of the build.
    open fun detectIntegrityViolation(s: String?): Boolean {
        if (CrashShieldHandler.isObjectCrashing(this)) return false
        return try {
            var str: String? = null
            if (!CrashShieldHandler.isObjectCrashing(this)) {
                try {
                    // All 30 features are zero, so only the text s varies the prediction.
                    val features = FloatArray(30)
                    for (i in 0..29) {
                        features[i] = 0.0f
                    }
                    val predictions = MtmlUtils.predict(
                        MtmlFeature.MTML_INTEGRITY_DETECT,
                        arrayOf(features),
                        arrayOf<String?>(s)
                    )
                    // A null prediction, whole or first, counts as "none", which returns false.
                    str = if (predictions != null) predictions[0] ?: "none" else "none"
                } catch (th: Throwable) {
                    CrashShieldHandler.handleThrowable(th, this)
                }
            }
            "none" != str
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, this)
            false
        }
    }
    */
}
