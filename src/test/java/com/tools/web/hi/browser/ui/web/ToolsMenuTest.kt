package com.tools.web.hi.browser.ui.web

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import app.ads.MmkvCache
import app.dialog2.ActionDialog
import app.state.TabManager
import app.ui.binding.ToolsDialogBinding
import app.ui.binding.WebFragmentBindingImpl
import app.web.ToolsDialogFragment
import com.tools.web.hi.browser.Screens
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.SiteSteps
import com.tools.web.hi.browser.ui.history.HistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWebView
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Robolectric's WebView finds nothing: this one notes the find calls and answers each search with two matches. */
@Implements(WebView::class)
class FindingWebView : ShadowWebView() {
    val calls = mutableListOf<String>()
    private var listener: WebView.FindListener? = null
    @Implementation protected fun setFindListener(l: WebView.FindListener?) { listener = l }
    @Implementation protected fun findAllAsync(find: String) { calls += "find $find"; listener?.onFindResultReceived(0, 2, true) }
    @Implementation protected fun findNext(forward: Boolean) { calls += "next $forward"; listener?.onFindResultReceived(1, 2, true) }
    @Implementation protected fun clearMatches() { calls += "clear" }
}

/** The browser's tools menu: "add bookmark" saves the page shown, "history" opens the history; the menu closes after each. */
@RunWith(RobolectricTestRunner::class)
class ToolsMenuTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            server.BackendServer.startShared()
        }
    }

    private fun openMenu(activity: WebViewActivity): ToolsDialogFragment {
        Thread.sleep(600) // the app-wide 500 ms tap debounce, on the wall clock
        (activity.binding as WebFragmentBindingImpl).menuButton.performClick()
        ShadowLooper.idleMainLooper()
        return activity.supportFragmentManager.fragments.filterIsInstance<ToolsDialogFragment>().single()
    }

    /** The shown texts of [v] and the views inside it. */
    private fun label(v: View): String = when {
        !v.isShown -> ""
        v is TextView -> v.text.toString()
        v is ViewGroup -> (0 until v.childCount).joinToString("") { label(v.getChildAt(it)) }
        else -> ""
    }

    /** Whether [v] or a view inside it shows an image: an image view's, or a text's icon above it. */
    private fun icon(v: View): Boolean = v.isShown && when (v) {
        is android.widget.ImageView -> v.drawable != null
        is TextView -> v.compoundDrawables[1] != null
        is ViewGroup -> (0 until v.childCount).any { icon(v.getChildAt(it)) }
        else -> false
    }

    /** Every entry of the menu shows its label, and each cell of the top row an icon. "Block ads" asks first; its "Turn on" turns ad blocking on (the switch, the stored setting, the toast); a second tap turns it off at once. */
    @Test
    fun entriesShowLabelsAndBlockAds() {
        val activity = BrowseTest.openBrowser("https://example.org/")
        val b = openMenu(activity).binding as ToolsDialogBinding
        assertEquals(
            listOf("Bookmarks", "History", "Share", "Add bookmark", "Block ads", "Private mode", "Find in page", "Settings", "Cancel"),
            listOf(b.secondRow, b.thirdRow, b.fourthRow, b.firstRow, b.firstToggleRow, b.secondToggleRow, b.firstPanel, b.secondPanel, b.secondLabel).map { label(it) })
        assertEquals(listOf(true, true, true, true), listOf(b.secondRow, b.thirdRow, b.fourthRow, b.firstRow).map { icon(it) })

        Thread.sleep(600)
        b.firstToggleRow.performClick()
        ShadowLooper.idleMainLooper()
        val ask = activity.supportFragmentManager.fragments.filterIsInstance<ActionDialog>().single()
        assertEquals("Turn on", ask.binding!!.btnConfirm.text.toString())
        Thread.sleep(600)
        ask.binding!!.btnConfirm.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(b.firstSwitch.isChecked)
        assertTrue(MmkvCache.getBoolean("KEY_AD_BLOCK", false))
        assertEquals(activity.getString(com.tools.web.hi.browser.R.string.ad_block_turned_on), ShadowToast.getTextOfLatestToast())

        Thread.sleep(600)
        b.firstToggleRow.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(b.firstSwitch.isChecked)
        assertFalse(MmkvCache.getBoolean("KEY_AD_BLOCK", true))
    }

    @Test
    fun addsBookmarkAndOpensHistory() {
        val activity = BrowseTest.openBrowser("https://example.com/")
        var menu = openMenu(activity)
        Thread.sleep(600)
        menu.binding.firstRow.performClick() // add bookmark
        val dao = BrowserDB.database().bookmarkDao
        assertTrue(Screens.waitFor(5000) { !menu.isAdded })
        assertTrue(Screens.waitFor(5000) { var saved = false; SiteSteps.onIo { saved = dao.findByUrl("https://example.com/") != null }; saved })

        menu = openMenu(activity)
        Thread.sleep(600)
        (menu.binding as ToolsDialogBinding).thirdRow.performClick() // history
        ShadowLooper.idleMainLooper()
        assertEquals(HistoryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(Screens.waitFor(3000) { !menu.isAdded })
    }

    /** "Share" hands the page's address to the system's chooser; the private-mode switch reopens the page in a private tab. */
    @Test
    fun sharesAndGoesPrivate() {
        val activity = BrowseTest.openBrowser("https://example.com/")
        val menu = openMenu(activity)
        Thread.sleep(600)
        (menu.binding as ToolsDialogBinding).fourthRow.performClick() // share
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("https://example.com/", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        Thread.sleep(600)
        (menu.binding as ToolsDialogBinding).secondToggleRow.performClick() // private mode
        assertTrue(TabManager.isPrivateMode())
        assertEquals(activity.getString(com.tools.web.hi.browser.R.string.private_mode_on), ShadowToast.getTextOfLatestToast())
        val reopen = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, reopen.component!!.className)
        Robolectric.buildActivity(WebViewActivity::class.java, reopen).setup()
        assertTrue("${TabManager.privateTabs.map { it.url }}", Screens.runUntil(3000) { TabManager.privateTabs.map { it.url } == listOf("https://example.com/") })
        assertTrue(Screens.waitFor(3000) { !menu.isAdded })
        TabManager.switchMode(false) // TabManager outlives the test
    }

    /** "Find in page" opens the find bar with the keyboard on its field; what is typed is searched in the page, whose match count the bar shows; next and close act on the page. */
    @Test
    @Config(shadows = [FindingWebView::class])
    fun findsInPage() {
        val activity = BrowseTest.openBrowser("https://example.com/")
        val menu = openMenu(activity)
        Thread.sleep(600)
        (menu.binding as ToolsDialogBinding).firstPanel.performClick() // find in page
        ShadowLooper.idleMainLooper()
        assertTrue(Screens.waitFor(3000) { !menu.isAdded })
        val b = activity.binding as WebFragmentBindingImpl
        assertEquals(View.VISIBLE, b.findToolbar.visibility)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) // a frame: the bar is laid out
        val field = IntArray(2).also { b.findQuery.getLocationInWindow(it) }
        val bar = IntArray(2).also { b.findToolbar.getLocationInWindow(it) }
        assertTrue("the find field lies whole in the bar, below its top padding",
            field[1] >= bar[1] + b.findToolbar.paddingTop && field[1] + b.findQuery.height <= bar[1] + b.findToolbar.height && b.findQuery.height >= b.findQuery.lineHeight)
        assertTrue(b.findQuery.hasFocus())
        val page = Shadow.extract<FindingWebView>(b.webview)
        b.findQuery.setText("domain")
        ShadowLooper.idleMainLooper()
        assertEquals("find domain", page.calls.last())
        assertEquals("1/2", b.tvQueryMatches.text.toString())
        Thread.sleep(600)
        b.findNext.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("next true", page.calls.last())
        assertEquals("2/2", b.tvQueryMatches.text.toString())
        Thread.sleep(600)
        b.findClearButton.performClick() // close
        ShadowLooper.idleMainLooper()
        assertEquals("clear", page.calls.last())
        assertTrue(b.findToolbar.visibility != View.VISIBLE)
    }
}
