package app.download2

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.os.Build
import android.provider.MediaStore
import android.util.Size
import com.tools.web.hi.browser.app.BaseApplication
import app.history.storage.MediaEntry
import app.billing2.IconManager
import app.core2.DownloadFileInfo
import com.tools.web.hi.browser.db.BrowserDB
import app.webview.ProbeSource
import java.io.File
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.util.concurrent.ConcurrentHashMap

/**
 * Media helpers of the HLS downloader and the sniffers: the variants (resolutions) of an HLS
 * master playlist, and cover pictures of videos.
 */
object HlsHelper {

    private val playlists = ConcurrentHashMap<String, ArrayList<MediaEntry>>()

    /**
     * The variants of the HLS playlist at [url], best first: one entry per #EXT-X-STREAM-INF,
     * with its address, its height in width (as the resolution picker shows "720P"), its
     * bandwidth as score and the page as referer. A media playlist (no variants) or an address
     * that cannot be read gives null. Results are remembered per address; [refresh] reads the
     * playlist again. Runs on the caller's thread (a background one).
     */
    fun loadPlaylist(url: String?, referer: String?, source: ProbeSource, refresh: Boolean): ArrayList<MediaEntry>? {
        if (url.isNullOrEmpty()) return null
        if (!refresh) playlists[url]?.let { return ArrayList(it) }
        val text = runCatching { read(url, referer) }.getOrNull() ?: return null
        val variants = ArrayList<MediaEntry>()
        var pending: String? = null
        for (raw in text.lineSequence()) {
            val line = raw.trim()
            if (line.startsWith("#EXT-X-STREAM-INF")) {
                pending = line
            } else if (pending != null && line.isNotEmpty() && !line.startsWith("#")) {
                val entry = MediaEntry()
                entry.mediaUrl = resolve(url, line)
                entry.keyword = entry.mediaUrl
                entry.referer = referer
                entry.mimeType = "m3u8"
                entry.title = source.name
                attribute(pending, "RESOLUTION")?.split('x', 'X')?.takeIf { it.size == 2 }?.let { (w, h) ->
                    val width = w.toIntOrNull() ?: 0
                    val height = h.toIntOrNull() ?: 0
                    entry.width = minOf(width, height).takeIf { it > 0 } ?: maxOf(width, height)
                }
                entry.score = attribute(pending, "BANDWIDTH")?.toDoubleOrNull() ?: 0.0
                variants.add(entry)
                pending = null
            }
        }
        if (variants.isEmpty()) return null
        variants.sortWith(compareByDescending<MediaEntry> { it.width }.thenByDescending { it.score })
        playlists[url] = variants
        return ArrayList(variants)
    }

    /** A frame of the video at [url] (a web address or a file), or null when none can be read. */
    fun getCoverBitmap(label: String?, url: String): Bitmap? {
        val retriever = MediaMetadataRetriever()
        return try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                retriever.setDataSource(url, HashMap())
            } else {
                retriever.setDataSource(url.removePrefix("file://"))
            }
            retriever.getFrameAtTime(1_000_000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        } catch (e: Exception) {
            null
        } finally {
            runCatching { retriever.release() }
        }
    }

    /**
     * A thumbnail picture of the local video at [path] (for an HLS playlist, of its first
     * segment), saved once in the app's cache; its file path, or null when no frame can be read.
     */
    fun buildLocalThumbnail(path: String): String? {
        val file = File(path)
        if (!file.exists()) return null
        val thumbs = File(BaseApplication.getAppContext().cacheDir, "thumbs")
        val target = File(thumbs, path.hashCode().toString(16) + ".jpg")
        if (target.exists() && target.lastModified() >= file.lastModified()) return target.absolutePath
        val video = if (file.extension.equals("m3u8", true)) firstSegment(file) ?: return null else file
        val bitmap = runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ThumbnailUtils.createVideoThumbnail(video, Size(320, 240), null)
            } else {
                @Suppress("DEPRECATION")
                ThumbnailUtils.createVideoThumbnail(video.absolutePath, MediaStore.Video.Thumbnails.MINI_KIND)
            }
        }.getOrNull() ?: getCoverBitmap(null, video.absolutePath) ?: return null
        return runCatching {
            thumbs.mkdirs()
            target.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 85, it) }
            target.absolutePath
        }.getOrNull()
    }

    /** The first segment file a local media playlist names. */
    private fun firstSegment(playlist: File): File? =
        runCatching {
            playlist.readLines().map { it.trim() }.firstOrNull { it.isNotEmpty() && !it.startsWith("#") }
        }.getOrNull()?.let { ref ->
            val f = if (ref.startsWith("/")) File(ref) else File(playlist.parentFile, ref.substringBefore('?'))
            f.takeIf { it.exists() }
        }

    private fun read(url: String, referer: String?): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 15000
            connection.readTimeout = 15000
            if (!referer.isNullOrEmpty() && referer.startsWith("http")) {
                connection.setRequestProperty("Referer", referer)
            }
            return connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }

    private fun resolve(base: String, reference: String): String =
        runCatching { URI(base).resolve(reference).toString() }.getOrDefault(reference)

    private fun attribute(line: String, name: String): String? =
        Regex("$name=(\"[^\"]*\"|[^,]*)").find(line)?.groupValues?.get(1)?.trim('"')

    /**
     * Gives the HLS record [info] of the download from [url] a cover when it has none: a frame of
     * its downloaded playlist (buildLocalThumbnail, in the record's folder), else a frame of the
     * address saved as a picture (as the sniffers' thumbnails are); the record is saved with it.
     * Runs on the caller's thread (a background one); without a frame the record is left as it is.
     */
    fun updateCover(url: String?, info: DownloadFileInfo) {
        val dir = info.dir
        val name = info.name
        val cover = (if (dir != null && name != null) buildLocalThumbnail(File(dir, name).path) else null)
            ?: url?.let { address -> getCoverBitmap(null, address)?.let { IconManager.saveSiteIcon(it, address) } }
            ?: return
        info.iconPath = cover
        BrowserDB.getInstance().hlsDao().update(info)
    }
}
