/*
 * Room entity and Gson model for one bookmark, with uuid as its primary key.
 */
package app.core2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.billing2.UrlUtils
import app.bookmark.RecordStatus
import app.bookmark.RecordType
import app.model.BaseBean
import com.google.gson.annotations.SerializedName
import java.util.UUID

@Entity
data class BookmarkBean(
    @SerializedName("uin") //用户ID
    @ColumnInfo
    var uin: Long,
    @SerializedName("type") //收藏类型
    @ColumnInfo
    var type: RecordType,
    @SerializedName("deleteType") //删除类型
    @ColumnInfo
    var deleteType: RecordStatus,
    @SerializedName("name") //名称
    @ColumnInfo
    var name: String,
    @SerializedName("url") //url
    @ColumnInfo
    var url: String,
    @SerializedName("iconBgColor") //收藏图标背景颜色
    @ColumnInfo
    var iconBgColor: Int,
    @SerializedName("parentId")
    @ColumnInfo
    var parentId: String,
    @SerializedName("createTime")
    @ColumnInfo
    var createTime: Long,
    @SerializedName("uuid")
    @ColumnInfo
    @PrimaryKey
    val uuid: String,
    @SerializedName("isHide")
    @ColumnInfo
    var isHide: Boolean,
    @SerializedName("isAdd")
    @ColumnInfo
    var isAdd: Boolean
) : BaseBean {

    /**
     * Builds a new bookmark with deleteType EXIST and isHide and isAdd false; unless given,
     * iconBgColor is 0, parentId "0", createTime the current time and uuid a random UUID.
     */
    constructor(
        uin: Long,
        type: RecordType,
        name: String,
        url: String,
        iconBgColor: Int = 0,
        parentId: String = "0",
        createTime: Long = System.currentTimeMillis(),
        uuid: String = UUID.randomUUID().toString(),

        ) : this(uin, type, RecordStatus.EXIST, name, url, iconBgColor, parentId, createTime, uuid, false, false)

    /**
     * Computed from iconBgColor through UrlUtils on every read; it has no backing field.
     */
    val iconResId: Int
        get() = UrlUtils.getTypeIconRes(iconBgColor)

    /**
     * Only the in-memory status changes; nothing is written to storage here, so the bean must
     * still be saved.
     */
    fun markDeleted() {
        deleteType = RecordStatus.DELETED
    }
}
