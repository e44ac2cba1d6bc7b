/*
 * Gson request body sending one notify_token string, which defaults to empty.
 */
package api.model

import com.google.gson.annotations.SerializedName

class NotifyTokenRequest(
    @SerializedName("notify_token")
    var notifyToken: String? = ""
)
