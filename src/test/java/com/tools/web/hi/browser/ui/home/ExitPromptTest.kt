package com.tools.web.hi.browser.ui.home

import com.tools.web.hi.browser.ShadowMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Leaving the main screen: the first Back asks for a second one, the second Back within 3 s exits. */
@RunWith(RobolectricTestRunner::class)
class ExitPromptTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            server.BackendServer.startShared()
        }
    }

    @Before
    fun freshInstall() = ShadowMMKV.reset()

    @Test
    fun backTwiceExits() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)

        main.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertTrue(main.isFinishing)
    }
}
