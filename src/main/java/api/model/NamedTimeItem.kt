/*
 * Gson model of a name with a nullable creation time.
 */
package api.model

import com.google.gson.annotations.SerializedName

class NamedTimeItem {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("create_time")
    var createTime: Long? = null
}
