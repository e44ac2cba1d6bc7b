/*
 * Gson payment body with a goods id, pay token, order id, resume_pay flag and biz_data string.
 */
package api.model

import com.google.gson.annotations.SerializedName

class PayRequest {
    @SerializedName("goods_id")
    var goodsId: String? = null

    @SerializedName("pay_token")
    var payToken: String? = null

    @SerializedName("order_id")
    var orderId: String? = null

    @SerializedName("resume_pay")
    var resumePay: Int? = null

    @SerializedName("biz_data")
    var bizData: String? = null

    /**
     * Empties biz_data instead of setting it to null, so default Gson still sends the key.
     */
    fun clearBizData() {
        this.bizData = ""
    }
}
