/*
 * Checks that a video downloaded after being registered with its page leaves that page listed in
 * the download history. The test registers the media address with its page, starts the download
 * from the downloads screen, then opens the history screen and waits until it shows the full page
 * address and the page's last path segment.
 */
package com.tools.web.hi.browser.ui.download

import app.download2.DownloadHelper
import app.history.storage.DownloadManager
import app.history.storage.MediaEntry
import com.tools.web.hi.browser.AppDriver
import com.tools.web.hi.browser.Screens
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Download history: the page a downloaded video was found on is listed in the download history. */
@RunWith(RobolectricTestRunner::class)
class DownloadHistoryTest {
    @Test
    fun pageOfDownloadedVideoIsListed() {
        val base = server.BackendServer.startShared()
        DownloadTest.startEngine()
        val media = base + "static/video.png"
        val page = "https://videos.example/watch/holiday"
        // Registers the media address with the page it was found on before its download starts.
        DownloadManager.submit(media, page, MediaEntry())
        val screen = Robolectric.buildActivity(DownloadActivity::class.java).setup().get()
        DownloadHelper.startDownload(screen, "video.png", media)
        // The condition is never true, so this runs the full 5 s, giving the download time to
        // finish.
        Screens.runUntil(5000) { false }

        val history = Robolectric.buildActivity(DownloadHistoryActivity::class.java).setup().get()
        assertTrue("history shows ${AppDriver.visibleTexts(history)}",
            Screens.runUntil(5000) { Screens.shows(history, page) && Screens.shows(history, "holiday") })
        assertTrue(Screens.shows(history, history.getString(com.tools.web.hi.browser.R.string.history))) // its title bar
    }
}
