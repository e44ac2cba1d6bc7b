/*
 * Gson request body carrying a single nullable url string.
 */
package api.model

import com.google.gson.annotations.SerializedName

class UrlRequest(
    @SerializedName("url")
    var url: String? = null
)
