package app.core2

import android.provider.MediaStore
import java.util.regex.Pattern

class MediaFile(
    @JvmField
    var id: Long? = null,
    @JvmField
    var mediaType: Int = 4,
    @JvmField
    var mimeType: String? = null,
    @JvmField
    var path: String = "",
    var title: String? = null,
    var fileName: String = "",
    @JvmField
    var size: Long = 0,
    @JvmField
    var dateModified: Long = 0,
    @JvmField
    var width: Long = -1,
    @JvmField
    var height: Long = 0,
    @JvmField
    var duration: Long = 0,
    @JvmField
    var bitrate: Long = 0,
    @JvmField
    var dateTaken: Long = 0
) : Versioned, StoredRecord {
    /**
     * A file just written by the app, before the media store knows it (AppUtils.showFileShortcut):
     * type, extension, path, name, size, duration, created and modified times, last play time. The
     * values go in the row order HistoryRecorder and the media DAO use after the size (played 0,
     * duration, created, modified, last play, media id 0).
     */
    constructor(type: Int, ext: String?, path: String, name: String, size: Long, duration: Long, createTime: Long, modifyTime: Long, lastPlay: Long) :
        this(null, type, ext, path, null, name, size, 0L, duration, createTime, modifyTime, lastPlay, 0L)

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
