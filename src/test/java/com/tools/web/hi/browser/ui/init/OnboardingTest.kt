package com.tools.web.hi.browser.ui.init

import android.app.role.RoleManager
import com.tools.web.hi.browser.Screens
import com.tools.web.hi.browser.ui.home.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** First-run onboarding: the default-browser page asks for the browser role, the notification page for the permission, then the main screen. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @Test
    fun defaultBrowserThenNotificationsThenMain() {
        val app = RuntimeEnvironment.getApplication()
        val roles = shadowOf(app.getSystemService(RoleManager::class.java))
        roles.addAvailableRole(RoleManager.ROLE_BROWSER)
        val screen = Robolectric.buildActivity(InitFirstActivity::class.java).setup()
        val activity = screen.get()
        assertTrue(Screens.shows(activity, "Skip"))
        assertTrue(Screens.shows(activity, activity.getString(com.tools.web.hi.browser.R.string.me_default_browser)))

        // the page's button, touched where it is drawn (apart from Skip)
        Screens.touch(activity.window.decorView, "Continue")
        assertEquals("android.app.role.action.REQUEST_ROLE", shadowOf(activity).nextStartedActivityForResult.intent.action)

        roles.addHeldRole(RoleManager.ROLE_BROWSER) // the user picked this app as the browser
        screen.pause().resume()
        assertTrue(Screens.shows(activity, "Next"))
        Thread.sleep(600) // a tap, not a double tap (the buttons ignore a second tap within 500 ms)
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        Screens.touch(activity.window.decorView, "Next")
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
