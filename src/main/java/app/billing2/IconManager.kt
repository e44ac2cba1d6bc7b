/*
 * Stores site icons as PNG files named by the URL's hash code, in the app's external "icon"
 * directory or in StoragePaths.dataDir when that directory is unavailable. Icons are tracked in
 * urlToIconUri (site URL to file URI) and iconRecords (IconRecord by name). saveSiteIcon writes
 * the file, inserts an IconRecord, fills urlToIconUri and posts an IconUpdatedEvent.
 * findIconRecord searches iconRecords by registrable domain. The media helpers read a frame,
 * embedded art or a metadata string with MediaMetadataRetriever and release it in every outcome.
 */
package app.billing2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import app.binding.TextBindingAdapters
import app.core2.IconRecord
import app.events.IconUpdatedEvent
import app.media3.BitmapCacheSuspend
import app.storage.StoragePaths
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.db.BrowserDB
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.HashMap
import java.util.Locale

internal object IconManager {

    /** Reads the stored site icons into memory (see loadIconCache). */
    fun loadIconCache() = app.billing2.loadIconCache()

    val urlToIconUri = HashMap<String, String>()
    val iconRecords = HashMap<String, IconRecord>()

    // Resolves (and thereby creates) the icon directory once when the object is loaded.
    init {
        if (BaseApplication.getApplication().getExternalFilesDir("icon")?.absolutePath == null) {
            val dataDir = StoragePaths.dataDir
            File.separator
        }
    }

    @JvmStatic
    fun iconFilePath(
        url: String?,
    ): String {
        // Uses the same naming as saveSiteIcon, so for a non-null URL this is the path that method
        // writes to. A null URL gives "0.png", and a negative hash gives a name such as "-42.png".
        val iconFileName = "${url?.hashCode() ?: 0}.png"
        val iconDirPath = BaseApplication.getApplication().getExternalFilesDir("icon")?.absolutePath
            ?: StoragePaths.dataDir
        return iconDirPath + File.separator + iconFileName
    }

    @JvmStatic
    fun findIconRecord(url: String): IconRecord? {
        val formattedUrl = if (url.startsWith("https://") || url.startsWith("http://")) {
            UrlUtils.getRegistrableDomain(url)
        } else {
            UrlUtils.getRegistrableDomain("http://$url")
        }.lowercase(Locale.ROOT)
        if (formattedUrl.isEmpty()) return null
        try {
            // A stored key matches when either side appears at a word start inside the other.
            iconRecords.keys.forEach { name ->
                val exactPattern =
                    "(^" + Regex.escape(name) + ")|([^a-zA-Z0-9]+" + Regex.escape(name) + ")"
                // Example: with domain "google.com", the key "mail.google.com" matches because
                // ".google.com" occurs inside it. The key "notgoogle.com" does not match, because
                // there "google.com" follows a letter. Keys come in HashMap order, so whichever
                // matching key is reached first wins.
                val isContained = Regex(
                    exactPattern,
                    RegexOption.IGNORE_CASE,
                ).containsMatchIn(formattedUrl) || Regex(
                    "(^" + Regex.escape(formattedUrl) + ")|([^a-zA-Z0-9]+" + Regex.escape(
                        formattedUrl
                    ) + ")",
                    RegexOption.IGNORE_CASE,
                ).containsMatchIn(name)
                if (isContained) return iconRecords[name]
            }
        } catch (ignored: Throwable) {
            return null
        }
        return null
    }

    @JvmStatic
    fun extractVideoFrame(videoPath: String): Bitmap? {
        // Returns null when the source cannot be opened or no frame comes back. Errors are printed
        // rather than thrown, and failures during release are ignored.
        var frame: Bitmap? = null
        var videoRetriever: MediaMetadataRetriever? = null
        try {
            videoRetriever = MediaMetadataRetriever()
            videoRetriever.setDataSource(videoPath)
            frame = videoRetriever.getFrameAtTime()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        } finally {
            try {
                videoRetriever?.release()
            } catch (ignored: Throwable) {
            }
        }
        return frame
    }

    @JvmStatic
    fun saveBitmapAsPng(
        bitmap: Bitmap,
        path: String,
        fileName: String,
    ): Boolean {
        if (path.isEmpty() || fileName.isEmpty()) return false
        try {
            val dir = File(path)
            if (!dir.exists()) dir.mkdirs()
            val targetFile = File(dir, fileName)
            val outputStream = FileOutputStream(targetFile)
            // PNG is lossless, so the quality argument has no effect. The boolean that compress
            // returns is not checked, so true here only means no FileNotFoundException or
            // IOException was thrown.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            outputStream.flush()
            outputStream.close()
            return true
        } catch (fnf: FileNotFoundException) {
            fnf.printStackTrace()
            return false
        } catch (io: IOException) {
            io.printStackTrace()
            return false
        }
    }

    @JvmStatic
    fun saveSiteIcon(bitmap: Bitmap, siteUrl: String): String {
        val iconFileName = "${siteUrl.hashCode()}.png"
        val iconDirPath = BaseApplication.getApplication().getExternalFilesDir("icon")?.absolutePath
            ?: StoragePaths.dataDir
        val iconPath = File(iconDirPath + File.separator + iconFileName)
        val fileExists: Boolean
        // An existing file counts as saved without being rewritten, so a new bitmap for the same
        // URL leaves the old image in place. The record, map entry and event still follow.
        if (iconPath.exists()) {
            fileExists = true
        } else {
            val parentDir = iconPath.parent
            fileExists = saveBitmapAsPng(bitmap, parentDir, iconFileName)
        }
        // The URI is returned even when writing failed. In that case no record, map entry or event
        // is produced.
        val uri = Uri.fromFile(iconPath).toString()
        if (fileExists) {
            val iconRecord = IconRecord().apply {
                this.uri = uri
                type = 2
                this.name = siteUrl
            }
            val utils = BrowserDB.getInstance().getM3u8DownloadDao()
            utils.insert(iconRecord)
            urlToIconUri[siteUrl] = uri
            val bus = TextBindingAdapters.get(IconUpdatedEvent::class.java.name)
            bus.post(IconUpdatedEvent(siteUrl, uri))
        }
        return uri
    }

    suspend fun extractEmbeddedArt(
        filePath: String,
        callback: BitmapCacheSuspend,
    ) {
        var mmr: MediaMetadataRetriever? = null
        try {
            mmr = MediaMetadataRetriever()
            mmr.setDataSource(filePath)
            val embeddedPicture = mmr.embeddedPicture
            var art: Bitmap? = null
            if (embeddedPicture != null) {
                art = BitmapFactory.decodeByteArray(
                    embeddedPicture,
                    0,
                    embeddedPicture.size,
                )
            }
            val title = mmr.extractMetadata(7)
            // The callback is invoked as a suspend function taking a bitmap and a string. art is
            // null when the file has no embedded picture or it fails to decode. An exception
            // thrown by the callback is also caught and printed here.
            @Suppress("UNCHECKED_CAST") (callback as suspend (Bitmap?, String?) -> Unit)(art, title)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            mmr?.let {
                try {
                    it.release()
                } catch (ignored: Throwable) {
                }
            }
        }
    }
}
