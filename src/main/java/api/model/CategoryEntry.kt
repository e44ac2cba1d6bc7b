/*
 * Gson model of a category entry with a name, icon and page URLs, creation time and a nullable
 * delete_flag.
 */
package api.model

import com.google.gson.annotations.SerializedName

class CategoryEntry {
    @SerializedName("uuid")
    var uuid: String? = null

    @SerializedName("name")
    var name: String? = null

    /**
     * A null value reads as 0 through deleteType below, so callers get a non-null Int.
     */
    @SerializedName("delete_flag")
    var deleteFlag: Int? = 0

    /** The delete flag as the uploads set it (RecordStatus ordinal). */
    var deleteType: Int
        get() = deleteFlag ?: 0
        set(value) { deleteFlag = value }

    @SerializedName("icon_url")
    var iconUrl: String? = ""

    @SerializedName("url")
    var url: String? = ""

    @SerializedName("create_time")
    var createTime: Long? = 0L
}
