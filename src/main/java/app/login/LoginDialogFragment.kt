/*
 * A dialog fragment for the LoginDialogVM view model. initData installs an ActionAdapter that
 * forwards clicks to an ActionDispatcher, and it sends each typeState value through a
 * FunctionObserver to a ViewCallback for this fragment.
 */
package app.login

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.dialog.BaseDialogFragment
import app.flow.ActionDispatcher
import app.common.bind.ActionAdapter
import app.launcher.FunctionObserver
import app.ui.binding.LoginDialogBinding
import app.ui.handlers.ViewCallback
import com.tools.web.hi.browser.ui.account.LoginDialogVM

class LoginDialogFragment : BaseDialogFragment<LoginDialogBinding, LoginDialogVM>() {

    override fun createViewModel(): LoginDialogVM =
        ViewModelProvider(this).get(LoginDialogVM::class.java)

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = LoginDialogBinding.inflate(inflater, null, false)

    override fun initObservers() {
    }

    override fun initData() {
        viewModel.clickHandler.callback = ActionAdapter(ActionDispatcher(this, 13), 1)
        // Observed with the fragment as owner, so loginCoroutine's post of 1 after a successful
        // login arrives only while the fragment is active.
        viewModel.typeState.observe(this, FunctionObserver(5, ViewCallback(this, 11)::invoke))
    }
}
