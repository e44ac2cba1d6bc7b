/*
 * Maps one news item onto a Room table row and, through the Gson serialized names, onto the JSON
 * field names. Identity rests only on newsId, the primary key, which both equals and hashCode use.
 * The other methods derive display values from stored fields. Two fields are parsed on read:
 * srcImageWh gives an aspect ratio, and publishTime gives a relative or calendar date.
 */
package app.core2

import android.content.Context
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.tools.web.hi.browser.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@Entity
class News : Versioned, StoredRecord {
    override fun getCode(): Int = 0

    @SerializedName("src_image_wh")
    @ColumnInfo
    var srcImageWh: String? = ""

    @SerializedName("date")
    @ColumnInfo
    var date: String? = ""

    @SerializedName("like_count")
    @ColumnInfo
    var likeCount: Int?= 0

    @SerializedName("media_id")
    @ColumnInfo
    var mediaId: Long = 0
    @SerializedName("type")
    @ColumnInfo
    var type: Int = 0
    @SerializedName("web_view")
    @ColumnInfo
    var webView: Int = 0
    @SerializedName("read")
    @ColumnInfo
    var read: Boolean = false
    @SerializedName("date_index")
    @ColumnInfo
    var dateIndex: Long? = null

    @SerializedName("news_id")
    @ColumnInfo
    @PrimaryKey
    var newsId: Long = 0

    @SerializedName("publish_time")
    @ColumnInfo
    var publishTime: Long = 0
        public get

    @SerializedName("original_text")
    @ColumnInfo
    var originalText: String? = ""

    @SerializedName("news_heading")
    @ColumnInfo
    var newsHeading: String? = ""

    @SerializedName("image_path")
    @ColumnInfo
    var imagePath: String? = ""

    @SerializedName("video_url")
    @ColumnInfo
    var videoUrl: String? = ""

    @SerializedName("content")
    @ColumnInfo
    var content: String? = ""

    @SerializedName("media_name")
    @ColumnInfo
    var mediaName: String? = ""

    @SerializedName("media_icon")
    @ColumnInfo
    var mediaIcon: String? = ""


    @SerializedName("voice_url")
    @ColumnInfo
    var voiceUrl: String? = ""

    /**
     * A null imagePath reads as an empty string, so callers never get null here.
     */
    val imagePathOrEmpty: String get() = imagePath ?: ""

    /** Whether the user opened this news (lists show it greyed); the same flag as [read]. */
    var isRead: Boolean
        get() = read
        /**
         * From Java the setter is called markRead, and it writes the same backing field as read.
         */
        @JvmName("markRead") set(value) {
            read = value
        }

    /** The picture's address (imagePath), under the name the today-in-history row's updater reads. */
    fun getImageUrl(): String? = imagePath

    /** The picture's width over height (getAspectRatio), under the name the today-in-history row's updater reads. */
    fun getRatio(): Float? = getAspectRatio()

    fun getAspectRatio(): Float? {
        // A "width*height" string such as "1080*720" gives 1.5, and any other shape gives null. A
        // part that is not a number makes toFloat throw, and a zero height gives Infinity or NaN.
        val ratio = srcImageWh?.split("*")
        return if (ratio != null && ratio.size == 2) ratio[0].toFloat() / ratio[1].toFloat() else null
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // The class must match exactly, so a subclass instance never equals a News.
        if (javaClass != o?.javaClass) return false

        o as News
        if (newsId != o.newsId) return false
        return true
    }

    override fun hashCode() = newsId.hashCode()

    fun getTimeAgo(context: Context?): String {
        // Integer division gives whole hours, so 90 minutes ago gives 1. A publishTime in the
        // future gives a negative value, which shows as recent.
        val timeDiff = (System.currentTimeMillis() - publishTime) / (60 * 60 * 1000)
        return when {
            // A null context yields an empty string on both short-range branches.
            timeDiff < 1 -> context?.getString(R.string.tvRecentlyNews) ?: ""
            timeDiff < 24 -> context?.getString(R.string.tvHoursAgo, timeDiff) ?: ""
            else -> {
                // Uses the year only when the item is from an earlier calendar year, e.g. "03/14"
                // this year but "2019/03/14" before.
                val pattern: String = if (Calendar.getInstance().get(Calendar.YEAR)
                        .toString() == SimpleDateFormat("yyyy").format(
                        Date(
                            publishTime
                        )
                    )
                ) "MM/dd" else "yyyy/MM/dd"
                SimpleDateFormat(
                    pattern
                ).format(Date(publishTime))
            }
        }
    }

    fun hasYoutubeVideo(): Boolean {
        // The "youtube" match is case-sensitive.
        return videoUrl?.isNotEmpty() == true && videoUrl!!.contains("youtube")
    }
}
