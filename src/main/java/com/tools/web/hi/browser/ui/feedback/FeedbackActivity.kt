/*
 * Runs the feedback screen and can fill its email field from an account picker result. initData
 * styles the status bar and pads the root by the status bar height. It also gives the email field
 * a FocusChangeHandler. onActivityResult acts only on request code 1288. On success it writes the
 * returned account name into the field and puts the cursor at its end. Otherwise it refocuses the
 * field through AppUtils.
 */
package com.tools.web.hi.browser.ui.feedback

import app.dialog.BaseActivity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.ui.binding.FeedbackBinding
import app.ui.SystemBars
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.base.BaseViewModel
import app.feedback.FocusChangeHandler
import app.helper.AppUtils
import androidx.lifecycle.ViewModelProvider
import xl.CoroutineLauncher

class FeedbackActivity : BaseActivity() {
    private val lazyVM = lazy { ViewModelProvider(this).get(FeedbackVM::class.java) }

    /** The Google account chooser is offered for the email field while it is still empty. */
    val canChooseAccount: Boolean
        get() = (binding as FeedbackBinding?)?.etEmail?.text.isNullOrEmpty()
    override fun createBinding(): ViewDataBinding =
        FeedbackBinding.inflate(layoutInflater)

    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this).get(FeedbackVM::class.java)
    }

    override fun initView() {
    }

    override fun initData(savedInstanceState: Bundle?) {
        setLightStatusBar(!CoroutineLauncher.isDarkMode())
        SystemBars.drawBehindStatusBar(this, getColor(R.color.title_bar_background))
        (binding!! as FeedbackBinding).root.setPadding(0, CoroutineLauncher.statusBarHeight(), 0, 0)
        (binding!! as FeedbackBinding).etEmail.onFocusChangeListener = FocusChangeHandler(this, 0)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // super runs first, so the base class still receives every result, including other request
        // codes.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1288) {
            if (resultCode == android.app.Activity.RESULT_OK) {
                // "authAccount" is the account-name extra key used by Android's AccountManager. A
                // missing extra yields an empty string, which clears the field.
                val email = data?.getStringExtra("authAccount") ?: ""
                (binding!! as FeedbackBinding).etEmail.setText(email)
                (binding!! as FeedbackBinding).etEmail.setSelection(email.length)
            } else {
                // Any non-OK result leaves the text unchanged and returns focus to the email field
                // so the user can type it.
                AppUtils.focusAndShowKeyboard(this, (binding!! as FeedbackBinding).etEmail)
            }
        }
    }

    companion object
}
