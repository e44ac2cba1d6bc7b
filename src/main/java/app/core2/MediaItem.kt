package app.core2

import app.billing2.DefaultsHelper
import app.filetype.VideoTypes
import app.model.BaseBean

class MediaItem : Versioned, BaseBean {

    var progress: Int = 0

    @JvmField
    var status: Int = -1

    @JvmField
    var subtitle: String = ""

    /**
     * 封面图
     */
    @JvmField
    var cover: String = ""

    @JvmField
    var author: String = ""

    var startTime: Long = 0
    var endTime: Long = 0

    var quality: Int = 0

    @JvmField
    var extension: String = ""

    @JvmField
    var category: Int = 3

    var title: String = ""

    @JvmField
    var size: Long = 0

    /**
     * Both getters check isInitialized before reading, so an unset source never throws here.
     */
    lateinit var sourceInfo: DownloadFileInfo

    /**
     * 保存路径
     */
    @JvmField
    var path: String? = null

    @JvmField
    var lastPlayed: Long = 0
    @JvmField
    var updatedAt: Long = -1
    var state: Int = 0
    var token: String? = null

    override fun getCode(): Int {
        return 1
    }

    /**
     * With source info, a null or empty playUrl gives null. Without it, author is returned only
     * for extensions in the video list.
     */
    fun getPlayUrl(): String? {
        if (::sourceInfo.isInitialized) {
            if (sourceInfo.playUrl.isNullOrEmpty()) {
                return null
            }
            return sourceInfo.playUrl
        } else {
            return if (VideoTypes.iconRes.extensions().contains(extension)) author else null
        }
    }

    /**
     * A type is returned exactly in the branches where getPlayUrl returns null. A source with no
     * playUrl maps to the "m3u8" type, and no source with a non-video extension maps to its own
     * type.
     */
    fun getMediaType(): Int? {
        return if (::sourceInfo.isInitialized) {
            if (sourceInfo.playUrl.isNullOrEmpty()) DefaultsHelper.fileTypeOf(
                "m3u8"
            ) else null
        } else {
            if (!VideoTypes.iconRes.extensions().contains(extension)) DefaultsHelper.fileTypeOf(
                extension
            ) else null
        }
    }

    // The downloadfile table's columns under their own names (the download DAO and the download
    // jobs use them). Several are the fields above under the names the screens and notifications
    // use: url is subtitle, fileName is cover, filePath is author, taskId is status, createTime is
    // size, downloadSize is startTime, contentLength is endTime, averageSpeed is title, fileType
    // is extension, played is lastPlayed, duration is updatedAt and privatePath is token (the state
    // column is category).

    /** The row id. */
    @JvmField var id: Int = 0

    var url: String?
        get() = subtitle
        set(value) {
            subtitle = value ?: ""
        }

    var fileName: String?
        get() = cover
        set(value) {
            cover = value ?: ""
        }

    var filePath: String?
        get() = author
        set(value) {
            author = value ?: ""
        }

    /** The download task's id (also the id of its notification). */
    var taskId: Int
        get() = status
        set(value) {
            status = value
        }

    var createTime: Long
        get() = size
        set(value) {
            size = value
        }

    /** Bytes written so far. */
    var downloadSize: Long
        get() = startTime
        set(value) {
            startTime = value
        }

    /** The speed text shown while downloading, e.g. "1.2 MB/s". */
    var averageSpeed: String?
        get() = title
        set(value) {
            title = value ?: ""
        }

    var fileType: String?
        get() = extension
        set(value) {
            extension = value ?: ""
        }

    /** The file's full size in bytes (0 while unknown). */
    var contentLength: Long
        get() = endTime
        set(value) {
            endTime = value
        }

    /** The page the download was started from: the row's orgUrl column, which holds path. */
    var orgUrl: String?
        get() = path
        set(value) {
            path = value
        }

    /** The play position the players saved. */
    var played: Long
        get() = lastPlayed
        set(value) {
            lastPlayed = value
        }

    /** The media's length in milliseconds (-1 while unknown, -2 when it could not be read). */
    var duration: Long
        get() = updatedAt
        set(value) {
            updatedAt = value
        }

    /** 1 for a download moved to the private folder. */
    @JvmField var hide: Int = 0

    /** The file's path in the private folder. */
    var privatePath: String?
        get() = token
        set(value) {
            token = value
        }
}
