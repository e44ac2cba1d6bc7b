package com.tools.web.hi.browser.ui.download

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import app.dialog.listener.DetectDialogFragment
import app.download2.DownloadHelper
import app.history.storage.DownloadManager
import app.history.storage.MediaEntry
import app.ui.binding.WebFragmentBinding2
import com.tools.web.hi.browser.Screens
import com.tools.web.hi.browser.ui.home.MainActivity
import com.tools.web.hi.browser.ui.web.WebViewActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowStatFs
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

/** Detect videos: the videos found on the open page are offered by the browser's download button, and the checked ones download. */
@RunWith(RobolectricTestRunner::class)
class DetectVideosTest {
    @Test
    fun detectedVideosAreOfferedAndDownloaded() {
        server.BackendServer.startShared()
        DownloadTest.startEngine()
        Screens.storageGranted()
        // A connected network with internet access (Robolectric's default one reports no capabilities).
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        val ctx = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(ctx, MainActivity::class.java)).setup().get()
        while (Screens.nextStarted() != null) Unit
        ShadowStatFs.registerStats(File(DownloadHelper.downloadDir).parentFile, 100000, 100000, 100000) // free space on the device
        val page = "https://videos.example/watch"
        WebViewActivity.start(main, page, -1)
        val browser = Robolectric.buildActivity(WebViewActivity::class.java, Screens.nextStarted()).setup().get()
        Screens.runUntil(300) { false }

        // What the page's sniffer reports: two HLS videos on this page.
        val media = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        media.createContext("/") { ex ->
            val body = if (ex.requestURI.path.endsWith(".m3u8"))
                "#EXTM3U\n#EXT-X-TARGETDURATION:2\n#EXTINF:2.0,\nseg0.ts\n#EXTINF:2.0,\nseg1.ts\n#EXT-X-ENDLIST\n".toByteArray()
            else ByteArray(188 * 4) { if (it % 188 == 0) 0x47 else 0 }
            if (ex.requestMethod == "HEAD") {
                ex.responseHeaders.set("Content-Length", body.size.toString()); ex.sendResponseHeaders(200, -1); ex.close()
            } else {
                ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
            }
        }
        media.start()
        val host = "http://127.0.0.1:${media.address.port}/"
        for (name in listOf("first", "second")) {
            DownloadManager.submit(host + "$name/index.m3u8", page, MediaEntry().apply { title = "$name clip"; mimeType = "m3u8" })
        }
        assertTrue(Screens.runUntil(2000) { (browser.viewModel.getMatchTotal().value ?: 0) >= 2 })
        (browser.binding as WebFragmentBinding2).llDownload.performClick()
        Screens.runUntil(1000) { false }
        val dialog = browser.supportFragmentManager.fragments.filterIsInstance<DetectDialogFragment>().single()
        assertTrue(dialog.items.map { it.mediaUrl }.containsAll(listOf(host + "first/index.m3u8", host + "second/index.m3u8")))

        Thread.sleep(600)
        dialog.requireView().findViewById<View>(com.tools.web.hi.browser.R.id.btnConfirm).performClick()
        Screens.runUntil(1000) { false }
        // The first download shows the disclaimer; accepting it starts the downloads: each video's segments are fetched.
        val disclaimer = browser.supportFragmentManager.fragments.filterIsInstance<app.dialogs.DisclaimerDialog>().single()
        Thread.sleep(600)
        disclaimer.binding!!.btnConfirm.performClick()
        val segments = listOf("first clip", "second clip").flatMap { listOf(File(DownloadHelper.downloadDir, "$it/.ts/0.ts"), File(DownloadHelper.downloadDir, "$it/.ts/1.ts")) }
        assertTrue("downloaded ${File(DownloadHelper.downloadDir).walk().toList()}",
            Screens.runUntil(15000) { segments.all { it.length() == 188L * 4 } })
        media.stop(0)
    }
}
