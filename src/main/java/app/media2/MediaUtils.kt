/*
 * Collects several unrelated roles in one class that holds no instance fields. As a Retrofit
 * converter it copies a response body into memory, and as a media3 SampleStream it reports end of
 * stream at once. handleRequest reads a captured page request and dispatches to one of three
 * parsers that walk the response map and pass video or image URLs with a short caption to
 * MediaRepository.saveMedia. sendNotification fetches a notification payload, loads its cover and
 * shows it, recording times in MmkvCache, while the companion builds RemoteViews from a
 * NotificationConfig and normalizeValueToSum rewrites a numeric string in a Bundle.
 */
package app.media2

import app.binding.TextBindingAdapters
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View
import android.widget.RemoteViews
import androidx.media3.common.C
import androidx.media3.decoder.DecoderInputBuffer
import androidx.media3.exoplayer.FormatHolder
import com.bumptech.glide.Glide
import com.facebook.FacebookSdk
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import api.model.ApiResponse
import api.model.HttpSupport
import api.model.NotifyResult
import ep.ViewUtils
import java.net.URLDecoder
import java.text.NumberFormat
import java.text.ParseException
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern
import app.base.AppSupport
import app.core2.NotifyInfo
import okhttp3.ResponseBody
import androidx.core.content.res.ResourcesCompat
import net.branovo.XhrResourceModel
import notify.NotificationConfig
import notify.NotificationHelper
import app.ads.MmkvCache
import app.media2.DimensionUtils as DisplayHelper
import app.history.storage.DownloadManager as MediaRepository
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

class MediaUtils : retrofit2.Converter<ResponseBody, ResponseBody>, androidx.media3.exoplayer.source.SampleStream {
    /**
     * Reads the whole source into an okio Buffer and returns a new body with the same content type
     * and length, backed by that buffer; the original is closed in finally even when reading
     * throws, so the copy no longer depends on the connection, and an unknown length of -1 is
     * carried over as is.
     */
    override fun convert(body: ResponseBody): ResponseBody {
        try {
            val buffer = okio.Buffer()
            body.source().readAll(buffer)
            return ResponseBody.create(body.contentType(), body.contentLength(), buffer)
        } finally {
            body.close()
        }
    }

    /**
     * Walks data.user.edge_web_media_chaining.edges; a missing or mistyped level turns the chain
     * into null and the method returns without saving anything, and each usable edge gives one
     * saveMedia call keyed by the page URL.
     */
    suspend fun parseCaptions(obj: XhrResourceModel<*>) {
        val responseData = obj.response.body as? Map<*, *> ?: return
        val url = obj.page.url

        val res = ((responseData["data"] as? Map<*, *>)
            ?.get("user") as? Map<*, *>)
            ?.get("edge_web_media_chaining") as? Map<*, *>

        val edges = res?.get("edges") as? List<*> ?: return

        for (edge in edges) {
            val node = (edge as? Map<*, *>)?.get("node") as? Map<*, *>
                ?: continue
            var title: String? = null

            val captionNode = node["edge_media_to_caption"] as? Map<*, *>
            val captionEdges = captionNode?.get("edges") as? List<*>
            // Only the first caption edge is read.
            val caption = (captionEdges?.firstOrNull() as Map<*, *>?)?.get("node") as? Map<*, *>
            if (caption != null) {
                val text = (caption["text"] as? String)?.trim()
                // The caption is trimmed, blank text becomes null, and longer text is cut to 50
                // characters, so "  hi  " gives "hi" and "   " gives null.
                title = text?.takeIf(String::isNotEmpty)
                    ?.take(50)
            }

            val displayUrl = node["display_url"] as? String
            val videoUrl = node["video_url"] as? String

            // Falls back to the image when no video is present
            val finalVideoUrl = videoUrl ?: displayUrl

            // The elvis operator only replaces null, so an empty video_url string is kept rather
            // than swapped for display_url, and that edge is skipped here.
            if (finalVideoUrl.isNullOrEmpty()) continue

            MediaRepository.saveMedia(url, finalVideoUrl, displayUrl, title)
        }
    }

    suspend fun handleRequest(
        url: String,
        responseJson: String?
    ) {
        // The captured request arrives as JSON and is read with Gson into a model whose request,
        // response and page parts drive the dispatch below.
        val res = Gson()
            .fromJson(responseJson, object : TypeToken<XhrResourceModel<Any?>>() {})

        val method = res.request.method
        if (method != "POST") {
            if (method == "GET") {
                val uri = Uri.parse(url)
                // Maps each query name to its first value and picks "variables"; a missing
                // parameter gives null, so only GET requests whose variables mention media_id
                // reach parseCaptions, and every other non-POST request returns.
                val variables = uri.queryParameterNames
                    .associateWith { uri.getQueryParameter(it) }["variables"]
                if (variables != null && variables.contains("media_id")) {
                    parseCaptions(res)
                    return
                }
            }
            return
        }

        // The POST body may already be a map or a form-encoded string; the string is split on "&"
        // and each piece on its first "=", with the value URL-decoded as UTF-8, so "v=a=b" gives v
        // to "a=b", a piece without "=" gets an empty value, and a repeated key keeps its last
        // value.
        val requestData: Map<*, *>? = when (val parsedData = res.request.body) {
            is Map<*, *> -> parsedData
            is String -> {
                parsedData
                    .split("&").associate {
                        val separator = it.indexOf("=")
                        val left = if (separator < 0) it else it.substring(0, separator)
                        val right = if (separator < 0) "" else it.substring(separator + 1)
                        left to URLDecoder.decode(right, "UTF-8")
                    }
            }
            else -> null
        }

        // Without a variables entry, or with a body of any other type, handling ends here.
        val variables = requestData?.get("variables") as String? ?: return

        // Reels pages are parsed whatever the variables hold, and the shortcode check still runs
        // afterwards, so one request can lead to saves from both paths.
        if (res.page.url.contains("reels")) {
            parseReelsConnection(res)
        }

        // A direct video_url under xdt_shortcode_media is saved with its full, untrimmed caption;
        // when it is missing or empty the items list is tried through parseShortcodeItems instead.
        if (variables.contains("shortcode")) {
            val responseData = res.response.body as? Map<*, *>
            if (responseData != null) {
                val pageUrl = res.page.url
                val media = (responseData["data"] as? Map<*, *>)
                    ?.get("xdt_shortcode_media") as? Map<*, *>
                val caption = (media?.get("caption") as? Map<*, *>)?.get("text") as? String
                val videoUrl = media?.get("video_url") as? String
                val displayUrl = media?.get("display_url") as? String
                if (videoUrl.isNullOrEmpty()) {
                    parseShortcodeItems(res)
                } else {
                    MediaRepository.saveMedia(pageUrl, videoUrl, displayUrl, caption)
                }
            }
        }
    }

    /**
     * Reads data.xdt_api__v1__clips__home__connection_v2.edges and takes each edge's node.media,
     * returning early when the path is missing and skipping edges without media.
     */
    suspend fun parseReelsConnection(res: XhrResourceModel<*>) {
        val responseData = res.response.body as? Map<*, *> ?: return
        val pageUrl = res.page.url

        val edges = ((responseData["data"] as? Map<*, *>)
            ?.get("xdt_api__v1__clips__home__connection_v2") as? Map<*, *>)
            ?.get("edges") as? List<*> ?: return

        for (edge in edges) {
            val node = (((edge as? Map<*, *>)?.get("node") as? Map<*, *>)
                ?.get("media") as? Map<*, *>)
                ?: continue

            var title: String? = null

            val caption = node["caption"] as? Map<*, *>
            if (caption != null) {
                val text = (caption["text"] as? String)?.trim()
                title = text?.takeIf(String::isNotEmpty)?.take(50)
            }

            // Missing candidate lists become empty lists so firstOrNull yields null instead of
            // throwing; only the first image candidate and the first video version are read.
            val imageCandidates = (node["image_versions2"] as? Map<*, *>)
                ?.get("candidates") as? List<*> ?: emptyList<Any?>()
            val displayUrl = (imageCandidates.firstOrNull() as? Map<*, *>)?.get("url") as? String

            val videoCandidates = node["video_versions"] as? List<*> ?: emptyList<Any?>()
            val videoUrl = (videoCandidates.firstOrNull() as? Map<*, *>)?.get("url") as? String

            // Falls back to the image when no video is present
            val finalVideoUrl = videoUrl ?: displayUrl

            if (finalVideoUrl.isNullOrEmpty()) continue

            MediaRepository.saveMedia(pageUrl, finalVideoUrl, displayUrl, title)
        }
    }

    /**
     * Unlike the other two parsers, an item without a non-empty video URL is skipped instead of
     * falling back to its image, so only videos are saved from this path.
     */
    suspend fun parseShortcodeItems(res: XhrResourceModel<*>) {
        val responseData = res.response.body as? Map<*, *> ?: return
        val pageUrl = res.page.url

        val user = (responseData["data"] as? Map<*, *>)
            ?.get("xdt_api__v1__media__shortcode__web_info") as? Map<*, *>

        val items = user?.get("items") as? List<*> ?: return

        for (element in items) {
            // A non-map element makes item null, every field then reads as null, and the item is
            // skipped at the video check.
            val item = element as? Map<*, *>
            val title = (item?.get("caption") as? Map<*, *>)
                ?.get("text")
                ?.let { it as? String }
                ?.trim()
                ?.takeIf(String::isNotEmpty)
                ?.take(50)

            val videosVersions = item?.get("video_versions") as? List<*>
            val videoUrl = (videosVersions?.firstOrNull() as? Map<*, *>)?.get("url")?.let { it as? String }

            val imageCandidates = (item?.get("image_versions2") as? Map<*, *>)
                ?.get("candidates") as? List<*>
            val displayUrl = (imageCandidates?.firstOrNull() as? Map<*, *>)?.get("url")?.let { it as? String }

            if (videoUrl.isNullOrEmpty()) continue

            MediaRepository.saveMedia(pageUrl, videoUrl, displayUrl, title)
        }
    }

    /**
     * Stores the current time under LAST_SHOW_NOTIFY before fetching, then shows a notification
     * only when the service returns info, and records the day of the month after a successful
     * show.
     */
    suspend fun sendNotification(showCover: Boolean) {
        MmkvCache.initialized
        MmkvCache.put(System.currentTimeMillis(), "LAST_SHOW_NOTIFY")
        val context = BaseApplication.getContext()
        var notifyInfo: NotifyInfo? = null

        try {
            val apiService = HttpSupport.getApiService()
            val requestBody = HttpSupport.createRequestBody()
            // Only code 0 with non-null data and info counts; any exception, including a failed
            // cast, is printed and leaves notifyInfo null.
            val response = apiService.fetchNotification(requestBody) as ApiResponse<*>

            if (response.code == 0 && response.data != null) {
                val result = response.data as NotifyResult?
                if (result?.info != null) {
                    notifyInfo = (response.data as NotifyResult?)?.info
                }
            }
        } catch (e: Exception) {
            e.message
            e.printStackTrace()
        }

        val updateInfo = notifyInfo ?: run {
            // No data: move the last-shown time back so the next attempt comes sooner
            MmkvCache.initialized
            // Overwrites the timestamp written at the start of this method with one 905000 ms
            // earlier than now.
            val newTimestamp = System.currentTimeMillis() - 905000L
            MmkvCache.put(newTimestamp, "LAST_SHOW_NOTIFY")
            return
        }

        // The cover is requested at 344 by 180 scaled by density, so density 2.0 asks for 688 by
        // 360 pixels.
        val density = DisplayHelper.getDisplayMetrics().density
        val imageUrl = updateInfo.imageUrl

        var bitmap: Any? = null
        try {
            // Blocking load of the cover image
            bitmap = Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .override((344 * density).toInt(), (180 * density).toInt())
                .submit()
                .get()
        } catch (e: Exception) {
        }

        NotificationConfig.cache
        // Uses the same 406 as the notification id below, with the info id passed as text.
        val pendingIntent = ViewUtils.createPendingIntent(
            406,
            0,
            907,
            updateInfo.id.toString()
        )

        val config = NotificationConfig().apply {
            this.title = updateInfo.title ?: ""
            this.content = updateInfo.content ?: ""
            // Formats the time as two-digit month and day in the default locale, so March 5 gives
            // "03/05".
            this.dateText = java.text.SimpleDateFormat("MM/dd", Locale.getDefault()).format(updateInfo.time)
            this.coverBitmap = bitmap as Bitmap?
            this.layoutId = R.layout.widget_update_large
            this.smallLayoutId = R.layout.widget_update_small
            this.dateImageLayoutId = R.layout.widget_update_date_image
            this.contentIntent = pendingIntent
        }
        val notificationId = 406
        // The day of the month is stored only when show returns true, so a failed show leaves the
        // earlier value in place.
        if (NotificationHelper.show(notificationId, config, showCover)) {
            MmkvCache.initialized
            MmkvCache.put(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), "nwajletsilzgu")
        }
    }

    override fun maybeThrowError() {}
    override fun isReady(): Boolean = true
    /**
     * Each read marks the buffer end-of-stream and returns RESULT_BUFFER_READ without any sample
     * data, so together with isReady always true and no errors, a consumer sees an empty stream.
     */
    override fun readData(formatHolder: FormatHolder, buffer: DecoderInputBuffer, readFlags: Int): Int {
        buffer.setFlags(C.BUFFER_FLAG_END_OF_STREAM)
        return C.RESULT_BUFFER_READ
    }

    /**
     * Reports zero samples skipped, matching a stream that has no samples.
     */
    override fun skipData(positionUs: Long): Int {
        return 0
    }

    companion object {
        /**
         * Each field is a separate instance; as the class has no fields they act alike, except
         * that the crash check in normalizeValueToSum is made per object.
         */
        @JvmField
        val codelessListener = MediaUtils()

        @JvmField
        val descriptorEquivalence = MediaUtils()

        @JvmField
        val xhrResourceParser = MediaUtils()

        @JvmField
        val notificationSender = MediaUtils()

        @JvmField
        val encoderConfigurator = MediaUtils()

        @JvmField
        val bufferingConverter = MediaUtils()

        @JvmField
        val componentFactory = MediaUtils()

        @JvmField
        val endOfStreamSampleStream = MediaUtils()

        @JvmField
        val allowedPaths = arrayOf(
            "/graphql",
            "/api/v1/media",
            "/api/v1/discover/web/explore_grid"
        )

        @JvmStatic
        fun buildTextRemoteViews(config: NotificationConfig): RemoteViews {
            val applicationContext = BaseApplication.getContext()
            val layoutId = config.dateImageLayoutId
            val rem = RemoteViews(applicationContext.packageName, layoutId)

            if (AppSupport.isTextStyleEnabled()) {
                AppSupport.of(applicationContext).applyTextStyle(rem, 2131364284)
            }

            // Set the cover image
            config.coverBitmap.let { coverBitmap: Bitmap? ->
                if (coverBitmap?.isRecycled() == false) {
                    rem.setImageViewBitmap(2131363161, config.coverBitmap)
                    rem.setInt(2131363161, "setBackgroundColor", Color.TRANSPARENT)
                } else {
                    rem.setImageViewResource(R.id.id_7f0a0559, R.drawable.notification_logo)
                }
            }

            // Set the text content
            rem.setTextViewText(2131364284, config.title)
            rem.setTextViewText(2131364102, config.content)

            // These visibilities are set after either cover branch, so the cover and content views
            // are always shown and the other view hidden.
            rem.setViewVisibility(2131363161, View.VISIBLE)
            rem.setViewVisibility(2131364102, View.VISIBLE)
            rem.setViewVisibility(2131363178, View.GONE)

            // The date is drawn into a bitmap so that it can use a custom font
            val imageViewId = 2131363194

            val appContext = applicationContext
            val text = config.dateText
            val textColor = appContext.getColor(R.color.notification_date_text)
            // TextBindingAdapters.toPx turns 16 into a pixel size, truncated to an integer.
            val textSize = TextBindingAdapters.toPx(16).toInt()

            var tf: Typeface? = null
            // A failed font load leaves tf null and the paint keeps its default typeface.
            try {
                tf = ResourcesCompat.getFont(appContext, R.font.date_bold)
            } catch (e: Exception) {
                // Ignore and use default
            }

            val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                if (tf != null) {
                    this.typeface = tf
                }
                color = textColor
                this.textSize = textSize.toFloat()
            }

            // The bitmap is the measured text width rounded up, so the layout never wraps it.
            val textWidth = kotlin.math.ceil(paint.measureText(text)).toInt()
            // With a width equal to the rounded-up text width the text stays on one line, and
            // layout.height then gives the bitmap height for that line.
            val layout: StaticLayout = StaticLayout.Builder.obtain(
                text,
                0,
                text.length,
                paint,
                textWidth
            ).build()

            // ARGB_8888 starts fully transparent and only the text is drawn, so the bitmap has a
            // clear background.
            val bmp = Bitmap.createBitmap(
                textWidth,
                layout.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bmp)
            layout.draw(canvas)

            rem.setImageViewBitmap(imageViewId, bmp)

            return rem
        }


        @JvmStatic
        fun buildRemoteViews(config: NotificationConfig, resourceId: Int): RemoteViews {
            val appContext = AppSupport.getAppContext()
            val rem = RemoteViews(appContext.packageName, resourceId)

            if (AppSupport.isTextStyleEnabled()) {
                AppSupport.of(AppSupport.getAppContext())
                    .applyTextStyle(rem, 2131364284)
            }

            // Set the cover image
            config.coverBitmap.let { coverBitmap: Bitmap? ->
                if (coverBitmap?.isRecycled() == false) {
                    rem.setImageViewBitmap(2131363161, config.coverBitmap)
                    rem.setInt(2131363161, "setBackgroundColor", Color.TRANSPARENT)
                } else {
                    rem.setImageViewResource(R.id.id_7f0a0559, R.drawable.notification_logo)
                }
            }

            // Set the text content
            rem.setTextViewText(2131364284, config.title)

            rem.setViewVisibility(2131363161, View.VISIBLE)
            rem.setViewVisibility(2131364102, View.VISIBLE)
            rem.setViewVisibility(2131364104, View.VISIBLE)
            rem.setTextViewText(2131364104, config.dateText)
            rem.setTextViewText(R.id.id_7f0a0906, BaseApplication.getContext().getString(R.string.notification_news_content))
            rem.setViewVisibility(2131363178, View.GONE)

            return rem
        }

    }

    /**
     * Returns at once when this object is marked as crashing, and hands any throwable to
     * CrashShieldHandler instead of letting it escape.
     */
    fun normalizeValueToSum(parameters: Bundle) {
        if (CrashShieldHandler.isObjectCrashing(this)) return
        try {
            val key = "_valueToSum"
            val stringValue = parameters.getString(key)
            if (stringValue != null) {
                var value = 0.0
                try {
                    // Finds the first number-like run: optional signs, digits, then groups joined
                    // by "." or ",", so "$1,234.56 total" yields "1,234.56", which an English
                    // locale parses to 1234.56.
                    val pattern = Pattern.compile(
                        "[-+]*\\d+([.,]\\d+)*([.,]\\d+)?",
                        Pattern.MULTILINE
                    )
                    val matcher = pattern.matcher(stringValue)
                    value = if (matcher.find()) {
                        val filteredValue = matcher.group(0)

                        // Extract locale safely
                        var locale: Locale? = null
                        try {
                            // A lookup that throws or yields null falls back to the default
                            // locale.
                            locale = FacebookSdk.getApplicationContext().resources.configuration.locale
                        } catch (e: Exception) { /* ignore */
                        }

                        if (locale == null) {
                            locale = Locale.getDefault()
                        }
                        val format = NumberFormat.getNumberInstance(locale)
                        format.parse(filteredValue).toDouble()
                    } else {
                        // A string with no digits stores 0.0, as does a run the number format
                        // cannot parse.
                        0.0
                    }
                } catch (e: ParseException) {
                    value = 0.0
                }
                // The string value is replaced by a double under the same key; when the key is
                // absent nothing is stored for it, but the flag below is still set.
                parameters.putDouble(key, value)
            }
            parameters.putString("_is_fb_codeless", "1")
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
        }
    }
}
