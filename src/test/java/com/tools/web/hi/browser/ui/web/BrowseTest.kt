package com.tools.web.hi.browser.ui.web

import android.content.Intent
import app.state.TabManager
import app.ui.binding.WebFragmentBinding2
import com.tools.web.hi.browser.ui.home.MainActivity
import com.tools.web.hi.browser.ui.search.SearchActivity
import com.tools.web.hi.browser.ui.switcher.SwitchTabActivity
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
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/** The browser screen: an address opens in the page and the tab in use records it; the toolbar's buttons run their actions. */
@RunWith(RobolectricTestRunner::class)
class BrowseTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            server.BackendServer.startShared()
        }

        /** Starts the app's main screen, then the browser on [url] as the app starts it (no saved tab). */
        fun openBrowser(url: String): WebViewActivity {
            val app = RuntimeEnvironment.getApplication()
            // the main screen starts but stays behind the browser: its window is never shown (laid out)
            val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java))
                .create().start().postCreate(null).resume().get()
            while (shadowOf(app).nextStartedActivity != null) Unit
            WebViewActivity.start(main, url, -1)
            val intent = shadowOf(app).nextStartedActivity
            val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            return activity
        }
    }

    @Test
    fun pageOpensAndTheTabRecordsIt() {
        val activity = openBrowser("example.com")
        val binding = activity.binding as WebFragmentBinding2
        assertEquals("https://example.com", shadowOf(binding.webview).lastLoadedUrl)
        assertEquals("https://example.com", binding.titleView.text.toString())
        assertEquals("example.com", TabManager.currentTab!!.url)
    }

    @Test
    fun toolbarButtonsRunTheirActions() {
        val activity = openBrowser("https://example.com/")
        val binding = activity.binding as WebFragmentBinding2
        val app = RuntimeEnvironment.getApplication()
        while (shadowOf(app).nextStartedActivity != null) Unit

        binding.tabsButton.performClick()
        assertEquals(SwitchTabActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertNotNull(TabManager.currentTab!!.getThumbnail()) // the switcher's card shows the page
        Thread.sleep(600) // the toolbar's clicks share one 500 ms debounce, on the wall clock
        binding.addressBar.performClick()
        val search = shadowOf(activity).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, search.component!!.className)
        Thread.sleep(600)
        binding.menuButton.performClick()
        ShadowLooper.idleMainLooper()
        assertNotNull(activity.supportFragmentManager.fragments.firstOrNull { it is app.web.ToolsDialogFragment })
        Thread.sleep(600)
        binding.qrButton.performClick() // the home button (WebMenuAction 2)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
