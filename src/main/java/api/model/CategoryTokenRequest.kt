/*
 * Gson request body sending a category_id, which defaults to 0, and a token.
 */
package api.model

import com.google.gson.annotations.SerializedName

class CategoryTokenRequest {
    @SerializedName("category_id")
    var categoryId: Long = 0L
    @SerializedName("token")
    var token: String? = null
}
