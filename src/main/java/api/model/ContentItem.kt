/*
 * Gson model of one content item: title, text, image and link URLs, a data_type string, plus copy
 * and video ids. Every field is nullable and defaults to null.
 */
package api.model

import com.google.gson.annotations.SerializedName

class ContentItem {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("text")
    var text: String? = null

    @SerializedName("img_url")
    var imgUrl: String? = null

    @SerializedName("data_type")
    var dataType: String? = null

    @SerializedName("link_url")
    var linkUrl: String? = null

    @SerializedName("copy_id")
    var copyId: String? = null

    @SerializedName("video_id")
    var videoId: String? = null
}
