package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * The login request: the signed-in platform account (type, id, token, name and photo).
 */
class AccountInfo(
    @SerializedName("account_type")
    val accountType: Int = 0,
    @SerializedName("account_id")
    val accountId: String? = null,
    @SerializedName("access_token")
    val accessToken: String? = null,
    @SerializedName("account_name")
    val accountName: String? = null,
    @SerializedName("account_photo")
    val accountPhoto: String? = null
)
