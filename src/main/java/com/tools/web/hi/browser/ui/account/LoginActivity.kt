package com.tools.web.hi.browser.ui.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.launch
import api.model.UserInfoResponse2
import app.ads.MmkvCache
import app.billing2.SessionManager
import app.dialog.BaseActivity
import app.ui.binding.LoginBinding
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.base.BaseViewModel

/**
 * The signed-in account page (activity_login): the account's name, email and id, quitting the
 * account, syncing now and deleting the account.
 */
class LoginActivity : BaseActivity() {

    override val binding: LoginBinding?
        get() = dataBinding as LoginBinding?

    override fun createBinding(): ViewDataBinding =
        DataBindingUtil.inflate<LoginBinding>(layoutInflater, R.layout.activity_login, null, false)

    override fun createViewModel(): BaseViewModel =
        ViewModelProvider(this).get(LoginVM::class.java)

    override fun initView() {
    }

    override fun initData(savedInstanceState: Bundle?) {
        (viewModel as LoginVM).refresh()
    }

    companion object {
        /** Opens the account page. */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * The server login of a signed-in account succeeded (its session is stored under
         * "AUTH_RES"): the session's follow-up work runs (push token upload, the server's
         * navigation import, the analytics session). The import reads and writes the database, so
         * it runs on the app's background scope.
         */
        @JvmStatic
        fun onLoginSuccess(activity: Activity) {
            val info = MmkvCache.getObject(UserInfoResponse2::class.java, "AUTH_RES") as UserInfoResponse2?
            app.billing2.AppUtils.applicationScope.launch { SessionManager.onLoginSuccess(info) }
        }
    }
}
