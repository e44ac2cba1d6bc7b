/*
 * Provides the sync account's authenticator. It answers every request with a new empty Bundle that
 * carries no intent, token or error, and it labels tokens with the app name.
 */
package app.sync2

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.content.Context
import android.os.Bundle
import com.tools.web.hi.browser.R

class AccountAuthenticator(context: Context) : AbstractAccountAuthenticator(context) {
    val context: Context = context

    /**
     * Each Bundle-returning override, here and below, reads none of its parameters.
     */
    override fun editProperties(response: AccountAuthenticatorResponse, accountType: String): Bundle {

        return Bundle()
    }

    override fun addAccount(
        response: AccountAuthenticatorResponse?,
        accountType: String?,
        authTokenType: String?,
        requiredFeatures: Array<String?>?,
        options: Bundle?,
    ): Bundle {
        return Bundle()
    }

    override fun confirmCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        options: Bundle?,
    ): Bundle {
        return Bundle()
    }

    override fun getAuthToken(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        options: Bundle?,
    ): Bundle {
        return Bundle()
    }

    override fun getAuthTokenLabel(authTokenType: String?): String {
        // authTokenType is ignored, so every token type shows the same app_name string.
        return context.getString(R.string.app_name)
    }

    override fun updateCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        options: Bundle?,
    ): Bundle {
        return Bundle()
    }

    override fun hasFeatures(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        features: Array<String?>?,
    ): Bundle {
        return Bundle()
    }
}
