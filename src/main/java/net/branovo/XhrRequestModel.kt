/*
 * Gson model of the request half of an XHR record. content may be null and of any type, and
 * headers map names to single values.
 */
package net.branovo

import com.google.gson.annotations.SerializedName

data class XhrRequestModel(
    @SerializedName("content")
    val content: Any?,
    @SerializedName("contentType")
    val contentType: String,
    @SerializedName("async")
    val async: Boolean,
    @SerializedName("headers")
    val headers: Map<String, String>,
    @SerializedName("method")
    val method: String,
    @SerializedName("url")
    val url: String
) {
    /**
     * Replaces the default label with XHRRequestModel and prints every field, including headers.
     */
    override fun toString(): String =
        "XHRRequestModel(content=$content, contentType=$contentType, async=$async, headers=$headers, " +
            "method=$method, url=$url)"
}
