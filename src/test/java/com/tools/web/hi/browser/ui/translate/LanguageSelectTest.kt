package com.tools.web.hi.browser.ui.translate

import android.content.Intent
import android.os.Looper
import app.news.sync.TranslateHelper
import com.tools.web.hi.browser.ui.translate.camera.CameraTransActivity
import com.tools.web.hi.browser.AppDriver
import com.tools.web.hi.browser.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Language pick (job 41): from the translate screen's source language, a searched language becomes the source. */
@RunWith(RobolectricTestRunner::class)
class LanguageSelectTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            server.BackendServer.startShared()
        }
    }

    @Test
    fun searchedLanguageBecomesTheSource() {
        val app = RuntimeEnvironment.getApplication()
        val transScreen = Robolectric.buildActivity(TransActivity::class.java, Intent(app, TransActivity::class.java)).setup()
        val trans = transScreen.get()
        trans.binding.iconLangFrom.performClick()
        val pickIntent = Screens.nextStarted()
        assertEquals(LanguageSelectActivity::class.java.name, pickIntent.component!!.className)
        transScreen.pause().stop() // the picker covers the screen

        val pick = Robolectric.buildActivity(LanguageSelectActivity::class.java, pickIntent).setup().get()
        assertTrue(Screens.passTime(3000) { Screens.shows(pick, "English(English)") }) // the recent language
        pick.binding.searchEdit.setText("Fren")
        assertTrue(Screens.passTime(3000) { Screens.shows(pick, "French(Français)") })
        Screens.passTime(600) { false } // the app-wide tap debounce (wall clock), started by the tap on the source language
        Screens.tap(pick, "French(Français)")
        Screens.passTime(1000) { pick.isFinishing }
        assertTrue(pick.isFinishing)
        assertEquals("fr", TranslateHelper.sourceLanguage)
        transScreen.restart().resume() // back on the screen
        Screens.passTime(500) { false }
        assertTrue("shows ${AppDriver.visibleTexts(trans)}", Screens.shows(trans, "French"))
    }

    /** The target-language button opens the picker for the target side (not the camera, as the button beside it does); a picked target shows first among its recents. */
    @Test
    fun targetButtonPicksTheTarget() {
        val app = RuntimeEnvironment.getApplication()
        val trans = Robolectric.buildActivity(TransActivity::class.java, Intent(app, TransActivity::class.java)).setup().get()
        val source = TranslateHelper.sourceLanguage
        (trans.binding as app.ui.binding.TranslateFragmentBinding).iconMic.performClick() // the camera button
        assertEquals(CameraTransActivity::class.java.name, Screens.nextStarted().component!!.className)
        Screens.passTime(1000) { false }
        trans.binding.iconLangTo.performClick()
        val pickIntent = Screens.nextStarted()
        assertEquals(LanguageSelectActivity::class.java.name, pickIntent.component!!.className)
        val pick = Robolectric.buildActivity(LanguageSelectActivity::class.java, pickIntent).setup().get()
        assertTrue(Screens.passTime(3000) { Screens.shows(pick, "Spanish(Español)") }) // the target's recent language
        pick.binding.searchEdit.setText("Germ")
        assertTrue(Screens.passTime(3000) { Screens.shows(pick, "German(Deutsch)") })
        Screens.passTime(600) { false } // the app-wide tap debounce (wall clock)
        Screens.tap(pick, "German(Deutsch)")
        Screens.passTime(1000) { pick.isFinishing }
        assertEquals("de", TranslateHelper.targetLanguage)
        assertEquals(source, TranslateHelper.sourceLanguage)

        Screens.passTime(1000) { false }
        trans.binding.iconLangTo.performClick()
        val again = Robolectric.buildActivity(LanguageSelectActivity::class.java, Screens.nextStarted()).setup().get()
        assertTrue(Screens.passTime(3000) { again.viewModel.items.size > 2 })
        assertEquals("de", (again.viewModel.items[1] as LanguageSelectContentVM).entity.id)
    }
}
