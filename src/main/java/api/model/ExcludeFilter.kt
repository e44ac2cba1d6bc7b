/*
 * Gson request body giving a type plus lists of copy ids and video ids to exclude.
 */
package api.model

import com.google.gson.annotations.SerializedName

class ExcludeFilter {
    @SerializedName("type")
    var type: Int? = 0

    @SerializedName("exclude_copy_ids")
    var excludeCopyIds: ArrayList<String>? = null

    @SerializedName("exclude_video_ids")
    var excludeVideoIds: ArrayList<String>? = null
}
