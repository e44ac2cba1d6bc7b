/*
 * Holds one user's account fields, which Gson maps from the snake_case JSON keys. Every field is
 * nullable, and SessionManager reads a null id as -1 and a null apiType as 0.
 */
package app.billing2

import com.google.gson.annotations.SerializedName

class AccountInfo {
    @SerializedName("api_type")
    var apiType: Int? = 0

    @SerializedName("id")
    var id: Long? = 0L

    @SerializedName("third_account_photo")
    var thirdAccountPhoto: String? = ""

    @SerializedName("third_account_name")
    var thirdAccountName: String? = ""

    @SerializedName("third_account_id")
    var thirdAccountId: String? = ""

    @SerializedName("third_token")
    var thirdToken: String? = ""

    @SerializedName("third_email")
    var thirdEmail: String? = ""

    @SerializedName("fcm_token")
    var fcmToken: String? = ""
}
