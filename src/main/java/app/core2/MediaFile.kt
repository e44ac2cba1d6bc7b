package app.core2

import android.provider.MediaStore
import java.util.regex.Pattern
import h5.Entity

class MediaFile(
    var id: Long? = null,
    var mediaType: Int = 4,
    var mimeType: String? = null,
    var path: String = "",
    var title: String? = null,
    var fileName: String = "",
    var size: Long = 0,
    var dateModified: Long = 0,
    var width: Long = -1,
    var height: Long = 0,
    var duration: Long = 0,
    var bitrate: Long = 0,
    var dateTaken: Long = 0
) : Versioned, Entity {
    companion object {
        val ZERO_BYTE = byteArrayOf(0)
        val ZERO_LONGS = arrayOf(0L, 0L, 0L)
        /**
         * Shared and mutable across all instances.
         */
        var videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        /**
         * Matches any path containing "/.", such as "/sdcard/.thumbs/a.jpg".
         */
        val hiddenPathPattern = Pattern.compile("^(.*/\\..*).*$", Pattern.CASE_INSENSITIVE)
    }

    override fun getCode() = 0
}
