/*
 * Gson model of a category item that holds ids, a parent link, icon and page URLs, update and
 * create times, a type and a delete flag.
 */
package api.model

import com.google.gson.annotations.SerializedName

class CategoryItem {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("uuid")
    var uuid: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("icon_url")
    var iconUrl: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("parent_id")
    var parentId: String? = null

    @SerializedName("update_time")
    var updateTime: Long? = null

    @SerializedName("create_time")
    var createTime: Long? = null

    /**
     * deleteType below maps a null delete_flag to 0 and writes through to this field.
     */
    @SerializedName("delete_flag")
    var deleteFlag: Int? = 0

    @SerializedName("type")
    var type: Int? = 0

    /** The delete flag as the uploads set it (RecordStatus ordinal). */
    var deleteType: Int
        get() = deleteFlag ?: 0
        set(value) { deleteFlag = value }
    /**
     * Sets an empty string rather than null, so default Gson still writes the icon_url key.
     */
    fun clearIconUrl() {
        this.iconUrl = ""
    }
}
