package signin

import android.app.Activity
import com.tools.web.hi.browser.ui.account.LoginDialogVM

/** Who gets the result of a running Google sign-in: the login dialog's view model and its activity. */
class SignInCallback(val viewModel: LoginDialogVM, val activity: Activity)
