package com.tools.web.hi.browser.ui.focus

import android.content.Intent
import com.tools.web.hi.browser.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Scanner guide (job 45): the guide's button leaves the guide for the scanner. */
@RunWith(RobolectricTestRunner::class)
class FocusGuideTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            server.BackendServer.startShared()
        }
    }

    @Test
    fun guidePagesThenLeaves() {
        val app = RuntimeEnvironment.getApplication()
        val guide = Robolectric.buildActivity(FocusGuideActivity::class.java, Intent(app, FocusGuideActivity::class.java)).setup().get()
        // The layout holds no guide pages yet (activity_focus_guide's flipper is empty), so the button ends the guide.
        guide.binding!!.btnNext.performClick()
        Screens.waitFor(700) { guide.isFinishing }
        assertEquals(FocusActivity::class.java.name, Screens.nextStarted().component!!.className)
        assertTrue(guide.isFinishing)
    }
}
