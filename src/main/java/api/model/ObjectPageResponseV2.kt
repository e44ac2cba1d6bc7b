/*
 * Same paging shape as ObjectPageResponse, but it lists CategoryEntry objects instead.
 */
package api.model

import com.google.gson.annotations.SerializedName

class ObjectPageResponseV2(
    @SerializedName("objects")
    val objects: ArrayList<CategoryEntry>? = null,

    @SerializedName("next_page_no")
    val nextPageNo: Int? = null
)
