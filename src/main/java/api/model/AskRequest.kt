/*
 * Gson request body sending text, org and aim values; the fields are private and used only for
 * serialization.
 */
package api.model

import com.google.gson.annotations.SerializedName

class AskRequest(
    @SerializedName("text")
    private val askContent: String,

    @SerializedName("org")
    private val from: String,

    @SerializedName("aim")
    private val to: String
)
