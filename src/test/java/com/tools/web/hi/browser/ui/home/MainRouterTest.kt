package com.tools.web.hi.browser.ui.home

import android.app.Activity
import android.content.Intent
import app.ads.MmkvCache
import app.state.TabManager
import com.tools.web.hi.browser.AppDriver
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.init.InitActivity
import com.tools.web.hi.browser.ui.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The main screen's router: the widget and push modes (INTENT_MODE) open their screens; what other apps and
 * launcher shortcuts hand to the app (a shared text, a shortcut's page) opens through the splash (a PDF: PdfJobTest).
 */
@RunWith(RobolectricTestRunner::class)
class MainRouterTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            server.BackendServer.startShared()
        }

        /**
         * Another app hands [url] to the running app (a returning user's): the splash opens it and finishes, the system
         * destroys the finished splash, and the browser it started comes up.
         */
        fun linkFromAnotherAppWhileRunning(url: String) {
            MmkvCache.put(true, "agree_pp")
            com.tools.web.hi.browser.app.BaseApplication.setRunning(true)
            val app = RuntimeEnvironment.getApplication()
            val link = Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)).setClassName(app, InitActivity::class.java.name)
            val splash = Robolectric.buildActivity(InitActivity::class.java, link).create()
            assertTrue(splash.get().isFinishing)
            val opened = shadowOf(app).nextStartedActivity
            splash.destroy()
            Robolectric.buildActivity(WebViewActivity::class.java, opened).setup()
        }
    }

    private fun startedFor(mode: Int): List<String> {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, MainActivity::class.java).putExtra("INTENT_MODE", mode)
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val names = ArrayList<String>()
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            next.component?.className?.let { names.add(it) }
        }
        return names
    }

    @Test
    fun modesOpenTheirScreens() {
        val expected = mapOf(
            106 to "com.tools.web.hi.browser.ui.search.SearchActivity",
            107 to "com.tools.web.hi.browser.ui.home.MeActivity",
            113 to "com.tools.web.hi.browser.ui.ai.FenvaBexActivity",
            101 to "com.tools.web.hi.browser.ui.download.DownloadActivity",
            112 to "com.tools.web.hi.browser.ui.weather.WeatherActivity",
            114 to "com.tools.web.hi.browser.ui.translate.TransActivity",
        )
        for ((mode, screen) in expected) {
            val started = startedFor(mode)
            assertTrue("mode $mode started $started", started.contains(screen))
        }
    }

    /** A returning user's app started on [intent] (the app's activity tracker runs, as in its main process). */
    private fun launchedWith(intent: Intent): Activity {
        val app = RuntimeEnvironment.getApplication()
        MmkvCache.put(false, "kusdasdqikuvvasdhkqwfdfaqusdvds")
        MmkvCache.put(true, "agree_pp")
        app.registerActivityLifecycleCallbacks(_root_ide_package_.app.lifecycle.ActivityTracker())
        return AppDriver(app).launch(intent.setClassName(app, "com.tools.web.hi.browser.ui.init.InitActivity"), 6000)
    }

    @Test
    fun sharedTextOpensItsLink() {
        val shared = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "look at https://example.org/page now")
        val shown = launchedWith(shared)
        assertEquals(WebViewActivity::class.java, shown.javaClass)
        assertTrue(AppDriver.visibleTexts(shown).contains("https://example.org/page"))
    }

    /**
     * A returning user who copies a link in another app is offered it when the main screen resumes (not on the
     * resume of the start itself, whose intent suppresses one check); OK opens it in the browser.
     */
    @Test
    fun copiedLinkIsOfferedOnResume() {
        val app = RuntimeEnvironment.getApplication()
        MmkvCache.put(2, "KEY_START_APP_COUNT")
        app.registerActivityLifecycleCallbacks(_root_ide_package_.app.lifecycle.ActivityTracker())
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        val main = controller.get()
        while (shadowOf(app).nextStartedActivity != null) Unit
        com.tools.web.hi.browser.Screens.runUntil(300) { false }
        controller.pause().stop()
        _root_ide_package_.app.callbacks.ClipboardHelper.copy("see https://copied.example/page")
        controller.restart().resume()
        val shown = { main.supportFragmentManager.fragments.filterIsInstance<app.dialog2.MessageDialog>().firstOrNull { it.isAdded } }
        assertTrue(com.tools.web.hi.browser.Screens.runUntil(3000) { shown() != null })
        val prompt = shown()!!
        assertEquals("https://copied.example/page", prompt.binding!!.subtitleText.text.toString())
        Thread.sleep(600) // the app-wide tap debounce reads the wall clock
        prompt.binding!!.btnOk.performClick()
        com.tools.web.hi.browser.Screens.runUntil(500) { false }
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component!!.className)
        assertEquals("https://copied.example/page", opened.getStringExtra("dfsgiweht"))

        // the next return with another copied link is offered that one
        prompt.dismissAllowingStateLoss()
        controller.pause().stop()
        _root_ide_package_.app.callbacks.ClipboardHelper.copy("see https://copied.example/next")
        controller.restart().resume()
        assertTrue(com.tools.web.hi.browser.Screens.runUntil(3000) { shown()?.binding?.subtitleText?.text?.toString() == "https://copied.example/next" })
    }

    /** A link handed over by another app opens as a tab of its own: the returning user's tab keeps its page. */
    @Test
    fun linkFromAnotherAppIsItsOwnTab() {
        TabManager.tabs.clear()
        TabManager.currentIndex = 0
        TabManager.addTab("https://first.example/", "First")
        val app = RuntimeEnvironment.getApplication()
        // the main screen as the splash starts it with the link (InitViewModel: KEY_INTENT_URL)
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)
            .putExtra("kusdasdikuvvhkqwfdfausdvds", true).putExtra("KEY_INTENT_URL", "https://example.org/other")).setup()
        var opened = shadowOf(app).nextStartedActivity
        while (opened != null && opened.component?.className != WebViewActivity::class.java.name) opened = shadowOf(app).nextStartedActivity
        Robolectric.buildActivity(WebViewActivity::class.java, opened!!).setup()
        com.tools.web.hi.browser.Screens.runUntil(500) { false }
        assertEquals(listOf("https://example.org/other", "https://first.example/"), TabManager.tabs.map { it.url })
    }

    /**
     * Two links from another app while the app runs each open in a tab of their own; the app keeps running after each
     * finished splash is destroyed (as the system destroys it) and its entrance animation's time has passed.
     */
    @Test
    fun linksFromAnotherAppWhileRunningAreTheirOwnTabs() {
        TabManager.tabs.clear()
        TabManager.currentIndex = 0
        TabManager.addTab("https://first.example/", "First")
        for (url in listOf("https://example.org/one", "https://example.org/two")) {
            linkFromAnotherAppWhileRunning(url)
            com.tools.web.hi.browser.Screens.runUntil(3000) { false } // past the splash's entrance (2.2 s)
        }
        // the first tab stays (an earlier test's page, still open in this JVM, may load into it)
        assertEquals(listOf("https://example.org/two", "https://example.org/one"), TabManager.tabs.map { it.url }.take(2))
        assertEquals(3, TabManager.tabs.size)
    }

    /** The home header's search box opens the search screen, and the main screen stays. */
    @Test
    fun homeSearchBoxOpensSearch() {
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        while (shadowOf(app).nextStartedActivity != null) Unit
        fun all(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
            fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        val home = all(main.supportFragmentManager).filterIsInstance<com.tools.web.hi.browser.ui.home.tabs.HomeFragment>().single()
        (home.binding as app.ui.binding.FragmentTabHomeBinding).bottomBarSearch.performClick()
        assertEquals(com.tools.web.hi.browser.ui.search.SearchActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(!main.isFinishing)
    }

    /** The main screen shows its five tabs, each labelled, in a bar at the bottom, and the home tab's search box with its hint. */
    @Test
    fun tabBarAndSearchBoxShow() {
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().visible().get()
        com.tools.web.hi.browser.Screens.runUntil(500) { false }
        val bar = main.binding.toolbarInclude
        val labels = listOf(bar.tvHome to R.string.home_tab_home, bar.tvFile to R.string.shortcut_files,
            bar.tvShort to R.string.feature_shorts, bar.tvAi to R.string.home_tab_ai, bar.tvMe to R.string.home_tab_me)
        for ((label, text) in labels) {
            assertEquals(app.getString(text), label.text.toString())
            assertTrue("${label.text} shown", label.isShown && label.width > 0 && label.height > 0)
        }
        val screen = bar.rootView.parent as android.view.View
        assertEquals(screen.height, bar.rootView.bottom)
        val home = main.supportFragmentManager.fragments.filterIsInstance<com.tools.web.hi.browser.ui.home.tabs.HomeFragment>().single()
        val box = com.tools.web.hi.browser.ui.home.tabs.HomeFragment.requireBinding(home).bottomBarSearch
        assertTrue(box.isShown && box.width > 0 && box.height > 0)
        assertEquals(app.getString(R.string.search_hint), (box.getChildAt(0) as android.widget.TextView).hint.toString())
    }

    @Test
    fun shortcutOpensItsPage() {
        val shown = launchedWith(Intent().putExtra("shortcut_url", "https://example.net/"))
        assertEquals(WebViewActivity::class.java, shown.javaClass)
        assertTrue(AppDriver.visibleTexts(shown).contains("https://example.net/"))
    }
}
