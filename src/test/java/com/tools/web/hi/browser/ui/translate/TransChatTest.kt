package com.tools.web.hi.browser.ui.translate

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.speech.RecognizerIntent
import com.tools.web.hi.browser.AppDriver
import com.tools.web.hi.browser.Screens
import app.translate2.TransSettingsDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import com.tools.web.hi.browser.ui.pay.PayActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * Conversation translation (job 40): a side's microphone hears a sentence, which shows translated in the chat while
 * the loading dialog shows; the speech settings; the AI engine is for VIP users only.
 */
@RunWith(RobolectricTestRunner::class)
class TransChatTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            server.BackendServer.startShared()
        }
    }

    @Test
    fun spokenSentenceShowsTranslated() {
        val app = RuntimeEnvironment.getApplication()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val screen = Robolectric.buildActivity(TransChatActivity::class.java, Intent(app, TransChatActivity::class.java)).setup().get()

        screen.secondaryBinding.copyButton.performClick() // the source side's microphone (action 5)
        val listen = shadowOf(screen).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listen.intent.action)
        shadowOf(screen).receiveResult(listen.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("good morning friend")))
        assertTrue(screen.primaryDialog.isShowing) // while the translation is under way
        assertTrue("shows ${AppDriver.visibleTexts(screen)}", Screens.passTime(8000) { Screens.shows(screen, "buenos días amigo") })
        assertFalse(screen.primaryDialog.isShowing)

        // The other side answers through its microphone (action 2): both messages show, the answer below the first.
        Thread.sleep(600) // the app's click debounce reads the wall clock
        screen.secondaryBinding.clearButton.performClick()
        val answer = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(answer.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("hola amigo")))
        assertTrue("shows ${AppDriver.visibleTexts(screen)}", Screens.passTime(8000) {
            Screens.shows(screen, "hello friend") && Screens.shows(screen, "good morning friend") })
        val rows = screen.secondaryBinding.rvChat
        assertEquals(2, rows.childCount)
        assertTrue(rows.getChildAt(0).isShown && rows.getChildAt(1).isShown)
        assertTrue(rows.getChildAt(1).top >= rows.getChildAt(0).bottom)
    }

    @Test
    fun settingsButtonOpensSpeechSettings() {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(TransChatActivity::class.java, Intent(app, TransChatActivity::class.java)).setup().get()
        val vm = screen.viewModel
        val pair = vm.getSourceLang() to vm.getTargetLang()

        screen.binding.ivSetting.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.supportFragmentManager.fragments.any { it is TransSettingsDialog })
        assertEquals(pair, vm.getSourceLang() to vm.getTargetLang())
    }

    /** A user without VIP who turns on the AI engine (the header's switch) is taken to the VIP page; the engine stays off. */
    @Test
    fun aiEngineWithoutVipOpensVipPage() {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(TransChatActivity::class.java, Intent(app, TransChatActivity::class.java)).setup().get()

        screen.secondaryBinding.headerBar.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val vipPage = shadowOf(app).nextStartedActivity
        assertEquals(PayActivity::class.java.name, vipPage.component!!.className)
        assertEquals(6, vipPage.getIntExtra("VIP_FROM", -1)) // the translator's entry
        assertEquals(false, screen.viewModel.getEnabledFlag().value)
    }

    /**
     * A microphone refused for good (the library's onDenied with all permanent): the sheet explains the microphone,
     * 'Not now' only closes it, 'Allow' takes the user to the app's permission settings.
     */
    @Test
    fun refusedMicrophoneSheetOffersSettingsOrNotNow() {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(TransChatActivity::class.java, Intent(app, TransChatActivity::class.java)).setup().get()
        fun refused(): android.view.View { // as VoiceInputDialog.requestMicrophonePermission's callback hears it
            focus.PermissionCallback(1, speech.VoiceInputDialog(), screen).onDenied(listOf(android.Manifest.permission.RECORD_AUDIO), true)
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = screen.supportFragmentManager.fragments.filterIsInstance<app.dialog2.SheetFragment>().single()
            return sheet.requireDialog().window!!.decorView
        }
        fun shown(root: android.view.View, text: String) = Screens.find(root, text)?.takeIf { it.width > 0 }

        val sheet = refused()
        assertTrue(shown(sheet, app.getString(com.tools.web.hi.browser.R.string.mic_permission_description, app.getString(com.tools.web.hi.browser.R.string.browser_name))) != null)
        shown(sheet, "Not now")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.supportFragmentManager.fragments.none { it is app.dialog2.SheetFragment })
        assertEquals(null, shadowOf(app).nextStartedActivity)

        Thread.sleep(600) // the app's click debounce reads the wall clock
        shown(refused(), "Allow")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity?.action)
    }
}
