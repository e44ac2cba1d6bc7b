package com.tools.web.hi.browser.ui.web

import android.content.ClipboardManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.webkit.WebView.HitTestResult
import app.ui.binding.LongClickMenuBinding
import app.ui.binding.WebFragmentBindingImpl
import app.web.LongClickDialog
import com.tools.web.hi.browser.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWebView

/** A long press in the page: on a link its sheet opens the link in a new browser; on an image its sheet copies the image's address. */
@RunWith(RobolectricTestRunner::class)
class LongPressTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            server.BackendServer.startShared()
        }

        /** Long-presses the page where the WebView reports a [type] hit on [target]; the sheet that opens. */
        fun longPress(activity: WebViewActivity, type: Int, target: String): LongClickMenuBinding {
            val webView = (activity.binding as WebFragmentBindingImpl).webview
            shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(type, target))
            // the WebView's own long press (its engine, absent here) hands the press to the view's long-click listener
            assertTrue(shadowOf(webView).onLongClickListener.onLongClick(webView))
            ShadowLooper.idleMainLooper()
            val sheet = activity.supportFragmentManager.fragments.filterIsInstance<LongClickDialog>().single()
            Thread.sleep(600) // the app-wide 500 ms tap debounce, on the wall clock
            return sheet.binding as LongClickMenuBinding
        }
    }

    /** The texts the sheet shows, in order: the pressed address, then each shown row's label. */
    private fun shownTexts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotEmpty() }
        v is ViewGroup -> (0 until v.childCount).flatMap { shownTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** A link's sheet and an image's sheet show the pressed address and their rows' labels, no blank row (entry 2, whose event nothing observes, is not shown); "open in new tab" opens the link, "copy image address" copies the image's. */
    @Test
    fun linkOpensInNewTabAndImageAddressIsCopied() {
        val activity = BrowseTest.openBrowser("https://example.com/")
        val link = longPress(activity, HitTestResult.SRC_ANCHOR_TYPE, "https://example.com/next")
        assertEquals(listOf("https://example.com/next", "Open in new tab", "Open in private tab", "Copy link address", "Copy link text", "Share link", "Download"), shownTexts(link.root))
        val rows = (link.root as ViewGroup).let { sheet -> (0 until sheet.childCount).map { sheet.getChildAt(it) } }.filter { it.isShown && it.isClickable }
        assertTrue("no blank row", rows.all { shownTexts(it).isNotEmpty() })
        link.rowTheme.performClick() // open in new tab
        ShadowLooper.idleMainLooper()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component!!.className)
        assertEquals("https://example.com/next", opened.getStringExtra("dfsgiweht"))
        assertTrue(Screens.waitFor(2000) { activity.supportFragmentManager.fragments.none { it is LongClickDialog } })

        val image = longPress(activity, HitTestResult.IMAGE_TYPE, "https://example.com/cat.png")
        assertEquals(listOf("https://example.com/cat.png", "Open image in new tab", "Copy image address", "Save image", "Share image", "No-image mode", "Download"),
            shownTexts(image.root)) // the image's rows only: no link rows acting on the page's address
        image.rowPrivacy.performClick() // copy image address
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
        assertEquals("https://example.com/cat.png", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
