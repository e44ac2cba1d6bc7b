/*
 * One page of CategoryItem objects plus next_page_no, which is null when the response omits it.
 */
package api.model

import com.google.gson.annotations.SerializedName

class ObjectPageResponse(
    @SerializedName("objects")
    val objects: ArrayList<CategoryItem>? = null,

    @SerializedName("next_page_no")
    val nextPageNo: Int? = null
)
