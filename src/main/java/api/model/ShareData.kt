package api.model

import com.google.gson.annotations.SerializedName

/**
 * Fields absent from the JSON keep their empty-string defaults instead of null.
 */
class ShareData(
    @SerializedName("type")
    var type: String = "",

    @SerializedName("link_url")
    var link_url: String = "",

    @SerializedName("copy_id")
    var copy_id: String = "",

    @SerializedName("video_id")
    var video_id: String = "",

    @SerializedName("data")
    var data: String = ""
)
