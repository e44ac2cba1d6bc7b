/*
 * A Gson-mapped holder for a media id, title and thumbnail URL. Only Gson or the class itself sets
 * these fields.
 */
package app.history.storage

import com.google.gson.annotations.SerializedName

internal class MediaInfo {
    @SerializedName("media_id") private var mediaId: String? = null
    @SerializedName("title") var title: String? = null
        private set
    @SerializedName("thumbnail_url") var thumbnailUrl: String? = null
        private set
}
