package com.tools.web.hi.browser.ui.web

import android.app.Activity
import android.content.Intent
import android.view.View
import android.net.Uri
import android.net.http.SslCertificate
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import app.dialogs.ConfirmDialog
import app.state.TabManager
import app.ui.binding.WebFragmentBindingImpl
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.Screens
import com.tools.web.hi.browser.ui.home.MainActivity
import com.tools.web.hi.browser.ui.search.SearchActivity
import com.tools.web.hi.browser.ui.switcher.SwitchTabActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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

/** The browser screen: an address opens in the page and the tab in use records it (kept when the main screen reloads the tabs); the toolbar's buttons run their actions. */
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
        val binding = activity.binding as WebFragmentBindingImpl
        assertEquals("https://example.com", shadowOf(binding.webview).lastLoadedUrl)
        assertEquals("https://example.com", binding.titleView.text.toString())
        assertEquals("example.com", TabManager.currentTab!!.url)
        assertNull("nothing is drawn under the page", (binding.webview.parent as View).background)
        // the main screen made again reloads the tabs from storage: the first tab still holds the page
        Robolectric.buildActivity(MainActivity::class.java, Intent(activity, MainActivity::class.java)).create()
        assertEquals(listOf("example.com"), TabManager.tabs.map { it.url })
    }

    @Test
    fun toolbarButtonsRunTheirActions() {
        val activity = openBrowser("https://example.com/")
        val binding = activity.binding as WebFragmentBindingImpl
        val app = RuntimeEnvironment.getApplication()
        while (shadowOf(app).nextStartedActivity != null) Unit
        // every toolbar button takes room on the screen (back, address, reload, forward, downloads, home, tabs, menu)
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        for (button in listOf(binding.homeButton, binding.addressBar, binding.trailingButton, binding.mboundView1, binding.ivStat,
                binding.qrButton, binding.tabsButton, binding.menuButton)) {
            assertTrue(button.isShown && button.width > 0 && button.height > 0)
        }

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

    /** A certificate error asks first, with a warning that names the app and the error; "continue" lets the waiting page through, and later errors of that host pass at once. */
    @Test
    fun certificateErrorAsksFirst() {
        val activity = openBrowser("https://example.com/")
        val webView = (activity.binding as WebFragmentBindingImpl).webview
        val client = shadowOf(webView).webViewClient
        var proceeded = 0
        val handler = object : SslErrorHandler() { override fun proceed() { proceeded++ } }
        val error = SslError(SslError.SSL_UNTRUSTED, SslCertificate("example.com", "Unknown CA", "", ""), "https://example.com/")
        client.onReceivedSslError(webView, handler, error)
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single()
        val shown = dialog.requireDialog().window!!.decorView
        for (text in listOf("Hi Browser cannot verify this site's security certificate.", "The certificate is not from a trusted authority.", "Continue anyway"))
            assertNotNull(text, Screens.find(shown, text))
        assertEquals(0, proceeded)
        Thread.sleep(600) // the app-wide tap debounce reads the wall clock
        Screens.touch(shown, "Continue anyway")
        ShadowLooper.idleMainLooper()
        assertEquals(1, proceeded)
        client.onReceivedSslError(webView, handler, error)
        assertEquals(2, proceeded)
    }

    /** A page's file input opens the system's file picker; the file picked is handed back to the page. */
    @Test
    fun fileChooserHandsThePickBack() {
        val activity = openBrowser("https://example.com/")
        val webView = (activity.binding as WebFragmentBindingImpl).webview
        var picked: Array<Uri>? = null
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("*/*")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
        }
        assertTrue(shadowOf(webView).webChromeClient!!.onShowFileChooser(webView, ValueCallback { picked = it }, params))
        val chooser = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        val file = Uri.parse("content://media/external/file/7")
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(file))
        assertEquals(listOf(file), picked?.toList())
    }

    /** A page asking for the location is not answered at once when the app holds fine location: the user is asked, and "OK" allows it. */
    @Test
    fun locationRequestAsksTheUserFirst() {
        val activity = openBrowser("https://example.com/")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        val answers = mutableListOf<Boolean>()
        val webView = (activity.binding as WebFragmentBindingImpl).webview
        shadowOf(webView).webChromeClient!!.onGeolocationPermissionsShowPrompt("https://example.com/",
            android.webkit.GeolocationPermissions.Callback { _, allow, _ -> answers += allow })
        assertEquals(emptyList<Boolean>(), answers)
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(true), answers)
    }

    /**
     * One video found on the page, downloaded before: the download button checks it against the downloads
     * (LoadFirstItemCoroutine) and shows SnifferDialogCoroutine's message instead of downloading it again.
     */
    @Test
    fun singleFoundVideoDownloadedBeforeIsNotDownloadedAgain() {
        com.tools.web.hi.browser.Screens.storageGranted()
        val page = "https://videos.example/one"
        val browser = openBrowser(page)
        val video = "https://cdn.videos.example/one.mp4"
        val dao = com.tools.web.hi.browser.db.BrowserDB.getInstance().getDownloadDao()
        com.tools.web.hi.browser.ui.SiteSteps.onIo { dao.insertTask(app.core2.MediaItem().apply { url = video; fileName = "one.mp4" }) }
        // the page's sniffer reports the video; its entry's file name is what the download row was saved as
        app.history.storage.DownloadManager.submit(video, page, app.history.storage.MediaEntry().apply { title = "one"; referer = "one.mp4"; mimeType = "mp4" })
        assertTrue(com.tools.web.hi.browser.Screens.runUntil(2000) { (browser.viewModel.getMatchTotal().value ?: 0) >= 1 })
        (browser.binding as WebFragmentBindingImpl).llDownload.performClick()
        assertTrue(com.tools.web.hi.browser.Screens.waitFor(3000) {
            org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == browser.getString(R.string.video_not_downloadable)
        })
    }

    /** The toolbar at the top (back, the address, reload) starts below the status bar, which the screen keeps free. */
    @Test
    fun toolbarSitsBelowTheStatusBar() {
        val activity = openBrowser("https://example.org/")
        val row = (activity.binding as WebFragmentBindingImpl).addressBar.parent as View
        val status = app.billing2.AppUtils.getStatusBarHeight()
        val rowAt = IntArray(2).also { row.getLocationInWindow(it) }
        val screenAt = IntArray(2).also { activity.findViewById<View>(android.R.id.content).getLocationInWindow(it) }
        assertTrue("status bar $status", status > 0 && row.isShown)
        assertEquals(status, rowAt[1] - screenAt[1])
    }
}
