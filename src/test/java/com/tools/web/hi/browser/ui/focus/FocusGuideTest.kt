package com.tools.web.hi.browser.ui.focus

import android.content.Intent
import com.tools.web.hi.browser.Screens
import com.tools.web.hi.browser.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Scanner guide and demo (job 45): the guide's button turns its page, then leaves the guide for the scanner; the demo plays, then shows its result. */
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
        val first = app.getString(R.string.focus_guide_page1)
        assertTrue(Screens.shows(guide, first) && Screens.shows(guide, app.getString(R.string.txt_have_a_try)))
        guide.binding!!.btnNext.performClick()
        assertTrue(Screens.runUntil(1000) { Screens.shows(guide, app.getString(R.string.focus_guide_page2)) })
        assertFalse(Screens.shows(guide, first))
        assertTrue(Screens.shows(guide, app.getString(R.string.focus_guide_start)))
        Thread.sleep(600) // the app's click debounce reads the wall clock
        guide.binding!!.btnNext.performClick()
        Screens.waitFor(700) { guide.isFinishing }
        assertEquals(FocusActivity::class.java.name, Screens.nextStarted().component!!.className)
        assertTrue(guide.isFinishing)
    }

    @Test
    fun demoPlaysThenShowsItsResult() {
        val demo = Robolectric.buildActivity(FocusDemoActivity::class.java).setup().get()
        // a device tells the views of a shown window that they are seen; Robolectric's legacy graphics leave the
        // window's visibility GONE, so the animation view (which starts to play only once seen) is told here
        demo.binding!!.animation.onVisibilityAggregated(true)
        assertTrue(Screens.passTime(10000) { demo.isFinishing })
        assertEquals(FocusResultActivity::class.java.name, Screens.nextStarted().component!!.className)
    }
}
