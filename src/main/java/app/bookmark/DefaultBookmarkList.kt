package app.bookmark

import com.google.gson.annotations.SerializedName

/**
 * 默认书签列表
 */
data class DefaultBookmarkList(
    @SerializedName("map")
    val map: Map<String, List<DefaultBookmarkItem>>
)
