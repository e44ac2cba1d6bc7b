package com.tools.web.hi.browser.ui.switcher

import android.content.Intent
import app.state.TabManager
import app.ui.binding.SwitchBinding
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.Screens
import com.tools.web.hi.browser.ui.web.WebViewActivity
import android.os.Looper
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The tab switcher: it lists the open tabs, a tapped tab comes to the front and opens in the browser; the private side lists the private tabs. */
@RunWith(RobolectricTestRunner::class)
class SwitchTabTest {
    @Before
    fun twoTabs() {
        TabManager.tabs.clear()
        TabManager.privateTabs.clear()
        TabManager.privateMode.value = false
        TabManager.currentIndex = 0
        TabManager.addTab("https://a.example/", "Page A")
        TabManager.addTab("https://b.example/", "Page B")
    }

    @After
    fun deliverPosted() {
        ShadowLooper.idleMainLooper()
    }

    private fun openSwitcher(): SwitchTabActivity {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(SwitchTabActivity::class.java, Intent(app, SwitchTabActivity::class.java))
            .setup().visible().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    @Test
    fun tappedTabOpensInFront() {
        val activity = openSwitcher()
        assertTrue(Screens.shows(activity, "Page B"))
        (activity.binding as SwitchBinding).listView.scrollToPosition(2) // the cards fill the width, a spacer before them
        ShadowLooper.idleMainLooper()
        Screens.tap(activity, "Page A")
        assertEquals(listOf("https://a.example/", "https://b.example/"), TabManager.tabs.map { it.url })
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component!!.className)
        assertEquals(0, opened.getIntExtra("dzt4hiqt", -1))
        assertTrue(activity.isFinishing)
    }

    /** The first card tapped while another tab is current opens the first tab. */
    @Test
    fun tappedFirstTabOpensWhileAnotherIsCurrent() {
        TabManager.currentIndex = 1
        val activity = openSwitcher()
        Screens.tap(activity, "Page B")
        assertEquals(listOf("https://b.example/", "https://a.example/"), TabManager.tabs.map { it.url })
        assertEquals(0, shadowOf(activity).nextStartedActivity.getIntExtra("dzt4hiqt", -1))
    }

    /** A tab left through the address bar (the search's page opened as a new tab) opens its own page from the switcher. */
    @Test
    fun tabLeftThroughTheAddressBarOpensItsPage() {
        TabManager.tabs.clear()
        TabManager.updateTabCount() // the main screen restores the saved list: none
        val first = com.tools.web.hi.browser.ui.web.BrowseTest.openBrowser("https://a.example/")
        (first.binding as app.ui.binding.WebFragmentBindingImpl).addressBar.performClick()
        assertEquals(com.tools.web.hi.browser.ui.search.SearchActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)
        WebViewActivity.start(first, "https://b.example/", -1) // the search's page
        Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(first).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(listOf("https://b.example/", "https://a.example/"), TabManager.tabs.map { it.url })
        coveredTabOpensItsPage()
    }

    /** A tab covered by a link of its page opened in a new tab (long press, "Open in new tab") opens its own page from the switcher. */
    @Test
    fun tabCoveredByALinkOpenedInNewTabOpensItsPage() {
        TabManager.tabs.clear()
        TabManager.updateTabCount()
        val first = com.tools.web.hi.browser.ui.web.BrowseTest.openBrowser("https://a.example/")
        val sheet = com.tools.web.hi.browser.ui.web.LongPressTest.longPress(first, android.webkit.WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://b.example/")
        Screens.touch(sheet.root, "Open in new tab")
        Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(first).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(listOf("https://b.example/", "https://a.example/"), TabManager.tabs.map { it.url })
        coveredTabOpensItsPage()
    }

    /** A tab covered by a link from another app (the app running, a page showing) opens its own page from the switcher. */
    @Test
    fun tabCoveredByALinkFromAnotherAppOpensItsPage() {
        TabManager.tabs.clear()
        TabManager.updateTabCount()
        com.tools.web.hi.browser.ui.web.BrowseTest.openBrowser("https://a.example/")
        com.tools.web.hi.browser.ui.home.MainRouterTest.linkFromAnotherAppWhileRunning("https://b.example/")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(listOf("https://b.example/", "https://a.example/"), TabManager.tabs.map { it.url })
        coveredTabOpensItsPage()
    }

    /**
     * A tab covered by a link from another app while the app is in the background opens its own page from the switcher:
     * the splash ends the browser and the main screen (the system destroys them) and a new main screen opens the link.
     */
    @Test
    fun tabCoveredByALinkFromAnotherAppInTheBackgroundOpensItsPage() {
        TabManager.tabs.clear()
        TabManager.updateTabCount()
        val application = RuntimeEnvironment.getApplication()
        application.registerActivityLifecycleCallbacks(app.lifecycle.ActivityTracker()) // as in the app's main process
        val main = Robolectric.buildActivity(com.tools.web.hi.browser.ui.home.MainActivity::class.java).setup()
        while (shadowOf(application).nextStartedActivity != null) Unit
        WebViewActivity.start(main.get(), "https://a.example/", -1)
        val browser = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(application).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        main.pause().stop()
        browser.pause().stop() // Home: the app goes to the background
        assertFalse(com.tools.web.hi.browser.app.BaseApplication.isRunning())
        app.ads.MmkvCache.put(true, "agree_pp") // a returning user
        val link = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://b.example/"))
            .setClassName(application, com.tools.web.hi.browser.ui.init.InitActivity::class.java.name)
        Robolectric.buildActivity(com.tools.web.hi.browser.ui.init.InitActivity::class.java, link).create()
        assertTrue(browser.get().isFinishing && main.get().isFinishing)
        browser.destroy()
        main.destroy()
        var next = shadowOf(application).nextStartedActivity
        while (next.component!!.className != com.tools.web.hi.browser.ui.home.MainActivity::class.java.name) next = shadowOf(application).nextStartedActivity
        Robolectric.buildActivity(com.tools.web.hi.browser.ui.home.MainActivity::class.java, next).setup()
        while (next.component!!.className != WebViewActivity::class.java.name) next = shadowOf(application).nextStartedActivity
        Robolectric.buildActivity(WebViewActivity::class.java, next).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(listOf("https://b.example/", "https://a.example/"), TabManager.tabs.map { it.url })
        coveredTabOpensItsPage()
    }

    /** The covered tab (a.example, second in the list) has its state saved; its card opens it in a browser that stays on it. */
    private fun coveredTabOpensItsPage() {
        assertTrue(Screens.waitFor(3000) { TabManager.getStateBundle(1)?.getBundle("STATE.cache") != null })
        val switcher = openSwitcher()
        (switcher.binding as SwitchBinding).listView.scrollToPosition(2)
        ShadowLooper.idleMainLooper()
        Thread.sleep(600) // the app-wide tap debounce reads the wall clock
        Screens.tap(switcher, TabManager.tabs[1].title)
        val browser = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(switcher).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertFalse(browser.isFinishing)
        assertEquals("https://a.example/", browser.currentUrl)
    }

    /**
     * The first card (Page B's, after the list's leading spacer) and its close button show whole as the switcher
     * opens; after the card is closed (its close button touched), the back key leaves the switcher.
     */
    @Test
    fun backLeavesAfterACardIsClosed() {
        val activity = openSwitcher()
        val list = (activity.binding as SwitchBinding).listView
        val card = androidx.databinding.DataBindingUtil.getBinding<app.ui.binding.SwitchPageItemBinding>(list.findViewHolderForAdapterPosition(1)!!.itemView)!!
        val screen = Screens.bounds(list)
        assertTrue("card ${Screens.bounds(card.contentLayout)}, close ${Screens.bounds(card.overlayView)} on $screen",
            screen.contains(Screens.bounds(card.contentLayout)) && screen.contains(Screens.bounds(card.overlayView)))
        Screens.touch(card.overlayView)
        assertEquals(listOf("https://a.example/"), TabManager.tabs.map { it.url })
        assertTrue(Screens.runUntil(3000) { !list.itemAnimator!!.isRunning })
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun privateSideListsPrivateTabs() {
        TabManager.switchMode(true)
        TabManager.addTab("https://secret.example/", "Secret")
        TabManager.switchMode(false)
        val activity = openSwitcher()
        assertFalse(Screens.shows(activity, "Secret"))
        assertTrue(Screens.shows(activity, activity.getString(R.string.tab_switch_tabs)))
        Screens.tap(activity, activity.getString(R.string.tools_private_mode)) // the private side's label
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the list's change animations
        assertTrue(TabManager.isPrivateMode())
        assertTrue(Screens.waitFor(3000) { Screens.shows(activity, "Secret") })
        assertFalse(Screens.shows(activity, "Page A"))
    }
}
