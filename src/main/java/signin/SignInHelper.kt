package signin

import android.app.Activity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.tools.web.hi.browser.ui.account.LoginDialogVM

/**
 * Google sign-in for the login dialog. The sign-in screen's result comes back to the app's
 * BaseActivity.onActivityResult (request code 1542), which hands the account to authCallback.
 */
object SignInHelper {
    const val REQUEST_CODE = 1542

    /** Set while a sign-in runs; cleared when it ends. */
    @JvmStatic
    var authCallback: SignInCallback? = null

    @JvmStatic
    var signInClient: GoogleSignInClient? = null

    /** Starts Google sign-in from activity for the login dialog's view model. */
    @JvmStatic
    fun signIn(activity: Activity, viewModel: LoginDialogVM) {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestProfile()
            .build()
        val client = GoogleSignIn.getClient(activity, options)
        signInClient = client
        authCallback = SignInCallback(viewModel, activity)
        activity.startActivityForResult(client.signInIntent, REQUEST_CODE)
    }

    /** Ends the platform sign-in once the app's own login is done (or failed). */
    @JvmStatic
    fun signOut(activity: Activity) {
        try {
            (signInClient ?: GoogleSignIn.getClient(activity, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build()))
                .signOut()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        signInClient = null
        authCallback = null
    }
}
