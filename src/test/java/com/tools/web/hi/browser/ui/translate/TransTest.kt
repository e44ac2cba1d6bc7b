package com.tools.web.hi.browser.ui.translate

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.speech.tts.TextToSpeech
import android.view.View
import app.ads.AdManager
import app.ads.MmkvCache
import app.billing.AnalyticsTracker
import app.news.sync.TranslateHelper
import com.tools.web.hi.browser.AppDriver
import com.tools.web.hi.browser.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

/** Text translation (job 39): typed text is translated by the Google-translate address (or a VIP user's AI), kept in the history cache, read aloud. */
@RunWith(RobolectricTestRunner::class)
class TransTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            server.BackendServer.startShared()
        }
    }

    /** Whether the device's active network reaches the internet (here: the back-end stand-in). */
    private fun online(connected: Boolean) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        if (connected) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** Lets the main looper's clock run (the screen keeps its progress up for 2 s) while the back end answers. */
    @Test
    fun typedTextIsTranslatedCachedAndReadAloud() {
        val app = RuntimeEnvironment.getApplication()
        online(true)
        val screen = Robolectric.buildActivity(TransActivity::class.java, Intent(app, TransActivity::class.java)).setup().get()
        screen.binding.inputText.setText("hello world")
        screen.binding.translateLayout.performClick()
        assertTrue("shows ${AppDriver.visibleTexts(screen)}", Screens.passTime(8000) { Screens.shows(screen, "hola mundo") })

        // The same text again without a network: the answer comes from the translation history.
        online(false)
        screen.viewModel.resetState()
        screen.binding.inputText.setText("hello world")
        Screens.passTime(600) { false }
        screen.binding.translateLayout.performClick()
        assertTrue("shows ${AppDriver.visibleTexts(screen)}", Screens.passTime(8000) { screen.viewModel.getModeState().value == 2 })
        assertTrue(Screens.shows(screen, "hola mundo"))

        Thread.sleep(600) // clicks share one 500 ms debounce, on the wall clock
        Screens.touch(bound(screen).iconClear) // the read-aloud button beside the translation
        // The speech engine starts (on a device it reports this itself), and the pending text is spoken.
        shadowOf(AnalyticsTracker.textToSpeech).onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals("hola mundo", shadowOf(AnalyticsTracker.textToSpeech).lastSpokenText)
    }

    /** The screen's binding, with the views under the names its click and show bindings use. */
    private fun bound(screen: TransActivity) = screen.binding as app.ui.binding.TranslateFragmentBinding

    /**
     * Each icon does what it shows: the arrow beside the target language opens the language list (with the target
     * language to pick), the back arrow leaves the screen.
     */
    @Test
    fun targetArrowPicksTheLanguageAndBackLeaves() {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(TransActivity::class.java, Intent(app, TransActivity::class.java)).setup().get()
        Screens.passTime(600) { false }
        val target = Screens.find(screen.window.decorView, TranslateHelper.getLanguageName(TranslateHelper.targetLanguage))
        val bar = target.parent as android.view.ViewGroup
        Screens.touch(bar.getChildAt(bar.indexOfChild(target) + 1)) // the arrow beside the target language
        val picker = Screens.nextStarted()
        assertEquals(LanguageSelectActivity::class.java.name, picker?.component?.className)
        assertEquals(false, picker!!.getBooleanExtra("uwrqwhweer", true)) // the target side

        Thread.sleep(600) // clicks share one 500 ms debounce, on the wall clock
        Screens.touch(screen.binding.ivBack)
        assertTrue(Screens.passTime(3000) { screen.isFinishing })
    }

    /** The swap button exchanges the pair: English to Spanish becomes Spanish to English. */
    @Test
    fun swapExchangesTheLanguages() {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(TransActivity::class.java, Intent(app, TransActivity::class.java)).setup().get()
        val from = TranslateHelper.sourceLanguage
        val to = TranslateHelper.targetLanguage
        screen.binding.swapText.performClick()
        try {
            assertEquals(listOf(to, from), listOf(TranslateHelper.sourceLanguage, TranslateHelper.targetLanguage))
            assertEquals(TranslateHelper.getLanguageName(to), screen.viewModel.getLangFrom().value)
            assertEquals(TranslateHelper.getLanguageName(from), screen.viewModel.getLangTo().value)
        } finally { // the helper keeps the pair in memory for the next tests of this JVM
            TranslateHelper.setSourceLanguage(from)
            TranslateHelper.setTargetLanguage(to)
        }
    }

    /** A VIP user's AI switch (the settings icon) has the text translated by the back end's AI (ask), which the app counts. */
    @Test
    fun vipAiSwitchTranslatesWithTheAi() {
        val app = RuntimeEnvironment.getApplication()
        online(true)
        MmkvCache.put(1, "USER_LEVEL")
        val screen = Robolectric.buildActivity(TransActivity::class.java, Intent(app, TransActivity::class.java)).setup().get()
        screen.binding.inputText.setText("good morning friend")
        Screens.passTime(600) { false }
        Screens.touch(bound(screen).iconSettings) // the AI engine row's button, shown once there is text
        assertTrue(screen.viewModel.getFeatureEnabled().value!!)
        val aiSwitch = bound(screen).switchToggle // the AI engine row's switch
        assertTrue(Screens.passTime(500) { aiSwitch.isChecked })
        Thread.sleep(600) // clicks share one 500 ms debounce, on the wall clock
        screen.binding.translateLayout.performClick()
        assertTrue("shows ${AppDriver.visibleTexts(screen)}", Screens.passTime(8000) { Screens.shows(screen, "buenos días amigo") })
        assertEquals(1, MmkvCache.getInt("nzgrekjthles", 0))
    }

    /**
     * The screen's banner (HB_Trans_txt_banner): resumed, the screen refreshes it every 20 s; a user who is not VIP sees
     * the ad (the stand-in's placeholder) in the banner container once one has loaded, a VIP sees none.
     */
    @Test
    fun bannerShowsToNonVipOnly() {
        val application = RuntimeEnvironment.getApplication()
        application.registerActivityLifecycleCallbacks(app.lifecycle.ActivityTracker())
        AdManager.initAds(application, "application")
        Robolectric.buildActivity(android.app.Activity::class.java).setup() // the app in front asks for its placements
        assertTrue(Screens.waitFor(15000) { AdManager.findGroup("HB_Trans_txt_banner") != null })
        MmkvCache.put(1, "USER_LEVEL")
        val vip = Robolectric.buildActivity(TransActivity::class.java, Intent(application, TransActivity::class.java)).setup()
        Screens.runUntil(25000) { false } // past the screen's 20 s refresh
        assertEquals(View.GONE, vip.get().binding.flBanner.visibility)
        assertEquals(0, vip.get().binding.flBanner.childCount)
        vip.pause().stop().destroy()

        MmkvCache.put(0, "USER_LEVEL")
        val screen = Robolectric.buildActivity(TransActivity::class.java, Intent(application, TransActivity::class.java)).setup().get()
        val banner = screen.binding.flBanner
        assertTrue(Screens.runUntil(45000) { banner.visibility == View.VISIBLE && banner.childCount > 0 })
        assertNotNull(screen.bannerAd)
    }
}
