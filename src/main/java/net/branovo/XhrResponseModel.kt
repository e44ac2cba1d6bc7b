/*
 * Response half of an XHR record. content is nullable and of the caller's type T, so Gson fills it
 * only when given the full parameterized type.
 */
package net.branovo

import com.google.gson.annotations.SerializedName

data class XhrResponseModel<T>(
    @SerializedName("content")
    val content: T?,
    @SerializedName("contentType")
    val contentType: String,
    @SerializedName("headers")
    val headers: Map<String, String>,

    @SerializedName("status")
    val status: Int
) {
    /**
     * Uses the XHRResponseModel label instead of the data class default.
     */
    override fun toString(): String =
        "XHRResponseModel(content=$content, contentType=$contentType, headers=$headers, status=$status)"
}
