/*
 * Gson result that pairs a list of CategoryItem with a start_time value.
 */
package api.model

import com.google.gson.annotations.SerializedName

class CategoryListResult {
    @SerializedName("list")
    var list: ArrayList<CategoryItem>? = null

    @SerializedName("start_time")
    var startTime: Long? = 0L
}
