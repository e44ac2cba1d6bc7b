package app.core2

/**
 * One row of the m3u8downloadfile table (DownloadDao reads and writes its columns): an HLS download's
 * source address and file name, the resolved media address, sizes, segment counts, folder, cover and
 * codec. The download code reads some columns under its own names (url, fileName, path, ...); those
 * are the same columns.
 */
class DownloadFileInfo {
    @JvmField var id: Int = 0
    @JvmField var originalUrl: String? = null
    @JvmField var name: String? = null
    @JvmField var redirectUrl: String? = null
    @JvmField var fileSize: Long? = null
    @JvmField var currentSize: Long? = null
    @JvmField var tsSize: Int? = null
    @JvmField var tsCompleteSize: Int? = null
    @JvmField var createTime: Long? = System.currentTimeMillis()
    @JvmField var duration: Long? = null
    @JvmField var dir: String? = null
    @JvmField var thumb: String? = null
    @JvmField var codec: String? = null
    /** The detected video's note (MediaEntry.note) the download was started with; kept only while the app runs. */
    @JvmField var note: String? = null

    /** The page's media address the download was started from (originalUrl). */
    var url: String?
        get() = originalUrl
        set(value) { originalUrl = value }

    /** The resolved playlist address (redirectUrl). */
    var mediaUrl: String?
        get() = redirectUrl
        set(value) { redirectUrl = value }

    /** The address the finished file plays from; empty while only the playlist is known. */
    val playUrl: String?
        get() = if (segmentCount > 0 && segmentsDone >= segmentCount) redirectUrl else ""

    var fileName: String?
        get() = name
        set(value) { name = value }

    /** The download folder (dir). */
    var path: String?
        get() = dir
        set(value) { dir = value }

    var iconPath: String?
        get() = thumb
        set(value) { thumb = value }

    var downloadedBytes: Long
        get() = currentSize ?: 0L
        set(value) { currentSize = value }

    var totalBytes: Long
        get() = fileSize ?: 0L
        set(value) { fileSize = value }

    var segmentCount: Int
        get() = tsSize ?: 0
        set(value) { tsSize = value }

    var segmentsDone: Int
        get() = tsCompleteSize ?: 0
        set(value) { tsCompleteSize = value }
}
