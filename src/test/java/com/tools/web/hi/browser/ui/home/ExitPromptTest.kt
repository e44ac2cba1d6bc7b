/*
 * Drives MainActivity's back handling and a notification prompt under Robolectric. Each step idles
 * the main looper so posted toasts, finishes and dialog changes take effect before the asserts.
 * The prompt test grants the permission through the application's shadow before delivering the
 * result, so the activity's check sees it granted.
 */
package com.tools.web.hi.browser.ui.home

import android.content.pm.PackageManager
import app.dialog2.PromptDialogFragment
import app.ui.binding.ListItemBaseBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * Leaving the main screen: the first Back asks for a second one, the second Back within 3 s exits. The
 * notification prompt asks the system for the permission and closes once it is granted.
 */
@RunWith(RobolectricTestRunner::class)
class ExitPromptTest {
    /**
     * The shared backend is started once, before any test builds MainActivity.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            server.BackendServer.startShared()
        }
    }

    @Test
    fun backTwiceExits() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.onBackPressed()
        ShadowLooper.idleMainLooper()
        // The first Back only shows this toast and leaves the activity running.
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)

        main.onBackPressed()
        ShadowLooper.idleMainLooper()
        // A second Back right after the first, well inside 3 s, finishes the activity.
        assertTrue(main.isFinishing)
    }

    @Test
    fun notificationPromptClosesWhenGranted() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var closed = false
        // onCloseAction records that the prompt reported its close.
        val prompt = PromptDialogFragment().apply { onCloseAction = { closed = true } }
        prompt.showSafely(main.supportFragmentManager)
        ShadowLooper.idleMainLooper()
        (prompt.binding as ListItemBaseBinding).btnConfirm.performClick()
        val asked = shadowOf(main).lastRequestedPermission
        // The request code must be the one the activity's result handler is called with below.
        assertEquals(8437, asked.requestCode)
        assertEquals("android.permission.POST_NOTIFICATIONS", asked.requestedPermissions[0])

        shadowOf(main.application).grantPermissions("android.permission.POST_NOTIFICATIONS")
        main.onRequestPermissionsResult(8437, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        ShadowLooper.idleMainLooper()
        // The prompt must both report its close and be removed from the fragment manager.
        assertTrue(closed)
        assertFalse(prompt.isAdded)
    }
}
