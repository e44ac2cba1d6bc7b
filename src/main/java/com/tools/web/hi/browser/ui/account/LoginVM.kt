package com.tools.web.hi.browser.ui.account

import android.app.Dialog
import app.billing2.SessionManager
import app.common.bind.NullableLiveData
import app.login.LoginBinder
import app.sync2.BrowserSyncManager
import com.tools.web.hi.browser.ui.base.BaseViewModel

/**
 * The signed-in account page: the account's picture, name and e-mail as the sign-in gave them, the
 * page's actions (quit the account, sync now, delete the account) and whether a cloud sync runs.
 */
class LoginVM : BaseViewModel() {
    /** The account's picture (the page's binding loads it into its image). */
    val displayName = NullableLiveData("")
    /** The account's name, the page's title. */
    val emailText = NullableLiveData("")
    /** The account's e-mail, the line under the title. */
    val idText = NullableLiveData("")

    /** The animation the page's logo runs (the binding starts it; null clears it). */
    val animationState = NullableLiveData<android.view.animation.Animation?>(null)

    val handler = LoginBinder(this)

    /** A cloud sync round is running (the sync action starts one only while none runs). */
    val accountState: NullableLiveData<Boolean>
        get() = BrowserSyncManager.syncRunning

    /** The progress dialog of a running account delete, dismissed when the back end answered. */
    var dialog: Dialog? = null

    init {
        refresh()
    }

    /** Reads the signed-in account from the stored session. */
    fun refresh() {
        val account = SessionManager.getAccountInfo()
        displayName.value = account?.thirdAccountPhoto ?: ""
        emailText.value = account?.thirdAccountName ?: ""
        idText.value = account?.thirdEmail ?: ""
    }

    companion object {
        /** The signed-in account changed: the page reads it again. */
        @JvmStatic
        fun dispatchResult(vm: LoginVM, event: app.events.LoginEvent) = vm.refresh()

        @JvmStatic
        fun dialogOf(vm: LoginVM): Dialog? = vm.dialog
    }
}
