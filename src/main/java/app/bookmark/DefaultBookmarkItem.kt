package app.bookmark

import com.google.gson.annotations.SerializedName

/**
 * 默认书签项
 */
data class DefaultBookmarkItem(
    @SerializedName("start")
    val start: String,
    @SerializedName("url")
    val url: String
)
