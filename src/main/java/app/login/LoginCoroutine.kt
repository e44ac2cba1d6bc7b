/*
 * Sends a third-party sign-in's account data to the login endpoint. Only code 0 with non-null data
 * counts as success. On success it fills the response's userInformation from the sign-in data and
 * caches it, then signs out of the helper, stops loading, reports success, posts type 1 to the
 * dialog and shows a toast. Failure and exceptions show the failure toast, sign out and stop
 * loading.
 */
package app.login

import android.app.Activity
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.account.LoginActivity
import com.tools.web.hi.browser.ui.account.LoginDialogVM
import app.analytics2.AnalyticsReporter
import app.api.model.AccountInfo
import api.model.HttpSupport
import app.billing2.AccountInfo as ThirdAccountInfo
import app.ads.MmkvCache
import signin.SignInHelper
import app.ui.view.ScrollListener
import app.billing2.AppUtils
import app.data.LoginData

suspend fun loginCoroutine(
    type: Int,
    data: LoginData,
    requireActivity: Activity,
    loginDialogVM: LoginDialogVM,
) {
    val userInfoPostBody = AccountInfo(
        accountType = type,
        accountId = data.accountId,
        accessToken = data.accessToken,
        accountName = data.accountName,
        accountPhoto = data.accountPhoto,
    )
    try {
        val response =
            HttpSupport.client.login(
                userInfoPostBody
            )
        // Success needs code 0 and non-null data. Otherwise the failure toast is shown, with
        // sign-out and loading turned off.
        if (response.code == 0 && response.data != null) {
            response.data?.let {
                if (it.userInformation == null) {
                    // A missing userInformation is replaced so the third-party fields below are
                    // always written before caching.
                    it.userInformation = ThirdAccountInfo()
                }
                it.userInformation?.let { account ->
                    account.thirdAccountPhoto = data.accountPhoto ?: ""
                    account.thirdAccountName = data.accountName ?: "XDUser"
                    account.thirdAccountId = data.accountId.toString()
                    account.thirdToken = data.accessToken.toString()
                    account.thirdEmail = data.email.toString()
                    account.apiType = type
                }
                // The response data is cached under "AUTH_RES" after userInformation is filled, so
                // the cached copy holds the third-party fields.
                MmkvCache.put(it, "AUTH_RES")
            }
            ScrollListener.update()
            // Success and both failure paths sign out of the sign-in helper, so the helper never
            // keeps its session past this call.
            SignInHelper.signOut(activity = requireActivity)
            LoginDialogVM.setLoading(loginDialogVM, false)
            LoginActivity.onLoginSuccess(requireActivity)
            // postValue is used, so this works from a background thread. LoginDialogFragment
            // observes typeState.
            loginDialogVM.typeState.postValue(1)
            AnalyticsReporter.reportOnce("HB_Login_success", null)
            AppUtils.showAppToastRes(R.string.account_login_success)
        } else {
            AppUtils.showAppToastRes(R.string.account_login_failed)
            SignInHelper.signOut(activity = requireActivity)
            LoginDialogVM.setLoading(loginDialogVM, false)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        AppUtils.showAppToastRes(R.string.account_login_failed)
        SignInHelper.signOut(activity = requireActivity)
        LoginDialogVM.setLoading(loginDialogVM, false)
    }
}
