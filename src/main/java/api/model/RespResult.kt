/*
 * Gson response holding resp_text and an integer success code, which defaults to 0.
 */
package api.model

import com.google.gson.annotations.SerializedName

class RespResult(
    @SerializedName("resp_text")
    val respText: String = "",

    @SerializedName("success")
    val success: Int = 0
)
