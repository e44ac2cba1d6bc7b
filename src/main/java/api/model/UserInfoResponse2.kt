/*
 * Gson response bundling account information, extra user shortcut data and an api_token string,
 * which defaults to empty rather than null.
 */
package api.model

import app.billing2.AccountInfo
import app.billing2.UserShortcutResponse
import com.google.gson.annotations.SerializedName

class UserInfoResponse2 {
    @SerializedName("user_information")
    var userInformation: AccountInfo? = null

    @SerializedName("more_data")
    var moreData: UserShortcutResponse? = null

    @SerializedName("api_token")
    var apiToken: String? = ""
}
