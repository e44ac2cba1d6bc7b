/*
 * A BookmarkActivity hosts BrowserDefaultCheck's dialog. The shadow RoleManager offers the browser
 * role, and the test checks both button labels. The submit button must then start the system's
 * role request for that role.
 */
package app.dialog2

import com.tools.web.hi.browser.R
import android.app.role.RoleManager
import android.os.Looper
import app.billing2.BrowserDefaultCheck
import app.ui.binding.ItemBinding
import com.tools.web.hi.browser.ui.bookmark.BookmarkActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Set as default browser: the prompt's button asks the system for the browser role. */
@RunWith(RobolectricTestRunner::class)
class DefaultBrowserTest {
    @Test
    fun asksForTheBrowserRole() {
        val activity = Robolectric.buildActivity(BookmarkActivity::class.java).setup().get()
        // Registers the browser role with the shadow RoleManager, so the dialog can ask for it.
        shadowOf(activity.getSystemService(RoleManager::class.java)).addAvailableRole(RoleManager.ROLE_BROWSER)
        val dialog = BrowserDefaultCheck.dialog
        dialog.show(activity.supportFragmentManager, "default")
        // Advancing the paused main looper runs the dialog's show transaction and its view set-up
        // before the binding is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        Thread.sleep(600) // the app's click debounce reads the wall clock

        val binding = dialog.binding as ItemBinding
        assertEquals(activity.getString(R.string.default_browser_set), binding.btnSubmit.text.toString())
        assertEquals(activity.getString(R.string.not_now), binding.tvLater.text.toString())
        binding.btnSubmit.performClick()
        // The button starts its intent for a result, so it appears in this queue. If nothing was
        // started, the next line fails.
        val asked = shadowOf(activity).nextStartedActivityForResult
        // This is the action of an intent from RoleManager.createRequestRoleIntent, and the role
        // name travels in EXTRA_ROLE_NAME.
        assertEquals("android.app.role.action.REQUEST_ROLE", asked.intent.action)
        assertEquals(RoleManager.ROLE_BROWSER, asked.intent.getStringExtra(android.content.Intent.EXTRA_ROLE_NAME))
    }
}
