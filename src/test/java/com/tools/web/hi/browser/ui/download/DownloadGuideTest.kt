package com.tools.web.hi.browser.ui.download

import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.Screens
import com.tools.web.hi.browser.ui.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Download tutorial: the next button steps through the three pages (each shows its step), then opens the guide's demo page and closes. */
@RunWith(RobolectricTestRunner::class)
class DownloadGuideTest {
    @Test
    fun nextStepsThroughPagesThenOpensDemo() {
        val guide = Robolectric.buildActivity(DownloadGuideActivity::class.java).setup().get()
        val binding = guide.binding!!
        assertEquals(3, binding.viewPager.adapter!!.itemCount)
        val steps = listOf(R.string.download_guide_page1, R.string.download_guide_page2, R.string.download_guide_page3).map { guide.getString(it) }
        assertTrue(Screens.shows(guide, steps[0])) // each page shows its step
        for (page in 1..2) {
            Thread.sleep(600) // clicks share one 500 ms debounce, on the wall clock
            binding.button.performClick()
            Screens.runUntil(1000) { false }
            assertEquals("after click $page", page, binding.viewPager.currentItem)
            assertTrue(Screens.shows(guide, steps[page]))
        }
        Thread.sleep(600)
        binding.button.performClick()
        Screens.runUntil(1000) { false }
        assertTrue(guide.isFinishing)
        val demo = Screens.nextStarted()
        assertEquals(WebViewActivity::class.java.name, demo.component!!.className)
        assertTrue(demo.extras.toString(), demo.extras!!.keySet().any { demo.extras!!.get(it).toString().contains("assets/guide/index.html") })
    }
}
