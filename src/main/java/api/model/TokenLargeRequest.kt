/*
 * Gson request body sending a token and a nullable large integer.
 */
package api.model

import com.google.gson.annotations.SerializedName

class TokenLargeRequest {
    @SerializedName("token")
    var token: String? = null

    @SerializedName("large")
    var large: Int? = null
}
