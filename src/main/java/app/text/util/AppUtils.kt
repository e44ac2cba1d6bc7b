/*
 * Groups unrelated static helpers in one object: float tensor kernels, binary search and rounding
 * helpers, theme and package lookups, notification and shortcut actions, and a builder for Glide's
 * component registry. Every tensor kernel reads and writes a Tensor's flat data array in row-major
 * order, taking its dimensions from shape. Each kernel first returns null or does nothing when
 * CrashShieldHandler reports this object as crashing, and hands any throwable to
 * CrashShieldHandler. showFileShortcut stamps LAST_SHOW_NOTIFY in MmkvCache, and
 * canShowPushNotification reads that stamp to hold back pushes for fifteen minutes. The
 * NotificationConfig fields that showFileShortcut fills (icon, color, title, text) are the ones
 * buildNotificationViews reads.
 */
package app.text.util

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews

import androidx.activity.ComponentActivity

import com.bumptech.glide.load.resource.gif.GifDrawable as AnimatedImage
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder as AnimationBufferDecoder
import com.bumptech.glide.load.resource.gif.StreamGifDecoder as AnimationStreamDecoder

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.RequestBuilder
import com.google.common.collect.SortedMultiset
import com.google.common.collect.Ordering
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.tool.ShortcutCreationObserver
import com.tools.web.hi.browser.ui.init.InitActivity

import util.StringUtils

import com.bumptech.glide.load.resource.bitmap.VideoDecoder

import com.bumptech.glide.load.model.ResourceLoader

import com.bumptech.glide.load.resource.drawable.AnimatedImageDecoder
import com.bumptech.glide.load.resource.drawable.ResourceDrawableDecoder

import com.bumptech.glide.load.model.ByteBufferEncoder

import files.FileNames

import com.bumptech.glide.gifdecoder.GifDecoder as FrameSource

import com.bumptech.glide.load.resource.bitmap.ExifInterfaceImageHeaderParser as Api27HeaderParser
import com.bumptech.glide.load.resource.bitmap.BitmapDrawableDecoder as BitmapDecoderAdapter
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder
import com.bumptech.glide.load.resource.bitmap.Downsampler as BitmapSampler
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser as DefaultHeaderParser
import com.bumptech.glide.load.resource.gif.GifFrameResourceDecoder as FrameBitmapDecoder
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder
import com.bumptech.glide.load.resource.bitmap.UnitBitmapDecoder
import com.bumptech.glide.load.resource.bitmap.ByteBufferBitmapDecoder
import com.bumptech.glide.load.resource.bitmap.ParcelFileDescriptorBitmapDecoder

import ep.ViewUtils

import java.io.File
import java.io.InputStream
import java.io.Serializable
import java.net.URL
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.SortedSet

import androidx.customview.poolingcontainer.callPoolingContainerOnRelease
import kotlin.jvm.internal.Ref
import kotlin.math.exp
import kotlin.math.max
import kotlin.math.min

import com.bumptech.glide.load.model.DirectResourceLoader
import com.bumptech.glide.load.model.ResourceUriLoader
import com.bumptech.glide.load.model.FileLoader
import com.bumptech.glide.load.model.GlideUrl as RemoteUrl

import app.core2.MediaFile

import app.analytics2.AnalyticsReporter

import app.ads.AdManager

import app.filetype.AudioTypes
import app.filetype.ImageTypes
import app.filetype.VideoTypes

import com.bumptech.glide.load.model.stream.QMediaStoreUriLoader

import notify.NotificationConfig
import notify.NotificationHelper

import app.events.ViewEventPredictor

import com.bumptech.glide.load.model.AssetUriLoader

import com.bumptech.glide.load.model.StreamEncoder

import scan.ScanCompletedCallback

import com.bumptech.glide.load.model.DataUrlLoader

import com.google.common.base.Suppliers
import com.bumptech.glide.load.model.StringLoader
import supply.ValueSupplier

import com.bumptech.glide.load.resource.transcode.BitmapBytesTranscoder

import app.billing2.DefaultsHelper
import app.ads.MmkvCache
import androidx.core.content.ContextCompat
import app.billing2.ShortcutReceiver

import com.tools.web.hi.browser.app.BaseApplication as AppContext



import app.media2.DimensionUtils

import com.facebook.internal.instrument.crashshield.CrashShieldHandler


import com.bumptech.glide.load.model.UnitModelLoader

import com.bumptech.glide.load.resource.bitmap.BitmapDrawableEncoder
import com.bumptech.glide.load.resource.transcode.BitmapDrawableTranscoder

import com.bumptech.glide.load.model.stream.MediaStoreImageThumbLoader

import com.bumptech.glide.load.model.stream.MediaStoreVideoThumbLoader

import com.bumptech.glide.load.model.UriLoader
import com.bumptech.glide.experiments
import com.bumptech.glide.imageDecoderForBitmapsEnabled
import com.bumptech.glide.load.data.InputStreamRewinder
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
import com.bumptech.glide.load.model.ByteArrayLoader
import com.bumptech.glide.load.model.ByteBufferFileLoader
import com.bumptech.glide.load.model.MediaStoreFileLoader
import com.bumptech.glide.load.model.UrlUriLoader
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import com.bumptech.glide.load.model.stream.UrlLoader
import com.bumptech.glide.load.resource.bitmap.ByteBufferBitmapImageDecoderResourceDecoder
import com.bumptech.glide.load.resource.bitmap.InputStreamBitmapImageDecoderResourceDecoder
import com.bumptech.glide.load.resource.bitmap.ResourceBitmapDecoder
import com.bumptech.glide.load.resource.bytes.ByteBufferRewinder
import com.bumptech.glide.load.resource.drawable.UnitDrawableDecoder
import com.bumptech.glide.load.resource.file.FileDecoder
import com.bumptech.glide.load.resource.gif.GifDrawableEncoder
import com.bumptech.glide.load.resource.transcode.DrawableBytesTranscoder
import com.bumptech.glide.load.resource.transcode.GifDrawableBytesTranscoder

object AppUtils {
    /**
     * Shared zero-length arrays; with no elements, no caller can write anything into them.
     */
    @JvmField
    val EMPTY_INT_ARRAY: IntArray = IntArray(0)
    @JvmField
    val EMPTY_LONG_ARRAY: LongArray = LongArray(0)
    @JvmField
    val EMPTY_OBJECT_ARRAY: Array<Any> = arrayOf<Any>()
    @JvmField
    var pendingCount = 0

    @kotlin.jvm.JvmField
    var pendingIndex: Int = 0
    /**
     * Filled by loadAppVersionName from the package info; 0 means not loaded yet, and the field is
     * only written while it is still 0.
     */
    @JvmField
    var versionCode = 0
    @JvmField
    var cachedRegion: String = ""
    @JvmField
    var cachedCarrier: String = ""
    /**
     * Cache for getNetworkOperator2; when the telephony service returns an empty string, it stays
     * empty and the next call queries again.
     */
    @JvmField
    var networkOperator: String = ""
    /**
     * Cache for loadAppVersionName; while it is empty, each call with a non-null context asks the
     * package manager again.
     */
    @JvmField
    var versionName: String = ""

    // Rounds up to the next whole number for values above -16384.
    @JvmStatic
    fun roundHalfUpToInt(x: Float): Int {
        // Shifting by 16384 makes every input from -16384 upward non-negative, so toInt's
        // truncation acts as a floor, and the extra .999999999996 turns it into a ceiling.
        // Example: 2.1 gives 16387.0999… → 16387 → 3, while 2.0 gives 16386.999999999996 → 16386 →
        // 2.
        return (x.toDouble() + 16384.999999999996).toInt() - 16384
    }

    /**
     * Looks up an attribute in the context's theme and returns the filled TypedValue, or null when
     * the theme has no value for it.
     */
    @JvmStatic
    fun resolveThemeAttribute(attributeResId: Int, context: Context): TypedValue? {
        val resolved = TypedValue()
        // resolveRefs is true, so an attribute that points to another resource is followed to its
        // final value rather than left as a reference.
        val resolvedAttributeSuccessfully = context.theme.resolveAttribute(attributeResId, resolved, true)

        return if (!resolvedAttributeSuccessfully) {
            null
        } else {
            resolved
        }
    }

    /**
     * Like resolveThemeAttribute, but a missing attribute is an error rather than a null result.
     */
    @JvmStatic
    fun requireThemeAttributeData(context: Context, attributeResId: Int, tag: String): Int {
        val resolved = resolveThemeAttribute(attributeResId, context)
        // A null result throws IllegalArgumentException. Its message names the caller-supplied tag
        // and the attribute's full resource name, so the missing theme entry can be found.
        requireNotNull(resolved) {
            String.format(
                "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                tag,
                context.resources.getResourceName(attributeResId)
            )
        }
        // Only the raw data int is returned, for example a color value; the value type is not
        // checked.
        return resolved.data
    }

    /**
     * Builds and posts a notification for a file at path. It also hands the file to the media
     * scanner and stamps the time that canShowPushNotification checks. The function suspends, but
     * the Glide thumbnail load inside blocks the calling thread until it finishes.
     */
    @JvmStatic
    suspend fun showFileShortcut(path: String, prompt: Boolean) {
        var bitmap: Bitmap? = null
        // The stamp is written before any other step, so even if a later step fails, the
        // fifteen-minute gap in canShowPushNotification still counts from this call.
        MmkvCache.put(System.currentTimeMillis(), "LAST_SHOW_NOTIFY")

        val context = BaseApplication.getAppContext()
        // The extension is lower-cased so that, for example, "PHOTO.JPG" matches the lower-case
        // lists checked below.
        val ext = FileNames.extensionOf(File(path)).lowercase()
        val file = File(path)
        val mediaFileRef = Ref.ObjectRef<MediaFile>()
        // Type codes are chosen by list membership in this order: 1 for image formats, 2 for
        // audio, 0 for video, and 4 for anything else. An extension present in two lists takes the
        // earlier code.
        val mediaType =
            if (ImageTypes.iconRes.formats().contains(ext)) 1
            else if (AudioTypes.iconRes.extensions().contains(ext)) 2
            else if (VideoTypes.iconRes.extensions().contains(ext)) 0 else 4
        // Both time fields are set to now and the length is read from disk; a file that does not
        // exist gives length 0.
        mediaFileRef.element = MediaFile(
            mediaType,
            ext,
            path,
            file.name,
            file.length(),
            -1L,
            System.currentTimeMillis(),
            System.currentTimeMillis(),
            0L
        )
        // The scan runs in the background; ScanCompletedCallback receives the same ref, so it
        // works on the MediaFile built above.
        MediaScannerConnection.scanFile(
            BaseApplication.getApplication(),
            arrayOf(path),
            null,
            ScanCompletedCallback(1, mediaFileRef)
        )
        // The same id, 408, goes to both buildPendingIntent and showPushNotification, so each call
        // posts under one notification id.
        val uuid = 408
        val contentIntent = ViewUtils.buildPendingIntent(uuid, 0, 906, null)
        val notification = NotificationConfig()
        notification.title = File(path).name
        notification.text = context.getString(R.string.te_play_toast)
        // Only images and videos get a thumbnail attempt; every other type goes straight to the
        // per-extension resource held in color.
        if (ImageTypes.iconRes.formats().contains(ext) || VideoTypes.iconRes.extensions().contains(ext)) {
            val scale = DimensionUtils.displayMetrics().density
            try {
                // The thumbnail is 180 density-independent pixels square. At density 2.75 that
                // gives (180 * 2.75).toInt() = 495 px; the fraction is truncated.
                val thumbnailSize = (180 * scale).toInt()
                // get() waits for the load to finish. Any exception, including a failed or refused
                // load, is swallowed and leaves bitmap null, which leads to the fallback below.
                bitmap = (Glide.with(context).asBitmap()
    .load(path)
    .override(thumbnailSize, thumbnailSize) as RequestBuilder<*>)
    .submit().get() as Bitmap?
            } catch (_: Exception) {
            }

            if (bitmap != null) {
                notification.icon = bitmap
            } else {
                // With no bitmap, color carries the resource that DefaultsHelper picks for the
                // extension; buildNotificationViews treats a non-zero color as a drawable resource
                // id.
                notification.color = DefaultsHelper.iconForExtension(ext)
            }
        } else {
            notification.color = DefaultsHelper.iconForExtension(ext)
        }
        notification.smallIconResId = R.layout.notification_small
        notification.largeIconResId = R.layout.notification_large
        notification.layoutResId = R.layout.notification_content
        notification.contentIntent = contentIntent
        // prompt is passed through unchanged; this function does not check canShowPushNotification
        // itself.
        NotificationHelper.showPushNotification(uuid, notification, prompt)
    }

    /**
     * Applies softmax to each row of a 2D tensor in place. After the call, each row's values are
     * non-negative and sum to 1 (within float error).
     */
    @JvmStatic
    fun softmaxRows(x: Tensor) {
        if (CrashShieldHandler.isObjectCrashing(AppUtils::class.java)) {
            return
        }
        try {
            // shape[0] is the row count and shape[1] the column count; row i occupies data[i*cols
            // until (i+1)*cols].
            val rowCount = x.shape[0]
            val columnCount = x.shape[1]
            val values = x.data
            for (i in 0..<rowCount) {
                val blockStartIndex = i * columnCount
                val blockEndIndex = blockStartIndex + columnCount
                // Subtracting the row maximum before exp keeps every exponent at or below 0, so
                // exp cannot overflow. The result is unchanged because the shift cancels in the
                // division.
                var blockMaxValue = Float.NEGATIVE_INFINITY
                for (index in blockStartIndex..<blockEndIndex) {
                    if (values[index] > blockMaxValue) {
                        blockMaxValue = values[index]
                    }
                }
                var sumExp = 0.0f
                for (index in blockStartIndex..<blockEndIndex) {
                    // Example row [1, 2, 3]: max 3, exps [0.135, 0.368, 1.0], sum 1.503, final
                    // values [0.090, 0.245, 0.665].
                    values[index] = exp((values[index] - blockMaxValue).toDouble()).toFloat()
                    sumExp += values[index]
                }
                for (index in blockStartIndex..<blockEndIndex) {
                    // With zero columns, all three loops are empty and nothing is divided.
                    values[index] /= sumExp
                }
            }
        } catch (error: Throwable) {
            CrashShieldHandler.handleThrowable(error, AppUtils::class.java)
        }
    }

    /**
     * Returns a new [cols, rows] tensor whose element (j, i) is the input's (i, j); the input is
     * left unchanged.
     */
    @JvmStatic
    fun transpose(x: Tensor): Tensor? {
        if (CrashShieldHandler.isObjectCrashing(AppUtils::class.java)) return null

        try {
            val rowCount = x.shape[0]
            val columnCount = x.shape[1]
            val result = Tensor(
                intArrayOf(columnCount, rowCount)
            )
            val source = x.data
            val target = result.data
            for (i in 0..<rowCount) {
                for (j in 0..<columnCount) {
                    // Example with 2 rows and 3 columns: source (0,1) at index 1 goes to target
                    // index 1*2+0 = 2, and source (1,0) at index 3 goes to target 0*2+1 = 1.
                    target[j * rowCount + i] = source[i * columnCount + j]
                }
            }
            return result
        } catch (error: Throwable) {
            // Any throwable, such as a shape with fewer than two entries, is handed to
            // CrashShieldHandler and the caller gets null.
            CrashShieldHandler.handleThrowable(error, AppUtils::class.java)
            return null
        }
    }

    /**
     * Reverses all three axes: input [a, b, c] becomes [c, b, a], with element (i, j, k) moved to
     * (k, j, i). The input is left unchanged.
     */
    @JvmStatic
    fun permute3d(x: Tensor): Tensor? {
        if (CrashShieldHandler.isObjectCrashing(AppUtils::class.java)) {
            return null
        }
        try {
            val firstDim = x.shape[0]
            val secondDim = x.shape[1]
            val thirdDim = x.shape[2]
            val result = Tensor(intArrayOf(thirdDim, secondDim, firstDim))
            val source = x.data
            val target = result.data
            for (i in 0..<firstDim) {
                for (j in 0..<secondDim) {
                    for (k in 0..<thirdDim) {
                        // The target index k*a*b + j*a + i is the row-major position of (k, j, i)
                        // in a [c, b, a] tensor. Example with a=2, b=3, c=4: source (1,0,2) at
                        // 1*12+0+2 = 14 goes to 2*6+0*2+1 = 13.
                        target[j * firstDim + i + k * firstDim * secondDim] =
                            source[i * secondDim * thirdDim + j * thirdDim + k]
                    }
                }
            }
            return result
        } catch (error: Throwable) {
            CrashShieldHandler.handleThrowable(error, AppUtils::class.java)
            return null
        }
    }

    // Rounds down to the next whole number for values above -16384.
    @JvmStatic
    fun roundToInt(value: Float): Int {
        // Plain toInt truncates toward zero, and the shift by 16384 turns that into a floor for
        // inputs from -16384 up. Example: -1.5 → 16382.5 → 16382 → -2, whereas (-1.5).toInt()
        // would be -1.
        return (value.toDouble() + 16384.0).toInt() - 16384
    }

    /**
     * Returns the telephony network operator string, cached in networkOperator after the first
     * non-empty answer.
     */
    @JvmStatic
    fun getNetworkOperator2(context: Context?): String {
        if (TextUtils.isEmpty(networkOperator)) {
            val tm =
                (context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
            // Only a non-empty answer sticks; an empty one leaves the cache empty, so the service
            // is asked again next time.
            networkOperator = tm.networkOperator
        }
        return networkOperator
    }

    /**
     * Returns the MD5 of the string's UTF-8 bytes as 32 lowercase hex characters. A null input
     * gives null, and a digest failure gives an empty string after the stack trace is printed.
     */
    @JvmStatic
    fun md5(string: String?): String? {
        return string?.let {
            try {
                val messageDigest = MessageDigest.getInstance("MD5")
                val bytes = it.toByteArray(charset("UTF-8"))
                val digest = messageDigest?.digest(bytes)
                val result = StringBuilder()
                // Each byte is masked with 0xff to get 0..255, and values below 16 get a leading
                // "0" so every byte takes two characters. Example: byte -1 gives "ff", and byte 10
                // gives "0a".
                digest?.forEach { result.append((it.toInt() and 0xff).let { if(it < 16) "0" else "" }).append(Integer.toHexString(it.toInt() and 0xff)) }
                result.toString()
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
    }

    /**
     * Adds a per-channel bias to a [batch, length, channels] tensor in place. b must hold at least
     * as many values as the last dimension of x.
     */
    @JvmStatic
    fun addBiasInPlace(x: Tensor, b: Tensor) {
        if (CrashShieldHandler.isObjectCrashing(AppUtils::class.java)) {
            return
        }
        try {
            val batchCount = x.shape[0]
            val firstDim = x.shape[1]
            val lastChannelCount = x.shape[2]
            val tensorData = x.data
            val biasData = b.data
            for (i in 0..<batchCount) {
                for (j in 0..<firstDim) {
                    for (channelIndex in 0..<lastChannelCount) {
                        // Bias entry c is added at every batch and position. Example with 2
                        // channels and b = [0.5, -1]: element (0, 3, 1), at index 3*2+1 = 7, gets
                        // -1 added.
                        tensorData[i * firstDim * lastChannelCount + j * lastChannelCount + channelIndex] += biasData[channelIndex]
                    }
                }
            }
        } catch (error: Throwable) {
            CrashShieldHandler.handleThrowable(error, AppUtils::class.java)
        }
    }

    /**
     * Binary search over the first size elements of a, which must be sorted ascending. Returns a
     * matching index, or the bitwise inverse of the insertion point when key is absent. With
     * duplicates, any one of the matching indexes may be returned.
     */
    @JvmStatic
    fun binarySearchInts(size: Int, key: Int, a: IntArray): Int {
        var startIndex = 0
        var length = size - 1
        do {
            if (startIndex > length) {
                // inv() of the insertion point equals -(point) - 1, so a miss is always negative.
                // Example: a = [1, 3, 5] and key 4 narrow to start 2 and end 1, giving 2.inv() =
                // -3; a size of 0 gives -1.
                return startIndex.inv()
            }
            // Unsigned shift halves the sum correctly even if startIndex + length overflows Int.
            val i = (startIndex + length) ushr 1
            val midVal = a[i]
            if (midVal < key) {
                startIndex = i + 1
            } else if (midVal > key) {
                length = i - 1
            } else {
                return i
            }
        } while (true)
    }

    /**
     * Same search as binarySearchInts, over the first length elements of a sorted LongArray, with
     * the same miss encoding.
     */
    @JvmStatic
    fun binarySearchLongs(a: LongArray, length: Int, key: Long): Int {
        var startIndex = 0
        var length = length - 1
        do {
            if (startIndex > length) {
                return startIndex.inv()
            }
            val i = (startIndex + length) ushr 1
            val midVal = a[i]
            if (midVal < key) {
                startIndex = i + 1
            } else if (midVal > key) {
                length = i - 1
            } else {
                return i
            }
        } while (true)
    }

    /**
     * Appends size question marks joined by commas. For example, size 3 appends "?,?,?", and a
     * size of zero or less appends nothing.
     */
    @JvmStatic
    fun appendQuestionMarks(size: Int, sb: StringBuilder) {
        if (size <= 0) {
            return
        }
        val keys = ArrayList<String>(size)
        for (i in 0..<size) {
            keys.add("?")
        }
        sb.append(keys.joinToString(","))
    }

    @JvmStatic
    fun View.disposeViewTags() {
        // Each view of the tree, this one first, tells its pooling-container listeners that it is released: androidx's own
        // callPoolingContainerOnRelease. The minifier's copy of it, on the library's internal tag holder, stays as text:
        callPoolingContainerOnRelease()
        /*
        for (item in s_2(ViewTreeSequenceBlock(this, null), 3)) {
            val childView = item as View
            val tagHolder =
                childView.getTag(2131363729) as ViewTagHolder?
                    ?: ViewTagHolder()
                        .also { childView.setTag(2131363729, it) }
            // Every visited view ends up with a holder under this tag, because a missing one is
            // created and stored. Any attached item makes the loop throw.
            val attachedItems = tagHolder.items
            for (i in attachedItems.indices.reversed()) {
                StringUtils.checkValue(attachedItems[i])
                throw NullPointerException()
            }
        }
        */
    }

    /**
     * Returns true only when three checks pass, in this order: at least fifteen minutes since the
     * LAST_SHOW_NOTIFY stamp, notification permission, and no recent ad load. The first failing
     * check decides the result.
     */
    @JvmStatic
    fun canShowPushNotification(): Boolean {
        val now = System.currentTimeMillis()
        val lastNotifyTime = MmkvCache.getLong("LAST_SHOW_NOTIFY", 0L)
        // 15 * 60 * 1000 = 900000 ms. A missing stamp reads as 0, so the first push is not held
        // back. A stamp from 10 minutes ago (600000 ms) fails here and reports "cd".
        return if (now - lastNotifyTime < 15 * 60 * 1000L) {
            AnalyticsReporter.reportEventWithArg("HB_push_failed", "cd")
            false
        } else if (!ViewEventPredictor.checkNotificationPermission(true)) {
            false
        } else if (AdManager.isRecentlyLoaded()) {
            AnalyticsReporter.reportEventWithArg("HB_push_failed", "adClick")
            false
        } else {
            true
        }
    }

    /**
     * Joins 2D tensors side by side. The row count comes from the first tensor, and the result is
     * [rows, sum of all column counts]. An empty array makes tensors[0] throw, and the catch
     * returns null.
     */
    @JvmStatic
    fun concatenateColumns(tensors: Array<Tensor>): Tensor? {
        if (CrashShieldHandler.isObjectCrashing(AppUtils::class.java)) {
            return null
        }
        try {
            val batchCount = tensors[0].shape[0]
            var totalCols = 0
            for (part in tensors) {
                totalCols += part.shape[1]
            }
            val result = Tensor(intArrayOf(batchCount, totalCols))
            val resultData = result.data
            for (i in 0..<batchCount) {
                var offset = i * totalCols
                for (part in tensors) {
                    val partData = part.data
                    val partCols = part.shape[1]
                    // Row i of each part is copied right after the previous part's row. Example
                    // with widths 2 and 3: result row 1 starts at 5, part 0 fills 5..6 from its
                    // index 2, and part 1 fills 7..9 from its index 3.
                    System.arraycopy(partData, i * partCols, resultData, offset, partCols)
                    offset += partCols
                }
            }
            return result
        } catch (error: Throwable) {
            CrashShieldHandler.handleThrowable(error, AppUtils::class.java)
            return null
        }
    }

    /**
     * One-dimensional convolution over the length axis with stride 1 and no padding. x is [batch,
     * length, inChannels], and w is read as [kernel, inChannels, outChannels]; w.shape[1] is never
     * read.
     */
    @JvmStatic
    fun conv2d(x: Tensor, w: Tensor): Tensor? {
        if (CrashShieldHandler.isObjectCrashing(AppUtils::class.java)) {
            return null
        }
        try {
            val batchCount = x.shape[0]
            val inputLength = x.shape[1]
            val inputChannels = x.shape[2]
            val kernelSize = w.shape[0]
            // Output position k covers inputs k through k + kernel - 1, so for example length 10
            // with kernel 3 gives 8 outputs.
            val outputLength = inputLength - kernelSize + 1
            val outputChannels = w.shape[2]
            val result = Tensor(intArrayOf(batchCount, outputLength, outputChannels))
            val inputData = x.data
            val resultData = result.data
            val kernelData = w.data
            for (i in 0..<batchCount) {
                for (j in 0..<outputChannels) {
                    for (k in 0..<outputLength) {
                        var sum = 0.0f
                        for (m in 0..<kernelSize) {
                            for (n in 0..<inputChannels) {
                                sum +=
                                    (inputData[i * inputLength * inputChannels + (k + m) * inputChannels + n] * kernelData[(m * inputChannels + n) * outputChannels + j])
                            }
                        }
                        resultData[i * outputLength * outputChannels + k * outputChannels + j] = sum
                    }
                }
            }
            return result
        } catch (error: Throwable) {
            CrashShieldHandler.handleThrowable(error, AppUtils::class.java)
            return null
        }
    }

    /**
     * Builds a Glide Registry with Glide's default decoders, encoders, loaders, rewinders and
     * transcoders, using the pools and context held by the Glide instance. At the end it gives the
     * optional AppGlideModule a chance to add its own components to the finished registry.
     */
    @JvmStatic
    fun createGlideRegistry(
        builder: Glide,
        extraAdapters: List<*>,
        callback: com.bumptech.glide.module.AppGlideModule?
    ): Registry {
        val bitmapPool = builder.bitmapPool
        val arrayPool = builder.arrayPool
        val context: Context = builder.context.applicationContext
        val lifecycleProvider = builder.experiments()
        val registry = Registry()
        val defaultHeaderParser = DefaultHeaderParser()
        // Header parsers are added under a lock on the registry. parsers below is read after these
        // additions, so the decoders built from it see both parsers.
        synchronized(registry) {
            registry.register(defaultHeaderParser)
        }
        // The ExifInterface-based parser is added only on API 27 (O_MR1) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            val api27HeaderParser = Api27HeaderParser()
            synchronized(registry) {
                registry.register(api27HeaderParser)
            }
        }
        val resources = context.resources
        val parsers = registry.d()
        val byteBufferDecoder = AnimationBufferDecoder(context, parsers, bitmapPool, arrayPool)
        val parcelFileDescriptorVideoDecoder = VideoDecoder.parcel(bitmapPool)
        val downsampler =
            BitmapSampler(registry.d(), resources.displayMetrics, bitmapPool, arrayPool)
        // The choice between the platform ImageDecoder path and the Downsampler path needs both
        // API 28+ and the experiment flag. The stream and ByteBuffer bitmap decoders always take
        // the same side.
        val useSystemBitmapDecoder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
    lifecycleProvider.imageDecoderForBitmapsEnabled()
        val streamFileDecoder =
    if (useSystemBitmapDecoder) InputStreamBitmapImageDecoderResourceDecoder() else StreamBitmapDecoder(downsampler, arrayPool)
        val byteBufferFileDecoder =
    if (useSystemBitmapDecoder) ByteBufferBitmapImageDecoderResourceDecoder() else ByteBufferBitmapDecoder(downsampler)
        // Decoders for animated Drawables from streams and ByteBuffers exist only on API 28 and
        // later; below that, only the GIF decoders further down handle animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            registry.a(
                AnimatedImageDecoder.streamDecoder(parsers, arrayPool),
                InputStream::class.java,
                Drawable::class.java,
                "Animation"
            )
            registry.a(
                AnimatedImageDecoder.byteBufferDecoder(parsers, arrayPool),
                ByteBuffer::class.java,
                Drawable::class.java,
                "Animation"
            )
        }
        val resourceDecoder = ResourceDrawableDecoder(context)
        val fileEncoder = BitmapEncoder(arrayPool)
        val bitmapBytesTranscoder = BitmapBytesTranscoder()
        val dataSerializer = GifDrawableBytesTranscoder()
        val contentResolver = context.contentResolver
        val byteBufferEncoder = ByteBufferEncoder()
        synchronized(registry) {
            registry.append(ByteBuffer::class.java, byteBufferEncoder)
        }
        val streamEncoder = StreamEncoder(arrayPool)
        synchronized(registry) {
            registry.append(InputStream::class.java, streamEncoder)
        }
        // The decoders chosen from useSystemBitmapDecoder are wrapped again below by
        // BitmapDecoderAdapter, so the BitmapDrawable outputs follow the same choice.
        registry.a(byteBufferFileDecoder, ByteBuffer::class.java, Bitmap::class.java, "Bitmap")
        registry.a(streamFileDecoder, InputStream::class.java, Bitmap::class.java, "Bitmap")
        // Under the "robolectric" fingerprint, both the ParcelFileDescriptor bitmap decoder here
        // and the ParcelFileDescriptor rewinder further down are left out.
        if (!"robolectric".equals(Build.FINGERPRINT)) {
            registry.a(
                ParcelFileDescriptorBitmapDecoder(downsampler), ParcelFileDescriptor::class.java, Bitmap::class.java, "Bitmap"
            )
        }
        registry.a(
            VideoDecoder.asset(
                bitmapPool,

            ),
            AssetFileDescriptor::class.java,
            Bitmap::class.java,
            "Bitmap"
        )
        registry.a(
            parcelFileDescriptorVideoDecoder,
            ParcelFileDescriptor::class.java,
            Bitmap::class.java,
            "Bitmap"
        )
        registry.c(
            Bitmap::class.java, Bitmap::class.java, UnitModelLoader.Factory.getInstance()
        )
        registry.a(
            UnitBitmapDecoder(),
            Bitmap::class.java,
            Bitmap::class.java,
            "Bitmap"
        )
        registry.b(Bitmap::class.java, fileEncoder)
        registry.a(
            BitmapDecoderAdapter(resources, byteBufferFileDecoder),
            ByteBuffer::class.java,
            BitmapDrawable::class.java,
            "BitmapDrawable"
        )
        registry.a(
            BitmapDecoderAdapter(resources, streamFileDecoder),
            InputStream::class.java,
            BitmapDrawable::class.java,
            "BitmapDrawable"
        )
        // The BitmapDrawable path for ParcelFileDescriptor wraps the video frame decoder, not the
        // Downsampler-based decoder.
        registry.a(
            BitmapDecoderAdapter(
                resources,
                parcelFileDescriptorVideoDecoder
            ),
            ParcelFileDescriptor::class.java,
            BitmapDrawable::class.java,
            "BitmapDrawable"
        )
        registry.b(BitmapDrawable::class.java, BitmapDrawableEncoder(bitmapPool, fileEncoder))
        registry.a(
            AnimationStreamDecoder(parsers, byteBufferDecoder, arrayPool),
            InputStream::class.java,
            AnimatedImage::class.java,
            "Animation"
        )
        registry.a(byteBufferDecoder, ByteBuffer::class.java, AnimatedImage::class.java, "Animation")
        registry.b(AnimatedImage::class.java, GifDrawableEncoder())
        registry.c(
            FrameSource::class.java, FrameSource::class.java, UnitModelLoader.Factory.getInstance()
        )
        registry.a(
            FrameBitmapDecoder(bitmapPool),
            FrameSource::class.java,
            Bitmap::class.java,
            "Bitmap"
        )
        registry.a(
            resourceDecoder,
            Uri::class.java,
            Drawable::class.java,
            "legacy_append"
        )
        registry.a(
            ResourceBitmapDecoder(resourceDecoder, bitmapPool),
            Uri::class.java,
            Bitmap::class.java,
            "legacy_append"
        )
        registry.g(ByteBufferRewinder.Factory())
        registry.c(File::class.java, ByteBuffer::class.java, ByteBufferFileLoader.Factory())
        registry.c(File::class.java, InputStream::class.java, FileLoader.StreamFactory())
        registry.a(FileDecoder(), File::class.java, File::class.java, "legacy_append")
        registry.c(File::class.java, ParcelFileDescriptor::class.java, FileLoader.FileDescriptorFactory())
        registry.c(File::class.java, File::class.java, UnitModelLoader.Factory.getInstance())
        registry.g(InputStreamRewinder.Factory(arrayPool))
        if (!"robolectric".equals(Build.FINGERPRINT)) {
            registry.g(ParcelFileDescriptorRewinder.Factory())
        }
        // These three loaders are built from the context. Each is passed twice below, once with
        // the primitive Int class token and once with its boxed javaObjectType.
        val assetStreamLoader = DirectResourceLoader.inputStreamFactory(context)
        val assetFilePointerLoader = DirectResourceLoader.assetFileDescriptorFactory(context)
        val dataUriLoader = DirectResourceLoader.drawableFactory(context)
        registry.c(
            Int::class.java, InputStream::class.java, assetStreamLoader
        )
        registry.c(
            Int::class.javaObjectType,
            InputStream::class.java,
            assetStreamLoader
        )
        registry.c(
            Int::class.java,
            AssetFileDescriptor::class.java,
            assetFilePointerLoader
        )
        registry.c(
            Int::class.javaObjectType,
            AssetFileDescriptor::class.java,
            assetFilePointerLoader
        )
        registry.c(Int::class.java, Drawable::class.java, dataUriLoader)
        registry.c(
            Int::class.javaObjectType, Drawable::class.java, dataUriLoader
        )
        registry.c(Uri::class.java, InputStream::class.java, ResourceUriLoader.newStreamFactory(context))
        registry.c(
            Uri::class.java,
            AssetFileDescriptor::class.java,
            ResourceUriLoader.newAssetFileDescriptorFactory(context)
        )
        // A second set of Int loaders, built from the Resources object rather than the context,
        // passed again for both Int class tokens.
        val resourceUriLoader = ResourceLoader.UriFactory(resources)
        val resourceDescriptorLoader = ResourceLoader.AssetFileDescriptorFactory(resources)
        val resourceStreamLoader = ResourceLoader.StreamFactory(resources)
        registry.c(Int::class.javaObjectType, Uri::class.java, resourceUriLoader)
        registry.c(Int::class.java, Uri::class.java, resourceUriLoader)
        registry.c(
            Int::class.javaObjectType,
            AssetFileDescriptor::class.java,
            resourceDescriptorLoader
        )
        registry.c(Int::class.java, AssetFileDescriptor::class.java, resourceDescriptorLoader)
        registry.c(
            Int::class.javaObjectType,
            InputStream::class.java,
            resourceStreamLoader
        )
        registry.c(Int::class.java, InputStream::class.java, resourceStreamLoader)
        registry.c(String::class.java, InputStream::class.java, DataUrlLoader.StreamFactory())
        registry.c(
            Uri::class.java,
            InputStream::class.java,
            DataUrlLoader.StreamFactory()
        )
        registry.c(String::class.java, InputStream::class.java, StringLoader.StreamFactory())
        registry.c(
            String::class.java, ParcelFileDescriptor::class.java, StringLoader.FileDescriptorFactory()
        )
        registry.c(
            String::class.java,
            AssetFileDescriptor::class.java,
            StringLoader.AssetFileDescriptorFactory()
        )
        registry.c(
            Uri::class.java, InputStream::class.java, AssetUriLoader.StreamFactory(context.assets)
        )
        registry.c(
            Uri::class.java,
            AssetFileDescriptor::class.java,
            AssetUriLoader.FileDescriptorFactory(context.assets)
        )
        registry.c(
            Uri::class.java, InputStream::class.java, MediaStoreImageThumbLoader.Factory(context)
        )
        registry.c(Uri::class.java, InputStream::class.java, MediaStoreVideoThumbLoader.Factory(context))
        // The MediaStore loaders for InputStream and ParcelFileDescriptor are added only on API 29
        // (Q) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            registry.c(
    Uri::class.java, InputStream::class.java, QMediaStoreUriLoader.InputStreamFactory(context)
            )
            registry.c(
                Uri::class.java,
                ParcelFileDescriptor::class.java,
                QMediaStoreUriLoader.FileDescriptorFactory(context)
            )
        }
        registry.c(
            Uri::class.java,
            InputStream::class.java,
            UriLoader.StreamFactory(contentResolver)
        )
        registry.c(Uri::class.java, ParcelFileDescriptor::class.java, UriLoader.FileDescriptorFactory(contentResolver))
        registry.c(
            Uri::class.java,
            AssetFileDescriptor::class.java,
            UriLoader.AssetFileDescriptorFactory(contentResolver),
        )
        registry.c(
            Uri::class.java, InputStream::class.java, UrlUriLoader.StreamFactory()
        )
        registry.c(URL::class.java, InputStream::class.java, UrlLoader.StreamFactory())
        registry.c(Uri::class.java, File::class.java, MediaStoreFileLoader.Factory(context))
        registry.c(RemoteUrl::class.java, InputStream::class.java, HttpGlideUrlLoader.Factory())
        registry.c(
            ByteArray::class.java, ByteBuffer::class.java, ByteArrayLoader.ByteBufferFactory()
        )
        registry.c(
            ByteArray::class.java, InputStream::class.java, ByteArrayLoader.StreamFactory()
        )
        registry.c(
            Uri::class.java, Uri::class.java, UnitModelLoader.Factory.getInstance()
        )
        registry.c(
            Drawable::class.java, Drawable::class.java, UnitModelLoader.Factory.getInstance()
        )
        registry.a(
            UnitDrawableDecoder(),
            Drawable::class.java,
            Drawable::class.java,
            "legacy_append"
        )
        // Transcoders built earlier are reused here. bitmapBytesTranscoder and dataSerializer each
        // appear twice: once directly, and once inside the DrawableBytesTranscoder that turns
        // Drawables into bytes.
        registry.h(Bitmap::class.java, BitmapDrawable::class.java, BitmapDrawableTranscoder(resources))
        registry.h(
            Bitmap::class.java,
            ByteArray::class.java,
            bitmapBytesTranscoder
        )
        registry.h(
            Drawable::class.java,
            ByteArray::class.java,
            DrawableBytesTranscoder(bitmapPool, bitmapBytesTranscoder, dataSerializer)
        )
        registry.h(
            AnimatedImage::class.java,
            ByteArray::class.java,
            dataSerializer
        )
        // A frame decoder that reads from ByteBuffers, itself wrapped by BitmapDecoderAdapter in
        // the next entry for BitmapDrawable output.
        val byteBufferBitmapDecoder = VideoDecoder.byteBuffer(bitmapPool)
        registry.a(
            byteBufferBitmapDecoder,
            ByteBuffer::class.java,
            Bitmap::class.java,
            "legacy_append"
        )
        registry.a(
            BitmapDecoderAdapter(resources, byteBufferBitmapDecoder),
            ByteBuffer::class.java,
            BitmapDrawable::class.java,
            "legacy_append"
        )

        // A non-empty extraAdapters list ends here with NullPointerException, before the callback
        // runs, so a registry is only returned for an empty list.
        for (adapter in extraAdapters) {
            StringUtils.checkValue(adapter)
            throw NullPointerException()
        }
        // registerComponents receives the fully populated registry. A null callback skips this
        // step and the registry is returned with only the defaults.
        callback?.registerComponents(context, builder, registry)
        return registry
    }

    /* The minifier's copy of Glide's registry set-up (RegistryFactory), as decompiled, on its short names; the
     * function above is the same set-up on the served Glide classes. Kept as text, out of the build:
    @JvmStatic
    fun createGlideRegistry(
        builder: Glide,
        extraAdapters: List<*>,
        callback: ClipboardHelper?
    ): Registry {
        val bitmapPool = builder.n
        val arrayPool = builder.w
        val context: Context = builder.v.applicationContext
        val lifecycleProvider = builder.v.h
        val registry = Registry()
        val defaultHeaderParser = DefaultHeaderParser()
        // Header parsers are added under a lock on the same list object they are appended to.
        synchronized(registry.g) {
            registry.g.entries.add(defaultHeaderParser)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            val api27HeaderParser = Api27HeaderParser()
            synchronized(registry.g) {
                registry.g.entries.add(api27HeaderParser)
            }
        }
        val resources = context.resources
        val parsers = registry.d()
        val byteBufferDecoder = AnimationBufferDecoder(context, parsers, bitmapPool, arrayPool)
        val parcelFileDescriptorVideoDecoder = FrameDecoder(bitmapPool, SimpleComponent(17))
        val downsampler =
            BitmapSampler(registry.d(), resources.displayMetrics, bitmapPool, arrayPool)
        // On API 28+ with that key present, both stream and ByteBuffer bitmap decoding switch to
        // SystemBitmapDecoder. Otherwise both go through the shared BitmapSampler.
        val useSystemBitmapDecoder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
            lifecycleProvider.a.containsKey(com.bumptech.glide.c_2::class.java)
        val streamFileDecoder =
            if (useSystemBitmapDecoder) SystemBitmapDecoder(1) else BitmapDecoderAdapter(2, downsampler, arrayPool)
        val byteBufferFileDecoder =
            if (useSystemBitmapDecoder) SystemBitmapDecoder(0) else SampledBitmapDecoder(downsampler, 0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            registry.a(
                AnimatedImageDecoder(AdapterBridge(parsers, arrayPool, 0), 1),
                InputStream::class.java,
                Drawable::class.java,
                "Animation"
            )
            registry.a(
                AnimatedImageDecoder(AdapterBridge(parsers, arrayPool, 0), 0),
                ByteBuffer::class.java,
                Drawable::class.java,
                "Animation"
            )
        }
        val resourceDecoder = ResourceDrawableDecoder(context)
        val fileEncoder = BitmapEncoder(arrayPool)
        val bitmapBytesTranscoder = Address2(8)
        val dataSerializer = ProxyAdapter(18)
        val contentResolver = context.contentResolver
        val byteBufferEncoder = SimpleComponent(10)
        synchronized(registry.b) {
            registry.b.entries.add(EncoderEntry(ByteBuffer::class.java, byteBufferEncoder))
        }
        val streamEncoder = PooledComponent(arrayPool, 19)
        synchronized(registry.b) {
            registry.b.entries.add(EncoderEntry(InputStream::class.java, streamEncoder))
        }
        registry.a(byteBufferFileDecoder, ByteBuffer::class.java, Bitmap::class.java, "Bitmap")
        registry.a(streamFileDecoder, InputStream::class.java, Bitmap::class.java, "Bitmap")
        // Skipped when Build.FINGERPRINT is "robolectric", the value reported under the
        // Robolectric test runtime.
        if (!"robolectric".equals(Build.FINGERPRINT)) {
            registry.a(
                SampledBitmapDecoder(downsampler, 1), ParcelFileDescriptor::class.java, Bitmap::class.java, "Bitmap"
            )
        }
        registry.a(
            FrameDecoder(
                bitmapPool,
                ProxyAdapter(null)
            ),
            AssetFileDescriptor::class.java,
            Bitmap::class.java,
            "Bitmap"
        )
        registry.a(
            parcelFileDescriptorVideoDecoder,
            ParcelFileDescriptor::class.java,
            Bitmap::class.java,
            "Bitmap"
        )
        registry.c(
            Bitmap::class.java, Bitmap::class.java, ViewEventPredictor.sharedInstance
        )
        registry.a(
            IdentityDecoder(0),
            Bitmap::class.java,
            Bitmap::class.java,
            "Bitmap"
        )
        registry.b(Bitmap::class.java, fileEncoder)
        registry.a(
            BitmapDecoderAdapter(resources, byteBufferFileDecoder),
            ByteBuffer::class.java,
            BitmapDrawable::class.java,
            "BitmapDrawable"
        )
        registry.a(
            BitmapDecoderAdapter(resources, streamFileDecoder),
            InputStream::class.java,
            BitmapDrawable::class.java,
            "BitmapDrawable"
        )
        registry.a(
            BitmapDecoderAdapter(
                resources,
                parcelFileDescriptorVideoDecoder
            ),
            ParcelFileDescriptor::class.java,
            BitmapDrawable::class.java,
            "BitmapDrawable"
        )
        registry.b(BitmapDrawable::class.java, DispatchTask(bitmapPool, fileEncoder, 8))
        registry.a(
            AnimationStreamDecoder(parsers, byteBufferDecoder, arrayPool),
            InputStream::class.java,
            AnimatedImage::class.java,
            "Animation"
        )
        registry.a(byteBufferDecoder, ByteBuffer::class.java, AnimatedImage::class.java, "Animation")
        registry.b(AnimatedImage::class.java, SimpleComponent(18))
        registry.c(
            FrameSource::class.java, FrameSource::class.java, ViewEventPredictor.sharedInstance
        )
        registry.a(
            FrameBitmapDecoder(bitmapPool),
            FrameSource::class.java,
            Bitmap::class.java,
            "Bitmap"
        )
        registry.a(
            resourceDecoder,
            Uri::class.java,
            Drawable::class.java,
            "legacy_append"
        )
        registry.a(
            BitmapDecoderAdapter(1, resourceDecoder, bitmapPool),
            Uri::class.java,
            Bitmap::class.java,
            "legacy_append"
        )
        registry.g(com.bumptech.glide.load.data.h_2(2))
        registry.c(File::class.java, ByteBuffer::class.java, ProxyAdapter(10))
        registry.c(File::class.java, InputStream::class.java, FileLoaderFactory(1))
        registry.a(IdentityDecoder(2), File::class.java, File::class.java, "legacy_append")
        registry.c(File::class.java, ParcelFileDescriptor::class.java, FileLoaderFactory(0))
        registry.c(File::class.java, File::class.java, ViewEventPredictor.sharedInstance)
        registry.g(com.bumptech.glide.load.data.m_2(arrayPool))
        if (!"robolectric".equals(Build.FINGERPRINT)) {
            registry.g(com.bumptech.glide.load.data.h_2(1))
        }
        val assetStreamLoader = ContextLoaderFactory(context, 0)
        val assetFilePointerLoader = DescriptorLoaderFactory(context)
        val dataUriLoader = ByteBufferCachedParcelable(context, 16)
        // Int::class.java is primitive int and javaObjectType is java.lang.Integer. Each int
        // loader is registered for both, so boxed and unboxed resource ids are both matched.
        registry.c(
            Int::class.java, InputStream::class.java, assetStreamLoader
        )
        registry.c(
            Int::class.javaObjectType,
            InputStream::class.java,
            assetStreamLoader
        )
        registry.c(
            Int::class.java,
            AssetFileDescriptor::class.java,
            assetFilePointerLoader
        )
        registry.c(
            Int::class.javaObjectType,
            AssetFileDescriptor::class.java,
            assetFilePointerLoader
        )
        registry.c(Int::class.java, Drawable::class.java, dataUriLoader)
        registry.c(
            Int::class.javaObjectType, Drawable::class.java, dataUriLoader
        )
        registry.c(Uri::class.java, InputStream::class.java, UriLoaderFactory(context, 3))
        registry.c(
            Uri::class.java,
            AssetFileDescriptor::class.java,
            ContextLoaderFactory(context, 1)
        )
        val resourceUriLoader = ByteBufferCachedParcelable(resources, 17)
        val resourceDescriptorLoader = StreamLoader(resources, 15)
        val resourceStreamLoader = ContentLoaderFactory(resources, 15)
        registry.c(Int::class.javaObjectType, Uri::class.java, resourceUriLoader)
        registry.c(Int::class.java, Uri::class.java, resourceUriLoader)
        registry.c(
            Int::class.javaObjectType,
            AssetFileDescriptor::class.java,
            resourceDescriptorLoader
        )
        registry.c(Int::class.java, AssetFileDescriptor::class.java, resourceDescriptorLoader)
        registry.c(
            Int::class.javaObjectType,
            InputStream::class.java,
            resourceStreamLoader
        )
        registry.c(Int::class.java, InputStream::class.java, resourceStreamLoader)
        registry.c(String::class.java, InputStream::class.java, StreamLoader(14))
        registry.c(
            Uri::class.java,
            InputStream::class.java,
            StreamLoader(14)
        )
        registry.c(String::class.java, InputStream::class.java, ProxyAdapter(13))
        registry.c(
            String::class.java, ParcelFileDescriptor::class.java, SimpleComponent(13)
        )
        registry.c(
            String::class.java,
            AssetFileDescriptor::class.java,
            ProxyAdapter(12)
        )
        registry.c(
            Uri::class.java, InputStream::class.java, QueryProductDetailsParams(context.assets)
        )
        registry.c(
            Uri::class.java,
            AssetFileDescriptor::class.java,
            ByteBufferCachedParcelable(context.assets, 15)
        )
        registry.c(
            Uri::class.java, InputStream::class.java, ContextLoaderFactory(context, 2)
        )
        registry.c(Uri::class.java, InputStream::class.java, UriLoaderFactory(context, 4))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            registry.c(
                Uri::class.java, InputStream::class.java, MediaStoreLoader(context, 1)
            )
            registry.c(
                Uri::class.java,
                ParcelFileDescriptor::class.java,
                MediaStoreLoader(context, 0)
            )
        }
        registry.c(
            Uri::class.java,
            InputStream::class.java,
            ContentLoaderFactory(contentResolver, 16)
        )
        registry.c(Uri::class.java, ParcelFileDescriptor::class.java, StreamLoader(contentResolver, 16))
        registry.c(
            Uri::class.java,
            AssetFileDescriptor::class.java,
            MultiAdapter(contentResolver, 17),
        )
        registry.c(
            Uri::class.java, InputStream::class.java, SimpleComponent(14)
        )
        registry.c(URL::class.java, InputStream::class.java, ProxyAdapter(14))
        registry.c(Uri::class.java, File::class.java, UriLoaderFactory(context, 2))
        registry.c(RemoteUrl::class.java, InputStream::class.java, ByteBufferCachedParcelable(18, 0))
        registry.c(
            ByteArray::class.java, ByteBuffer::class.java, SimpleComponent(9)
        )
        registry.c(
            ByteArray::class.java, InputStream::class.java, ProxyAdapter(9)
        )
        registry.c(
            Uri::class.java, Uri::class.java, ViewEventPredictor.sharedInstance
        )
        registry.c(
            Drawable::class.java, Drawable::class.java, ViewEventPredictor.sharedInstance
        )
        registry.a(
            IdentityDecoder(1),
            Drawable::class.java,
            Drawable::class.java,
            "legacy_append"
        )
        registry.h(Bitmap::class.java, BitmapDrawable::class.java, QueryProductDetailsParams(resources))
        registry.h(
            Bitmap::class.java,
            ByteArray::class.java,
            bitmapBytesTranscoder
        )
        registry.h(
            Drawable::class.java,
            ByteArray::class.java,
            BookmarkDao(bitmapPool, bitmapBytesTranscoder, dataSerializer, 17)
        )
        registry.h(
            AnimatedImage::class.java,
            ByteArray::class.java,
            dataSerializer
        )
        val byteBufferBitmapDecoder = FrameDecoder(bitmapPool, SimpleComponent(16))
        registry.a(
            byteBufferBitmapDecoder,
            ByteBuffer::class.java,
            Bitmap::class.java,
            "legacy_append"
        )
        registry.a(
            BitmapDecoderAdapter(resources, byteBufferBitmapDecoder),
            ByteBuffer::class.java,
            BitmapDrawable::class.java,
            "legacy_append"
        )

        // extraAdapters must be empty: any entry reaches the throw after checkValue.
        for (adapter in extraAdapters) {
            StringUtils.checkValue(adapter)
            throw NullPointerException()
        }
        // The callback runs only after every registration above and just before the registry is
        // returned.
        callback?.onRegistryReady()
        return registry
    }
    */

    @JvmStatic
    fun createPinnedShortcut(activity: ComponentActivity, url: String?, shortcutName: String?) {
        // Asks the launcher to pin a shortcut that opens InitActivity with the url and name as
        // extras; the url also serves as the shortcut id. Returns silently on empty input, on an
        // unsupported launcher, or on any throwable.
        if (url.isNullOrEmpty() || shortcutName.isNullOrEmpty()) return
        try {
            // A null ShortcutManager or a launcher without pin support ends the call with no
            // shortcut and no error.
            val sm = activity.getSystemService(ShortcutManager::class.java) ?: return
            if (!sm.isRequestPinShortcutSupported) return
            val info = ShortcutInfo.Builder(activity, url)
                .setShortLabel(shortcutName)
                .setLongLabel(shortcutName)
                .setIcon(Icon.createWithResource(activity, R.mipmap.ic_launcher_te_creation))
                .setIntent(
                    Intent(Intent.ACTION_MAIN).apply {
                        // InitActivity receives the shortcut through the "shortcut_url" and
                        // "shortcut_name" extras; both keys must match what that activity reads.
                        setClass(activity, InitActivity::class.java)
                        putExtra("shortcut_url", url)
                        putExtra("shortcut_name", shortcutName)
                    })
                .build()

            // The static flag makes the receiver register once per process, through the first
            // activity that calls this. Later calls reuse ShortcutReceiver.instance.
            if (!ShortcutReceiver.registered) {
                ShortcutReceiver.registered = true
                val filter = IntentFilter("android.intent.action.CREATE_SHORTCUT")
                ShortcutReceiver.instance = ShortcutReceiver()
                // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app, including the
                // callback below.
                ContextCompat.registerReceiver(activity, ShortcutReceiver.instance!!, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
            }
            // A new ShortcutCreationObserver is added on every call, so repeated calls on one
            // activity add several observers.
            activity.lifecycle.addObserver(
    ShortcutCreationObserver(activity))
            val cb = Intent("android.intent.action.CREATE_SHORTCUT").apply {
                putExtra("android.intent.extra.shortcut.ID", url)
            }
            // Request code 0 with the same action makes every call match one PendingIntent.
            // FLAG_UPDATE_CURRENT then replaces its extras, so the callback carries the id from
            // the latest request.
            val pi = PendingIntent.getBroadcast(
                activity, 0, cb,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            sm.requestPinShortcut(info, pi.intentSender)
        } catch (_: Throwable) {
        }
    }

    /**
     * Fully connected layer: matMul(x, w), then b[j] added to every row's column j. The output
     * width comes from b.shape[0], so b's length must equal w's column count.
     */
    @JvmStatic
    fun linearForward(x: Tensor, w: Tensor, b: Tensor): Tensor? {
        if (CrashShieldHandler.isObjectCrashing(AppUtils::class.java)) {
            return null
        }
        try {
            val batchSize = x.shape[0]
            val outputFeatures = b.shape[0]
            val result = matMul(x, w)
            val biasData = b.data
            // If matMul returns null, the !! throws; the catch below then reports the error and
            // returns null.
            val resultData = result!!.data
            for (i in 0..<batchSize) {
                for (j in 0..<outputFeatures) {
                    // Example with 3 output features: element (1, 2), at index 1*3+2 = 5, gets
                    // b[2] added.
                    resultData[i * outputFeatures + j] += biasData[j]
                }
            }
            return result
        } catch (error: Throwable) {
            CrashShieldHandler.handleThrowable(error, AppUtils::class.java)
            return null
        }
    }

    /**
     * Turns each text into 128 embedding rows, giving a [texts, 128, embeddingDim] tensor. The row
     * copied for each position is the one that toPaddedBytes's id selects in w.
     */
    @JvmStatic
    fun embedSequences(texts: Array<String>, w: Tensor): Tensor? {
        if (CrashShieldHandler.isObjectCrashing(AppUtils::class.java)) return null
        try {
            val count = texts.size
            val embeddingDim = w.shape[1]
            val result = Tensor(intArrayOf(count, 128, embeddingDim))
            val resultData = result.data
            val embeddingsData = w.data
            for (i in 0..<count) {
                // The padded sequence must hold at least 128 ids. A shorter one or a null from
                // toPaddedBytes throws, and the whole call returns null.
                val paddedTokenIds =
    TextHelper.DEFAULT.toPaddedBytes(texts[i])!!
                for (j in 0..<128) {
                    val token = paddedTokenIds[j]
                    // Row token of w starts at token * embeddingDim. For example, with dimension
                    // 64, id 5 copies w.data[320..383] into slot (i, j).
                    System.arraycopy(
                        embeddingsData,
                        (embeddingDim * token),
                        resultData,
                        (i * 128 * embeddingDim) + (j * embeddingDim),
                        embeddingDim
                    )
                }
            }
            return result
        } catch (error: Throwable) {
            CrashShieldHandler.handleThrowable(error, AppUtils::class.java)
            return null
        }
    }

    /**
     * Reshapes a tensor to [shape[0], product of the other dimensions] in place and reallocates
     * data to match. Rank 0 or 1 is left as it is.
     */
    @JvmStatic
    fun flattenToMatrix(x: Tensor) {
        if (CrashShieldHandler.isObjectCrashing(AppUtils::class.java)) {
            return
        }
        try {
            if (1 >= x.shape.size) {
                return
            }
            var flatSize = 1
            for (i in 1..<x.shape.size) {
                // Example: shape [2, 3, 4] becomes [2, 12].
                flatSize *= x.shape[i]
            }
            x.shape = intArrayOf(x.shape[0], flatSize)
            // The new array's size comes from Tensor.capacityOf for the new shape. Only min(count,
            // that size) old values are copied, and any extra slots stay 0.
            flatSize = Tensor.capacityOf(x.shape)
            val newData = FloatArray(flatSize)
            System.arraycopy(x.data, 0, newData, 0, min(x.count, flatSize))
            x.data = newData
            x.count = flatSize
        } catch (error: Throwable) {
            CrashShieldHandler.handleThrowable(error, AppUtils::class.java)
        }
    }

    /**
     * Fills the cached versionName and versionCode from this package's info on first use, and
     * returns versionName. A null context, or any failure, returns the current cache, which is
     * empty until a lookup succeeds.
     */
    @JvmStatic
    fun loadAppVersionName(context: Context?): String? {
        if (versionName.isEmpty() && context != null) {
            try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                // versionCode is set only while still 0, and only from a non-zero package value,
                // so a later call never overwrites it.
                if (versionCode == 0 && packageInfo.versionCode != 0) {
                    versionCode = packageInfo.versionCode
                }
                if (TextUtils.isEmpty(versionName) && !TextUtils.isEmpty(packageInfo.versionName)) {
                    versionName = packageInfo.versionName
                }
            } catch (_: Throwable) {
            }
        }
        return versionName
    }

    /**
     * Returns normally only for an empty list. The first element is passed to
     * StringUtils.checkValue and then NullPointerException is thrown.
     */
    @JvmStatic
    fun throwIfNotEmpty(list: MutableList<*>) {
        for (element in list) {
            StringUtils.checkValue(element)
            throw NullPointerException()
        }
    }

    @JvmStatic
    fun isComparatorEqual(iterable: Iterable<*>, comparator: Comparator<*>): Boolean {
        val sourceComparator: Comparator<*>
        // A SortedSet with a null comparator is in natural order and is compared as Ordering.n.
        // Iterables of any other kind always give false.
        if (iterable is SortedSet<*>) {
            // Guava's natural Ordering is compared as a value, so a caller passing
            // Ordering.natural() matches a set that has no comparator.
            sourceComparator = iterable.comparator() ?: Ordering.natural<Comparable<Any>>()
        } else if (iterable is SortedMultiset<*>) {
            sourceComparator = (iterable as SortedMultiset<*>).comparator()
        } else {
            return false
        }
        // For these objects, == calls equals, so a distinct but equal comparator also counts as a
        // match.
        return comparator == sourceComparator
    }

    /**
     * Builds the notification's RemoteViews from layoutRes using the config's title, text, icon
     * and color.
     */
    @JvmStatic
    fun buildNotificationViews(config: NotificationConfig, layoutRes: Int): RemoteViews {
        val pkg = BaseApplication.getApplication().packageName
        val views = RemoteViews(pkg, layoutRes)
        // Before Android Q, the title view is first styled from a probed notification layout.
        if (BaseApplication.isPreQ()) {
            BaseApplication.probeNotificationLayout(BaseApplication.getApplication())
                .applyTitleStyle(views, R.id.title)
        }
        // A recycled bitmap cannot be drawn, so it is treated like a missing one and the resource
        // path is taken.
        if (config.icon != null && !config.icon!!.isRecycled) {
            views.setImageViewBitmap(R.id.layer_icon, config.icon)
            views.setInt(R.id.layer_icon, "setBackgroundColor", Color.TRANSPARENT)
        } else {
            // color holds a drawable resource id, as set by showFileShortcut from DefaultsHelper;
            // 0 falls back to notification_layer_default.
            val resId = if (config.color == 0) R.drawable.notification_layer_default else config.color
            views.setImageViewResource(R.id.layer_icon, resId)
        }
        views.setTextViewText(R.id.title, config.title)
        views.setViewVisibility(R.id.layer_icon, View.VISIBLE)
        views.setTextViewText(R.id.model, config.text)
        // The icon and the text view are made visible on both paths, whatever the layout's default
        // visibility.
        views.setViewVisibility(R.id.model, View.VISIBLE)
        return views
    }

    /**
     * Opens this app's system details screen, if any activity can handle that intent.
     */
    @JvmStatic
    fun openAppSettings() {
        val packageName = AppContext.get().packageName
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        intent.setData(Uri.parse("package:$packageName"))
        // addFlags returns the same Intent, so intent2 is intent. FLAG_ACTIVITY_NEW_TASK is needed
        // because the activity is started from the application context, not from an Activity.
        val intent2 = intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val resolveInfo =
            AppContext.get().packageManager.queryIntentActivities(intent2, PackageManager.MATCH_DEFAULT_ONLY)
        // Starting only when an activity resolves avoids the ActivityNotFoundException that
        // startActivity would throw on devices without this screen.
        if (resolveInfo.size > 0) {
            AppContext.get().startActivity(intent2)
        }
    }

    /**
     * Max pooling along the sequence axis with stride 1. Input [batch, length, hidden] becomes
     * [batch, length - size + 1, hidden], and each output is the maximum over size consecutive
     * steps of one channel.
     */
    @JvmStatic
    fun maxPoolTime(x: Tensor, size: Int): Tensor? {
        if (CrashShieldHandler.isObjectCrashing(AppUtils::class.java)) {
            return null
        }
        try {
            val batchCount = x.shape[0]
            val sequenceLength = x.shape[1]
            val hiddenDim = x.shape[2]
            // Example: length 5 with size 2 gives 4 outputs, and output k compares steps k and
            // k+1.
            val outputLength = sequenceLength - size + 1
            val result = Tensor(intArrayOf(batchCount, outputLength, hiddenDim))
            val tensorData = x.data
            val resultData = result.data
            for (i in 0..<batchCount) {
                for (j in 0..<hiddenDim) {
                    for (k in 0..<outputLength) {
                        val outputIndex = (k * hiddenDim) + (i * outputLength * hiddenDim) + j
                        val sourceIndex = (k * hiddenDim) + (i * sequenceLength * hiddenDim) + j
                        // Starting from negative infinity makes the first compared value always
                        // replace it.
                        resultData[outputIndex] = Float.NEGATIVE_INFINITY
                        for (windowIndex in 0..<size) {
                            resultData[outputIndex] = max(
                                resultData[outputIndex],
                                tensorData[(windowIndex * hiddenDim) + sourceIndex]
                            )
                        }
                    }
                }
            }
            return result
        } catch (error: Throwable) {
            CrashShieldHandler.handleThrowable(error, AppUtils::class.java)
            return null
        }
    }

    /**
     * The first get() on the returned supplier calls the delegate once; later calls return the
     * cached value.
     */
    @JvmStatic
    fun wrapSerializable(it: ValueSupplier): ValueSupplier {
        // Suppliers that already memoize are returned as they are to avoid double wrapping.
        // Serializable ones get the wrapper that stays Serializable.
        // Guava's Suppliers.memoize, which does exactly this with its own (package-private) memoizing suppliers:
        return Suppliers.memoize(it)
        /* The minifier's copy, naming those suppliers:
        return if (it is MemoSupplier || it is SerializableMemoSupplier) it else if (it is Serializable) SerializableMemoSupplier(
            it
        ) else MemoSupplier(it)
        */
    }

    /**
     * Plain matrix product: x read as [m, k] and w as [k, n], giving a new [m, n] tensor.
     * x.shape[1] is never read, so it must equal w.shape[0].
     */
    @JvmStatic
    fun matMul(x: Tensor, w: Tensor): Tensor? {
        if (CrashShieldHandler.isObjectCrashing(AppUtils::class.java)) return null

        try {
            val m = x.shape[0]
            val k = w.shape[0]
            val n = w.shape[1]
            val result = Tensor(intArrayOf(m, n))
            val aData = x.data
            val bData = w.data
            val rData = result.data
            for (i in 0..<m) {
                for (j in 0..<n) {
                    rData[i * n + j] = 0f
                    for (c in 0..<k) {
                        // Each cell adds k products onto the zero written just above. Example with
                        // m=1, k=2, n=1: x = [1, 2] and w = [3, 4] give 1*3 + 2*4 = 11.
                        rData[i * n + j] = aData[i * k + c] * bData[c * n + j] + rData[i * n + j]
                    }
                }
            }
            return result
        } catch (error: Throwable) {
            CrashShieldHandler.handleThrowable(error, AppUtils::class.java)
            return null
        }
    }

    /**
     * Replaces every negative value in the data array with 0, in place.
     */
    @JvmStatic
    fun reluInPlace(x: Tensor) {
        if (CrashShieldHandler.isObjectCrashing(AppUtils::class.java)) {
            return
        }
        try {
            val data = x.data
            for (i in data.indices) {
                // NaN fails the < 0 test, so NaN values are left unchanged.
                if (data[i] < 0.0f) {
                    data[i] = 0.0f
                }
            }
        } catch (error: Throwable) {
            CrashShieldHandler.handleThrowable(error, AppUtils::class.java)
        }
    }
}
