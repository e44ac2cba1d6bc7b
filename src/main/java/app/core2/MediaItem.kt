package app.core2

import app.billing2.DefaultsHelper
import app.filetype.VideoTypes
import app.model.BaseBean

class MediaItem : Versioned, BaseBean {

    var progress: Int = 0

    var status: Int = -1

    var subtitle: String = ""

    /**
     * 封面图
     */
    var cover: String = ""

    var author: String = ""

    var startTime: Long = 0
    var endTime: Long = 0

    var quality: Int = 0

    var extension: String = ""

    var category: Int = 3

    var title: String = ""

    var size: Long = 0

    /**
     * Both getters check isInitialized before reading, so an unset source never throws here.
     */
    lateinit var sourceInfo: DownloadFileInfo

    /**
     * 保存路径
     */
    var path: String? = null

    var lastPlayed: Long = 0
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


}
