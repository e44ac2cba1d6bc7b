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

/** Conversation translation (job 40): a side's microphone hears a sentence, which shows translated in the chat. */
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

        screen.binding.copyButton.performClick() // the source side's microphone (action 5)
        val listen = shadowOf(screen).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listen.intent.action)
        shadowOf(screen).receiveResult(listen.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("good morning friend")))
        assertTrue("shows ${AppDriver.visibleTexts(screen)}", Screens.passTime(8000) { Screens.shows(screen, "buenos días amigo") })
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
}
