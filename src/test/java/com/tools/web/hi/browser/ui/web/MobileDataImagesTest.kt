package com.tools.web.hi.browser.ui.web

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.webkit.WebView.HitTestResult
import app.ads.MmkvCache
import app.components.AppComponents
import app.ui.binding.WebFragmentBindingImpl
import com.tools.web.hi.browser.Screens
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.receiver.NetworkReceiver
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkInfo

/** With "no images" chosen (in an image's long-press sheet), the page shown loads no images once the phone is on mobile data, and loads them on Wi-Fi. */
@RunWith(RobolectricTestRunner::class)
class MobileDataImagesTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            server.BackendServer.startShared()
        }
    }

    private fun networkBecomes(type: Int) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED))
        app.sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun imagesBlockedOnMobileDataOnly() {
        val activity = BrowseTest.openBrowser("https://example.com/")
        LongPressTest.longPress(activity, HitTestResult.IMAGE_TYPE, "https://example.com/cat.png").rowLanguage.performClick() // no images
        assertTrue(MmkvCache.getBoolean("block_network_image", false))
        val application = RuntimeEnvironment.getApplication()
        // The app registers its network receiver in its deferred start-up, which BaseApplication runs in the app's
        // own process only: under Robolectric the process (/proc/self/cmdline) is the JVM's, so it is run here.
        Thread { runBlocking { AppComponents.initAsync(application as BaseApplication) } }.start()
        assertTrue(Screens.waitFor(20000) { shadowOf(application).registeredReceivers.any { it.broadcastReceiver is NetworkReceiver } })
        val settings = (activity.binding as WebFragmentBindingImpl).webview.settings
        networkBecomes(ConnectivityManager.TYPE_WIFI)
        assertFalse(settings.blockNetworkImage)
        networkBecomes(ConnectivityManager.TYPE_MOBILE)
        assertTrue(settings.blockNetworkImage)
    }
}
