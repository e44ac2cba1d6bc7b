/*
 * Gson model of membership state: vip, subscription, trial and lifetime flags, an expiry time, the
 * seconds left and a goods id. Every field is nullable and stays null until the matching key is
 * deserialized.
 */
package api.model

import com.google.gson.annotations.SerializedName

class VipStatus {
    @SerializedName("vip_flag")
    var vipFlag: Int? = null

    @SerializedName("vip_expire_time")
    var vipExpireTime: Long? = null

    @SerializedName("vip_left_second")
    var vipLeftSecond: Long? = null

    @SerializedName("sub_status")
    var subStatus: Int? = null

    @SerializedName("try_flag")
    var tryFlag: Int? = null

    @SerializedName("life_time_flag")
    var lifeTimeFlag: Int? = null

    @SerializedName("goods_id")
    var goodsId: String? = null
}
