package com.tools.web.hi.browser.ui.download

import app.dialog.listener.DialogDownloadListener
import app.dialog.listener.HttpCallFactory
import app.download2.DownloadHelper
import com.tools.web.hi.browser.AppDriver
import com.tools.web.hi.browser.Screens
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.URL

/** Downloads: a file started from the downloads screen is fetched over HTTP in the background, saved and listed. */
@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    companion object {
        lateinit var base: String

        /** The download engine as the application's main-process start builds it (skipped on the JVM host). */
        fun startEngine() {
            if (download.h_2.i == null) {
                download.h_2.i = download.h_2(RuntimeEnvironment.getApplication()).apply {
                    e = HttpCallFactory()
                    d = DialogDownloadListener()
                }.a()
            }
        }

        @BeforeClass
        @JvmStatic
        fun server() {
            base = server.BackendServer.startShared()
        }
    }

    @Test
    fun httpDownloadIsSavedAndListed() {
        startEngine()
        val url = base + "static/pixel.png"
        val expected = URL(url).readBytes()
        val screen = Robolectric.buildActivity(DownloadActivity::class.java).setup().get()

        DownloadHelper.startDownload(screen, "pixel.png", url)
        val saved = File(DownloadHelper.downloadDir, "pixel.png")
        assertTrue("saved ${saved.length()} bytes",
            Screens.runUntil(15000) { saved.exists() && saved.readBytes().contentEquals(expected) })
        // The downloads screen opened again lists the finished file.
        val again = Robolectric.buildActivity(DownloadActivity::class.java).setup().get()
        assertTrue("screen shows ${AppDriver.visibleTexts(again)}",
            Screens.runUntil(5000) { Screens.shows(again, "pixel.png") })
    }
}
