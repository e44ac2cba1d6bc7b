/*
 * Runs a login-page click chosen by the action number. Action 0 logs out: it reports, cancels any
 * running sync job, clears the auth data, launches a session refresh and finishes the activity.
 * Action 1 starts a sync job when accountState holds false. Any other number opens a confirm
 * dialog, and its confirm button shows a TextDialog and launches loginCheckCoroutine.
 */
package app.login

import app.analytics2.AnalyticsReporter
import app.sync2.BrowserSyncManager
import app.billing2.SessionManager
import app.dialog2.TextDialog
import app.dialog2.ActionDialog
import app.billing2.AppUtils
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.account.LoginVM
import kotlinx.coroutines.launch

/**
 * 登录点击事件处理
 */
class LoginActionRunnable(
    val viewModel: LoginVM,
    val action: Int,
) : () -> Unit {

    override fun invoke() = runAction()

    private fun runAction() {
        val action = this.action
        val loginViewModel = this.viewModel
        when (action) {
            0 -> {
                AnalyticsReporter.reportOnce("HB_Login_quit", null)
                // The job stored at the sync launch below is cancelled here, and
                // loginCheckCoroutine cancels it too.
                BrowserSyncManager.account?.cancel(null)
                SessionManager.clearAuth()
                // This is launched on the view model's scope, not the activity's, before the
                // activity finishes.
                loginViewModel.scope.launch {
                    refreshSessionCoroutine()
                }
                loginViewModel.baseActivity?.finish()
            }

            1 -> {
                // The !! throws if accountState has no value yet.
                if (!loginViewModel.accountState.value!!) {
                    // The job is kept in BrowserSyncManager.account so logout and the account
                    // check can cancel it.
                    BrowserSyncManager.account = AppUtils.applicationScope.launch {
                        BrowserSyncManager.sync(true)
                    }
                }
            }

            else -> {
                // No dialog is shown when the view model holds no activity.
                loginViewModel.baseActivity?.let { activity ->
                    val dialog = ActionDialog()
                    val title = activity.getString(R.string.base_tips)
                    val content = activity.getString(R.string.account_delete_tip)
                    dialog.setTitleAndDescription(title, content)
                    dialog.setButtonLabels(
                        activity.getString(R.string.dialog_cancel),
                        activity.getString(R.string.dialog_confirm)
                    )
                    // Confirming deletes the account on the server behind a progress dialog; the
                    // answer (EventCollector) dismisses it and closes the account page.
                    dialog.confirmCallback = {
                        loginViewModel.dialog = TextDialog(activity).also { it.show() }
                        loginViewModel.scope.launch { loginCheckCoroutine(loginViewModel, activity) }
                    }
                    dialog.showSafely(activity.supportFragmentManager)
                }
            }
        }
    }
}
