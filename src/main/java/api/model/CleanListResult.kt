/*
 * Gson result carrying a list of CategoryEntry with start_time, clean_flag and clean_time; each
 * number defaults to 0.
 */
package api.model

import com.google.gson.annotations.SerializedName

class CleanListResult {
    @SerializedName("start_time")
    var startTime: Long? = 0L

    @SerializedName("clean_flag")
    var cleanFlag: Int? = 0

    @SerializedName("clean_time")
    var cleanTime: Long? = 0L

    @SerializedName("list")
    var list: ArrayList<CategoryEntry>? = null
}
