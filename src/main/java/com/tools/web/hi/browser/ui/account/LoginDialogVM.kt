package com.tools.web.hi.browser.ui.account

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import app.common.bind.NullableLiveData
import app.data.LoginData
import app.login.LoginDialogBinder
import app.login.loginCoroutine
import com.tools.web.hi.browser.ui.base.BaseViewModel
import kotlinx.coroutines.launch
import signin.AuthAccount

/**
 * The login dialog's state: its message, the click action the binding puts on the dialog, whether
 * it shows and is busy, and the login result (typeState 1 after a successful login).
 */
class LoginDialogVM : BaseViewModel() {
    val message = NullableLiveData<String>("")
    val clickHandler = LoginDialogBinder(this)
    val showing = NullableLiveData(false)
    val loading = NullableLiveData(false)
    val typeState = MutableLiveData<Int>()

    /**
     * A third-party sign-in (type: the account type, 3 for Google) succeeded: the app logs in on
     * the server with that account.
     */
    fun authSuccess(activity: Activity, type: Int, account: AuthAccount) {
        setLoading(this, true)
        val data = LoginData(
            accountId = account.userId,
            accessToken = account.idToken,
            accountName = account.name,
            accountPhoto = account.avatar,
            email = account.email
        )
        scope.launch { loginCoroutine(type, data, activity, this@LoginDialogVM) }
    }

    companion object {
        @JvmStatic
        fun setShowing(vm: LoginDialogVM, show: Boolean) {
            vm.showing.postValue(show)
            if (!show) vm.loading.postValue(false)
        }

        @JvmStatic
        fun setLoading(vm: LoginDialogVM, busy: Boolean) {
            vm.loading.postValue(busy)
        }
    }
}
