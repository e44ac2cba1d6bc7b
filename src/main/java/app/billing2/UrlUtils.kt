/*
 * Stateless helpers for URLs and file names: finding links in text, resolving and trimming
 * addresses, and taking hosts, file names and extensions from them. Most functions parse with
 * java.net.URL, URI or android.net.Uri. Parse failures come back as an empty string, false or the
 * input unchanged rather than as an exception. getHost and getRegistrableDomain both go through
 * getHost2, and normalize goes through appendGclid, which relies on parseQueryParams. loadRealUrl
 * and openIfWebPage are the members that reach the network or an activity: the first follows
 * redirects off the main thread, the second screens an address before launching it.
 */
package app.billing2

import android.net.Uri
import android.text.TextUtils
import android.util.Patterns
import app.dialog.BaseActivity
import com.google.common.net.InternetDomainName as DomainName
import app.events.ViewEventPredictor
import app.lanvinia.ErrorLogger
import app.lifecycle.StartupStep
import java.io.File
import java.net.URI
import java.net.URL
import java.net.URLDecoder
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Objects
import java.util.regex.Matcher
import java.util.regex.Pattern

object UrlUtils {
    /**
     * isVideoUrl matches these against the end of the last path segment, case-sensitively and
     * without a dot.
     */
    val videoExtensions: ArrayList<String> = arrayListOf("m3u8", "mp4", "flv", "mpeg")
    /**
     * Maps a MIME type to an extension without its dot; lookup is by exact key, so a type with
     * parameters such as "text/html; charset=utf-8" finds nothing.
     */
    val mimeExtensions: Map<String, String> = mapOf(
        Pair("application/manifest+json", "webmanifest"),
        Pair("text/javascript", "js"),
        Pair("application/json", "json"),
        Pair("application/msword", "doc"),
        Pair("application/n-quads", "nq"),
        Pair("application/n-triples", "nt"),
        Pair("application/octet-stream", "bin"),
        Pair("application/oda", "oda"),
        Pair("application/pdf", "pdf"),
        Pair("application/pkcs7-mime", "p7c"),
        Pair("application/postscript", "ps"),
        Pair("application/trig", "trig"),
        Pair("application/vnd.apple.mpegurl", "m3u8"),
        Pair("application/vnd.ms-excel", "xls"),
        Pair("application/vnd.ms-powerpoint", "ppt"),
        Pair("application/wasm", "wasm"),
        Pair("application/x-bcpio", "bcpio"),
        Pair("application/x-cpio", "cpio"),
        Pair("application/x-csh", "csh"),
        Pair("application/x-dvi", "dvi"),
        Pair("application/x-gtar", "gtar"),
        Pair("application/x-hdf", "hdf"),
        Pair("application/x-hdf5", "h5"),
        Pair("application/x-latex", "latex"),
        Pair("application/x-mif", "mif"),
        Pair("application/x-netcdf", "cdf"),
        Pair("application/x-pkcs12", "p12"),
        Pair("application/x-pn-realaudio", "ram"),
        Pair("application/x-python-code", "pyc"),
        Pair("application/x-sh", "sh"),
        Pair("application/x-shar", "shar"),
        Pair("application/x-shockwave-flash", "swf"),
        Pair("application/x-sv4cpio", "sv4cpio"),
        Pair("application/x-sv4crc", "sv4crc"),
        Pair("application/x-tar", "tar"),
        Pair("application/x-tcl", "tcl"),
        Pair("application/x-tex", "tex"),
        Pair("application/x-texinfo", "texi"),
        Pair("application/x-troff", "roff"),
        Pair("application/x-troff-man", "man"),
        Pair("application/x-troff-me", "me"),
        Pair("application/x-troff-ms", "ms"),
        Pair("application/x-ustar", "ustar"),
        Pair("application/x-wais-source", "src"),
        Pair("application/xml", "xsl"),
        Pair("application/zip", "zip"),
        Pair("audio/3gpp", "3gp"),
        Pair("audio/3gpp2", "3g2"),
        Pair("audio/aac", "aac"),
        Pair("audio/basic", "au"),
        Pair("audio/mpeg", "mp3"),
        Pair("audio/opus", "opus"),
        Pair("audio/x-aiff", "aiff"),
        Pair("audio/x-pn-realaudio", "ra"),
        Pair("audio/x-wav", "wav"),
        Pair("image/avif", "avif"),
        Pair("image/bmp", "bmp"),
        Pair("image/gif", "gif"),
        Pair("image/ief", "ief"),
        Pair("image/jpeg", "jpg"),
        Pair("image/heic", "heic"),
        Pair("image/heif", "heif"),
        Pair("image/png", "png"),
        Pair("image/svg+xml", "svg"),
        Pair("image/tiff", "tiff"),
        Pair("image/vnd.microsoft.icon", "ico"),
        Pair("image/webp", "webp"),
        Pair("image/x-cmu-raster", "ras"),
        Pair("image/x-portable-anymap", "pnm"),
        Pair("image/x-portable-bitmap", "pbm"),
        Pair("image/x-portable-graymap", "pgm"),
        Pair("image/x-portable-pixmap", "ppm"),
        Pair("image/x-rgb", "rgb"),
        Pair("image/x-xbitmap", "xbm"),
        Pair("image/x-xpixmap", "xpm"),
        Pair("image/x-xwindowdump", "xwd"),
        Pair("message/rfc822", "eml"),
        Pair("text/css", "css"),
        Pair("text/csv", "csv"),
        Pair("text/html", "html"),
        Pair("text/n3", "n3"),
        Pair("text/plain", "txt"),
        Pair("text/richtext", "rtx"),
        Pair("text/tab-separated-values", "tsv"),
        Pair("text/vtt", "vtt"),
        Pair("text/x-python", "py"),
        Pair("text/x-setext", "etx"),
        Pair("text/x-sgml", "sgm"),
        Pair("text/x-vcard", "vcf"),
        Pair("text/xml", "xml"),
        Pair("video/mp4", "mp4"),
        Pair("video/mpeg", "mpeg"),
        Pair("video/quicktime", "qt"),
        Pair("video/webm", "webm"),
        Pair("video/x-msvideo", "avi"),
        Pair("video/x-sgi-movie", "movie")
    ).also { _: Map<String, String> ->
        val m3u8Types = arrayListOf(
            "application/octet-stream",
            "application/vnd.apple.mpegurl",
            "application/mpegurl",
            "application/x-mpegurl",
            "audio/mpegurl",
            "audio/x-mpegurl",
            "text/plain; charset=utf-8",
            "text/html",
            "m3u8"
        )
        val mp4Types = arrayListOf(
            "video/mp4",
            "application/mp4",
            "video/h264"
        )
        val flvTypes = arrayListOf(
            "video/x-flv"
        )
        val f4vTypes = arrayListOf(
            "video/x-f4v"
        )
        val mpegTypes = arrayListOf(
            "video/vnd.mpegurl"
        )
        mapOf(
            Pair("m3u8", m3u8Types),
            Pair("mp4", mp4Types),
            Pair("flv", flvTypes),
            Pair("f4v", f4vTypes),
            Pair("mpeg", mpegTypes)
        )
    }

    // A file name +   A content type (MIME type),
    //                return a full file name.
    fun appendExtension(
        fileName: String,
        contentType: String,
    ): String {
        var result: String = fileName
        // Example: ("photo", "image/jpeg") gives "photo.jpg", while an unlisted type leaves
        // "photo" unchanged.
        val ext: String = mimeExtensions.getOrDefault(contentType, "")
        if (ext.isNotEmpty()) {
            result += ".$ext"
        }
        return result
    }

    fun isVideoUrl(url: String): Boolean {
        val path: String = getLastPathSegment(url)
        if (TextUtils.isEmpty(path)) {
            return false
        }
        for (ext: String in videoExtensions) {
            if (path.endsWith(ext)) {
                return true
            }
        }
        return false
    }

    // Finds http(s), www. and bare-domain links in free text.
    fun extractUrls(text: String): ArrayList<String> {
        val p = Pattern.compile("(?i)\\b((?:https?://|www\\d{0,3}[.]|[a-z0-9.\\-]+[.][a-z]{2,4}/)(?:[^\\s()<>]+|\\(([^\\s()<>]+|(\\([^\\s()<>]+\\)))*\\))+(?:\\(([^\\s()<>]+|(\\([^\\s()<>]+\\)))*\\)|[^\\s`!()\\[\\]{};:'\".,<>?«»“”‘’]))")
        val m: Matcher = p.matcher(text)
        val urlArrayList: ArrayList<String> = ArrayList()
        // If matching throws, the loop stops quietly and the links found so far are still
        // returned.
        runCatching {
            while (m.find()) {
                val s: String = m.group()
                urlArrayList.add(s)
            }
        }
        return urlArrayList
    }

    /** The first link found in text (see extractUrls), or null when there is none. */
    fun extractUrlFrom(text: String): String? = extractUrls(text).firstOrNull()

    // Resolves a possibly relative URL against a base URL.
    fun getAbsoluteUrl(baseUrl: String?, url: String?): String {
        // An empty base yields "" even when url is itself absolute.
        if (baseUrl.isNullOrEmpty()) {
            return ""
        }
        if (url.isNullOrEmpty()) {
            return ""
        }
        var isAbsolute = false
        try {
            // A URL that URI cannot parse, for example one containing spaces, is treated as
            // relative and handed to URL resolution below.
            if (URI(url).isAbsolute) {
                isAbsolute = true
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        var result: String = url
        if (!isAbsolute) {
            result = try {
                URL(URL(baseUrl), url).toString()
            } catch (e: Throwable) {
                e.printStackTrace()
                ""
            }
        }
        return result
    }

    // Last path segment of a URL, without its fragment and query.
    fun getLastPathSegment(OrgUrl: String): String {
        if (TextUtils.isEmpty(OrgUrl)) {
            return ""
        }
        var URL: String = OrgUrl

        // Get file name without link or query parts.
        val n1: Int = URL.lastIndexOf('#')
        // The check is > 0, so a '#' at index 0 is left in place; the query is cut only after the
        // fragment is gone.
        if (n1 > 0) {
            URL = URL.substring(0, n1)
        }
        val n2: Int = URL.indexOf('?')
        if (n2 > 0) {
            URL = URL.substring(0, n2)
        }

        // Get fileName03.m3u8
        val n3: Int = URL.lastIndexOf('/')
        if (n3 >= 0) {
            URL = URL.substring(n3 + 1)
        }
        return URL
    }

    fun getFileNameFromUrl(url: String): String {
        try {
            // A malformed URL or a bad percent escape in decoding lands in the catch and returns
            // "".
            val parsedUrl = URL(url)
            val path = parsedUrl.path
            val fileName = path.substring(path.lastIndexOf('/') + 1)
            val qIndex = fileName.lastIndexOf("?")
            val nameOnly = if (qIndex == -1) fileName else fileName.substring(0, qIndex)

            return URLDecoder.decode(nameOnly, "UTF-8")
        } catch (e: Throwable) {
            return ""
        }
    }

    fun getFileExtension(filename: String): String {
        if (TextUtils.isEmpty(filename)) return ""
        // The text after the last dot, lower-cased with the default locale: "archive.tar.GZ" gives
        // "gz", and a name with no dot gives "".
        val n: Int = filename.lastIndexOf('.')
        if (n >= 0) {
            val ext: String = filename.substring(n + 1)
            return ext.lowercase(Locale.getDefault())
        }
        return ""
    }

    fun makeUniqueFileName(path: String, filename: String, ext: String): String {
        var newfileName = filename + "." + ext
        var count = 0
        // Only checks for existing files and creates none: with "song.mp3" and "song(1).mp3"
        // present, ("song", "mp3") returns "song(2).mp3".
        while (File(path, newfileName).exists()) {
            count++
            newfileName = filename + "(" + count + ")." + ext
        }
        return newfileName
    }

    fun getTypeIconRes(type: Int): Int {
        var iconResourceId = -1
        // Types 0 to 4 each have their own fixed value and every other type shares a sixth, so the
        // initial -1 is never returned.
        when (type) {
            0 -> iconResourceId = 2131231521

            1 -> iconResourceId = 2131231522

            2 -> iconResourceId = 2131231523

            3 -> iconResourceId = 2131231524

            4 -> iconResourceId = 2131231525

            else -> iconResourceId = 2131231526
        }
        return iconResourceId
    }

    // Reduces a URL's host to the domain one label above its public suffix.
    fun getRegistrableDomain(url: String?): String {
        val host = getHost2(url)
        if (host.isEmpty()) {
            // A host-less string such as "example.com" with no scheme comes back unchanged, and
            // null comes back as "".
            return url ?: ""
        }

        val r: String = try {
            // The domain one label above the public suffix ("www.example.co.uk" gives
            // "example.co.uk"); a host not under a public suffix fails.
            DomainName.from(host).topPrivateDomain().toString()
        } catch (_: Throwable) {
            url ?: ""
        }
        return r
    }

    fun getSafeExtension(filename: String): String {
        // Only letters, digits and _ . - ( ) % are allowed: "a(1).mp4" gives "mp4", while "my
        // file.mp4" with a space gives "". Unlike getFileExtension, the case is kept.
        if (filename.isNotEmpty() && filename.matches("[a-zA-Z_0-9\\.\\-\\(\\)\\%]+".toRegex())) {
            val n: Int = filename.lastIndexOf('.')
            if (n >= 0) {
                return filename.substring(n + 1)
            }
        }
        return ""
    }

    fun getHost(url: String?): String = getHost2(url)

    /**
     * kotlin.math.round sends halves to the even neighbour, so 2.5f gives 2 and 3.5f gives 4.
     */
    fun roundToInt(value: Float): Int = kotlin.math.round(value).toInt()

    /** url without its fragment, query and trailing slash, for comparing page addresses. */
    fun pureUrl(url: String?): String = url?.substringBefore('#')?.substringBefore('?')?.trimEnd('/') ?: ""

    fun getHost2(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        val r = try {
            val uri = Uri.parse(url)
            uri.host ?: ""
        } catch (_: Throwable) {
            ""
        }
        return r
    }

    fun parseQueryParams(url: String?): LinkedHashMap<String, String> {
        val result = LinkedHashMap<String, String>()

        try {
            // A null or malformed url throws inside this try, is logged and leaves the map empty;
            // a URL with no query returns it empty straight away.
            val queryString = URL(url).query ?: return result

            queryString.split("&").forEach { param ->
                val parts = param.split("=").map { it.trim() }

                // Keys and values are trimmed but not percent-decoded; a repeated key keeps its
                // last value at the position where it was first inserted.
                result[parts[0]] = parts[1]
            }
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }

        return result
    }

    fun isM3u8Url(input: String?): Boolean {
        if (input.isNullOrEmpty()) return false
        var str = input.lowercase(Locale.getDefault())
        val q = str.indexOf("?")
        if (q != -1) {
            str = str.substring(0, q)
        }
        val h = str.lastIndexOf("#")
        if (h != -1) {
            str = str.substring(0, h)
        }
        return str.endsWith(".m3u8")
    }

    fun hasValidPort(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        var rc = false
        try {
            val port = URL(url).port
            rc = port in -1..65535
        } catch (_: Throwable) {
        }
        return rc
    }

    fun isValidWebUrl(url: String): Boolean {
        try {
            val trimmedUrl = url.trim()

            // Square brackets are percent-encoded before matching, so a query such as "?a[0]=1"
            // does not by itself fail Patterns.WEB_URL.
            val encodedUrl = trimmedUrl
                .replace("[", "%5B")
                .replace("]", "%5D")

            return Patterns.WEB_URL.matcher(encodedUrl).matches()
        } catch (_: Throwable) {
            return false
        }
    }

    /** A link the app was opened with: an ad click link ("...adurl=<page>") becomes its page with the gclid. */
    fun normalize(url: String?): String? = appendGclid(url)

    fun appendGclid(url: String?): String? {
        try {
            if (!url.isNullOrEmpty()) {
                val params = parseQueryParams(url)
                var gclid = ""
                // The gclid is empty unless the query carries a non-empty gclid value.
                for ((key, value) in params) {
                    if (key == "gclid" && !value.isNullOrEmpty()) {
                        gclid = value
                    }
                }
                val adurl = "adurl="
                // "adurl=" is searched anywhere in the string, and everything after it is taken as
                // is, without decoding.
                val s = url.indexOf(adurl)
                if (s != -1) {
                    val urlPart = url.substring(s + adurl.length)
                    return "$urlPart&gclid=$gclid"
                }
            }
        } catch (ignore: Throwable) {
            ErrorLogger.log(ignore)
        }
        return url
    }

    /**
     * Follows the redirects of url (a HEAD request, 15 s time-outs) and hands the final address and
     * its Content-Length (-1 when not told) to callback on the main thread. A failed request hands
     * back url itself with -1.
     */
    suspend fun loadRealUrl(url: String, callback: (String, Long) -> Unit) {
        val (realUrl, length) = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            var current = url
            var size = -1L
            try {
                // data: and file: addresses need no network look-up.
                if (current.startsWith("http:") || current.startsWith("https:")) {
                    var hops = 0
                    // At most 10 redirects are followed; once that limit is reached the tenth
                    // target is returned with a size of -1.
                    while (hops < 10) {
                        val connection = URL(current).openConnection() as java.net.HttpURLConnection
                        try {
                            // Redirects are followed by hand so that each Location, even a
                            // relative one, is resolved against the address that sent it.
                            connection.instanceFollowRedirects = false
                            connection.requestMethod = "HEAD"
                            connection.connectTimeout = 15_000
                            connection.readTimeout = 15_000
                            val code = connection.responseCode
                            val location = connection.getHeaderField("Location")
                            // A 3xx reply with no Location header is treated as the final address.
                            if (code in 300..399 && !location.isNullOrEmpty()) {
                                current = URL(URL(current), location).toString()
                                hops++
                                continue
                            }
                            // contentLengthLong is -1 when the server sends no Content-Length.
                            size = connection.contentLengthLong
                        } finally {
                            connection.disconnect()
                        }
                        break
                    }
                }
            } catch (e: Throwable) {
                // After an exception, the address handed on is whichever one had been reached so
                // far, which may be an intermediate redirect target rather than url.
                ErrorLogger.log(e)
            }
            Pair(current, size)
        }
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
            callback(realUrl, length)
        }
    }

    fun openIfWebPage(activity: BaseActivity?, url: String, uid: Long) {
        // Nothing is launched into an activity that is missing, destroyed or finishing.
        if (activity == null) return
        if (activity.isDestroyed) return
        if (activity.isFinishing) return
        // Only http(s) URLs with a valid port, data: and file: URLs are opened.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            if (!hasValidPort(url)) {
                return
            }
        } else if (url.startsWith("data:") || url.startsWith("file:")) {
            // valid
        } else {
            return
        }

        // Opening is passed to WebLaunchCallback through requestStoragePermission; the other
        // callback runs StartupStep.NO_OP.
        ViewEventPredictor.requestStoragePermission(
            activity,
            { StartupStep.NO_OP.invoke() },
            WebLaunchCallback(activity, url, uid)
        )
    }
}
