package app.login

import app.billing2.SessionManager
import app.dialog2.ActionDialog
import app.ui.binding.MeFragmentBinding
import com.tools.web.hi.browser.ui.account.LoginActivity
import com.google.android.gms.auth.api.signin.LocalSignInActivity
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.Screens
import com.tools.web.hi.browser.ui.home.MeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Login (job 47): the Me page's account row, the login dialog, Google sign-in, then the app's own login on the server; logout and account delete. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /** A new test starts Robolectric's clock again; the app-wide tap debounce and the stored session start empty too. */
    @Before
    fun freshState() {
        app.binding.adapter.lastClickTime = 0L
    }

    @Test
    fun googleSignInLogsIntoTheApp() {
        server.BackendServer.startShared()
        val me = Robolectric.buildActivity(MeActivity::class.java).setup().get()
        signIn(me)
        assertEquals("Local User", SessionManager.getAccountInfo()!!.thirdAccountName)
        Screens.waitFor(2000) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(me.getString(R.string.account_login_success), ShadowToast.getTextOfLatestToast())
    }

    /**
     * Logout and account delete (job 47): for a signed-in user the Me page's account row opens the account page;
     * its quit row signs the app out, and its delete row (once confirmed) has the back end end the account, after
     * which the app drops the session and closes the page.
     */
    @Test
    fun accountPageSignsOutAndDeletesTheAccount() {
        server.BackendServer.startShared()
        val page = Robolectric.buildActivity(MeActivity::class.java).setup()
        val me = page.get()
        signIn(me)
        val account = openAccountPage(me)
        // The account page shows the signed-in name and e-mail.
        assertEquals("Local User", account.binding!!.titleText.text.toString())
        assertEquals("user@localhost", account.binding!!.infoText.text.toString())
        tap(account.binding!!.emailPanel)
        assertEquals(0, SessionManager.getApiType())
        assertTrue(account.isFinishing)
        // Back on the Me page the guest shows, not the account's name.
        page.pause().resume()
        ShadowLooper.idleMainLooper()
        assertTrue(!(me.binding as MeFragmentBinding).nameText.isShown)

        signIn(me)
        val backend = server.BackendServer.shared()
        backend.addSynced("search", """{"name":"synced words","create_time":1000}""")
        val again = openAccountPage(me)
        // The delete prompt's buttons, touched where they are drawn, do what they say: Cancel keeps the account,
        // Confirm deletes it.
        fun prompt() = again.supportFragmentManager.fragments.filterIsInstance<ActionDialog>().single().dialog!!.window!!.decorView
        tap(again.binding!!.buttonPanel)
        Screens.waitFor(600) { false }
        Screens.touch(prompt(), again.getString(R.string.dialog_cancel))
        assertTrue(again.supportFragmentManager.fragments.none { it is ActionDialog })
        assertFalse(Screens.waitFor(3000) { again.isFinishing || SessionManager.getApiType() != 3 })
        tap(again.binding!!.buttonPanel)
        Screens.waitFor(600) { false }
        Screens.touch(prompt(), again.getString(R.string.dialog_confirm))
        assertTrue(Screens.waitFor(10000) { again.isFinishing })
        assertEquals(0, SessionManager.getApiType())
        // The back end deleted the account with its synced data.
        assertTrue(Screens.waitFor(5000) { ShadowToast.getTextOfLatestToast() == me.getString(R.string.account_deleted) })
        assertTrue(backend.synced("search").isEmpty())
    }

    /**
     * A sign-in the user leaves (back on Google's account screen) comes back cancelled, with no account: the user
     * stays signed out.
     */
    @Test
    fun cancelledGoogleSignInLeavesTheUserSignedOut() {
        server.BackendServer.startShared()
        val me = Robolectric.buildActivity(MeActivity::class.java).setup().get()
        tap((me.binding as MeFragmentBinding).profileCard)
        Screens.waitFor(700) { false }
        val sheet = me.supportFragmentManager.fragments.filterIsInstance<LoginDialogFragment>().last()
        Screens.touch(sheet.dialog!!.window!!.decorView, me.getString(R.string.login_with_google))
        val signIn = shadowOf(me).nextStartedActivityForResult
        assertEquals(LocalSignInActivity::class.java.name, signIn.intent.component!!.className)
        shadowOf(me).receiveResult(signIn.intent, android.app.Activity.RESULT_CANCELED, null)
        assertFalse(Screens.waitFor(5000) { SessionManager.getApiType() != 0 })
    }

    /** Taps a view after the app's tap debounce (500 ms, wall clock) has passed. */
    private fun tap(view: android.view.View) {
        Screens.waitFor(600) { false }
        view.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun openAccountPage(me: MeActivity): LoginActivity {
        tap((me.binding as MeFragmentBinding).profileCard)
        val next = shadowOf(me).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
    }

    /** The Me page's account row, the login dialog, Google sign-in, then the app's own login on the server. */
    private fun signIn(me: MeActivity) {
        tap((me.binding as MeFragmentBinding).profileCard)
        // The app ignores a tap within 500 ms (wall clock) of the last one, app-wide: the next tap comes later.
        Screens.waitFor(700) { false }
        val dialog = me.supportFragmentManager.fragments.filterIsInstance<LoginDialogFragment>().last()
        dialog.binding.dialogContainer.performClick()
        val signIn = shadowOf(me).nextStartedActivityForResult
        assertEquals(LocalSignInActivity::class.java.name, signIn.intent.component!!.className)
        val google = Robolectric.buildActivity(LocalSignInActivity::class.java, signIn.intent).setup().get()
        shadowOf(me).receiveResult(signIn.intent, shadowOf(google).resultCode, shadowOf(google).resultIntent)
        assertTrue(Screens.waitFor(10000) { SessionManager.getApiType() == 3 })
    }
}
