/*
 * Gson-mapped API response holding a numeric status code and an optional message.
 */
package app.billing2

import com.google.gson.annotations.SerializedName

/**
 * API响应结果
 *
 * 包含状态码和提示信息。
 */
class ApiResult {
    @SerializedName("code")
    val code: Int = 0
    @SerializedName("msg")
    val message: String? = null
}
