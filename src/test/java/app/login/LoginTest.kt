package app.login

import app.billing2.SessionManager
import app.ui.binding.MeFragmentBinding
import com.google.android.gms.auth.api.signin.LocalSignInActivity
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.Screens
import com.tools.web.hi.browser.ui.home.MeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Login (job 47): the Me page's account row, the login dialog, Google sign-in, then the app's own login on the server. */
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
        (me.binding as MeFragmentBinding).profileCard.performClick()
        // The app ignores a tap within 500 ms (wall clock) of the last one, app-wide: the next tap comes later.
        Screens.waitFor(700) { false }
        val dialog = me.supportFragmentManager.fragments.filterIsInstance<LoginDialogFragment>().single()
        dialog.binding.dialogContainer.performClick()
        val signIn = shadowOf(me).nextStartedActivityForResult
        assertEquals(LocalSignInActivity::class.java.name, signIn.intent.component!!.className)
        val google = Robolectric.buildActivity(LocalSignInActivity::class.java, signIn.intent).setup().get()
        shadowOf(me).receiveResult(signIn.intent, shadowOf(google).resultCode, shadowOf(google).resultIntent)
        assertTrue(Screens.waitFor(10000) { SessionManager.getApiType() == 3 })
        assertEquals("Local User", SessionManager.getAccountInfo()!!.thirdAccountName)
        Screens.waitFor(2000) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(me.getString(R.string.account_login_success), ShadowToast.getTextOfLatestToast())
    }
}
