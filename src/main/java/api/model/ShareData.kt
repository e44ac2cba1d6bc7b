/*
 * Gson share payload made of a type, link URL, copy id, video id and data string, each defaulting
 * to an empty string.
 */
package api.model

import com.google.gson.annotations.SerializedName

class ShareData(
    @SerializedName("type")
    var type: String = "",

    @SerializedName("link_url")
    var linkUrl: String = "",

    @SerializedName("copy_id")
    var copyId: String = "",

    @SerializedName("video_id")
    var videoId: String = "",

    @SerializedName("data")
    var data: String = ""
)
