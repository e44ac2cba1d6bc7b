package com.tools.web.hi.browser.ui.download

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import app.dialog.listener.DetectDialogFragment
import app.download2.DownloadHelper
import app.history.storage.DownloadManager
import app.history.storage.MediaEntry
import app.ui.binding.WebFragmentBindingImpl
import com.tools.web.hi.browser.Screens
import com.tools.web.hi.browser.ui.home.MainActivity
import com.tools.web.hi.browser.ui.web.WebViewActivity
import org.junit.Assert.assertEquals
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
    /** The browser on [page], from the main screen, with the download engine, storage and an internet-capable network. */
    private fun browserOnPage(page: String): WebViewActivity {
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
        WebViewActivity.start(main, page, -1)
        val browser = Robolectric.buildActivity(WebViewActivity::class.java, Screens.nextStarted()).setup().get()
        Screens.runUntil(300) { false }
        return browser
    }

    /** The browser's download button, touched at its centre, opens the detect dialog on the found videos. */
    private fun openDetectDialog(browser: WebViewActivity, count: Int): DetectDialogFragment {
        assertTrue(Screens.runUntil(2000) { (browser.viewModel.getMatchTotal().value ?: 0) >= count })
        Screens.touch((browser.binding as WebFragmentBindingImpl).llDownload)
        Screens.runUntil(1000) { false }
        return browser.supportFragmentManager.fragments.filterIsInstance<DetectDialogFragment>().single()
    }

    /** Confirms the dialog's checked videos, then accepts the disclaimer shown before the first download. */
    private fun confirmAndAccept(browser: WebViewActivity, dialog: DetectDialogFragment) {
        Thread.sleep(600)
        dialog.requireView().findViewById<View>(com.tools.web.hi.browser.R.id.btnConfirm).performClick()
        Screens.runUntil(1000) { false }
        val disclaimer = browser.supportFragmentManager.fragments.filterIsInstance<app.dialogs.DisclaimerDialog>().single()
        Thread.sleep(600)
        disclaimer.binding!!.btnConfirm.performClick()
    }

    @Test
    fun detectedVideosAreOfferedAndDownloaded() {
        val page = "https://videos.example/watch"
        val browser = browserOnPage(page)

        // What the page's sniffer reports: two HLS videos on this page.
        val media = mediaHost(twoSegmentHls)
        val host = "http://127.0.0.1:${media.address.port}/"
        for (name in listOf("first", "second")) {
            DownloadManager.submit(host + "$name/index.m3u8", page, MediaEntry().apply { title = "$name clip"; mimeType = "m3u8" })
        }
        val dialog = openDetectDialog(browser, 2)
        assertTrue(dialog.items.map { it.mediaUrl }.containsAll(listOf(host + "first/index.m3u8", host + "second/index.m3u8")))

        // The first download shows the disclaimer; accepting it starts the downloads: each video's segments are fetched.
        confirmAndAccept(browser, dialog)
        val segments = listOf("first", "second").flatMap { listOf(File(hlsFolder("$it clip", host + "$it/index.m3u8"), ".ts/0.ts"), File(hlsFolder("$it clip", host + "$it/index.m3u8"), ".ts/1.ts")) }
        assertTrue("downloaded ${File(DownloadHelper.downloadDir).walk().toList()}",
            Screens.runUntil(15000) { segments.all { it.length() == 188L * 4 } })
        media.stop(0)
    }

    /**
     * Without all-files access, the download button first shows the storage sheet, whose message says what the access
     * is for (not only the label of its Cancel button).
     */
    @Test
    fun storageSheetExplainsItself() {
        val page = "https://videos.example/ask"
        val browser = browserOnPage(page)
        val ctx = RuntimeEnvironment.getApplication() // all-files access not allowed on its settings screen
        shadowOf(ctx.getSystemService(android.app.AppOpsManager::class.java))
            .setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, ctx.applicationInfo.uid, ctx.packageName, android.app.AppOpsManager.MODE_ERRORED)
        DownloadManager.submit("https://videos.example/a/index.m3u8", page, MediaEntry().apply { title = "a clip"; mimeType = "m3u8" })
        assertTrue(Screens.runUntil(2000) { (browser.viewModel.getMatchTotal().value ?: 0) >= 1 })
        (browser.binding as WebFragmentBindingImpl).llDownload.performClick()
        Screens.runUntil(1000) { false }
        val sheet = browser.supportFragmentManager.fragments.filterIsInstance<app.ui.dialog.ConfirmDialog>().single()
        val message = (sheet.binding as app.ui.binding.PanelBinding).leftLabel
        val cancel = browser.getString(com.tools.web.hi.browser.R.string.common_cancel)
        assertTrue(message.isShown && Screens.find(sheet.requireView(), cancel) != null)
        assertTrue("message: ${message.text}", message.text.contains("files") && message.text.contains(cancel) && message.text.toString() != cancel)
    }

    /** A ticked MP4 (a plain file) downloads beside a ticked HLS video; once done, its row shows it downloaded. */
    @Test
    fun tickedMp4AndHlsBothDownload() {
        val page = "https://videos.example/mixed"
        val browser = browserOnPage(page)
        val movie = ByteArray(5000) { (it % 13).toByte() }
        val media = mediaHost { path -> if (path.endsWith(".mp4")) movie else twoSegmentHls(path) }
        val host = "http://127.0.0.1:${media.address.port}/"
        DownloadManager.submit(host + "stream/index.m3u8", page, MediaEntry().apply { title = "stream clip"; mimeType = "m3u8" })
        DownloadManager.submit(host + "movie.mp4", page, MediaEntry().apply { title = "movie.mp4"; mimeType = "mp4" })
        val dialog = openDetectDialog(browser, 2)
        val mp4Row = (dialog.viewModel as DetectDialogVM).items.filterIsInstance<VideoListItemVM>().single { it.entity.mediaUrl == host + "movie.mp4" }

        confirmAndAccept(browser, dialog)
        val segment = File(hlsFolder("stream clip", host + "stream/index.m3u8"), ".ts/1.ts")
        fun mp4() = File(DownloadHelper.downloadDir).walk().firstOrNull { it.name == "movie.mp4" && it.readBytes().contentEquals(movie) }
        assertTrue("downloaded ${File(DownloadHelper.downloadDir).walk().toList()}",
            Screens.runUntil(15000) { segment.length() == 188L * 4 && mp4() != null })
        assertTrue("MP4 row state ${mp4Row.status.value}", Screens.runUntil(5000) { mp4Row.status.value == 4 })
        media.stop(0)
    }

    /** An .m3u8 the page itself hands to the download listener is fetched, under one download row. */
    @Test
    fun pagesOwnPlaylistDownloads() {
        val browser = browserOnPage("https://videos.example/live")
        val media = mediaHost(twoSegmentHls)
        val url = "http://127.0.0.1:${media.address.port}/live/index.m3u8"
        browser.onDownloadStart(url, 0L)
        val segments = listOf("0.ts", "1.ts").map { File(hlsFolder("index.m3u8", url), ".ts/$it") }
        assertTrue("downloaded ${File(DownloadHelper.downloadDir).walk().toList()}",
            Screens.runUntil(15000) { segments.all { it.length() == 188L * 4 } })
        val rows = com.tools.web.hi.browser.db.BrowserDB.getInstance().openHelper.readableDatabase
            .query("select count(*) from downloadfile where url = ?", arrayOf(url)).use { it.moveToFirst(); it.getInt(0) }
        assertEquals(1, rows)
        media.stop(0)
    }

    /** A page's script reports a list of videos (video_url) whose first address is no video: the list is offered under its first video. */
    @Test
    fun videoListIsOfferedUnderItsFirstVideo() {
        val media = mediaHost { ByteArray(10) }
        val host = "http://127.0.0.1:${media.address.port}/"
        val json = """[{"video_url":"${host}poster.jpg","video_title":"poster","image_url":"","height":"0"},""" +
            """{"video_url":"${host}clip.mp4","video_title":"clip","image_url":"","height":"720"}]"""
        kotlinx.coroutines.runBlocking { app.history.storage.ParseVideoArrayTask("https://videos.example/list", json).run() }
        media.stop(0)
        assertEquals(listOf(true, false), listOf(host + "clip.mp4", host + "poster.jpg").map { DownloadManager.contains(it) })
        DownloadManager.notifyCleared() // the later tests' sheets offer none of these
    }

    /** The dialog stays open while the checked videos download; a finished one shows in its row as downloaded (state 4, unticked). */
    @Test
    fun finishedDownloadShowsInItsRow() {
        val page = "https://videos.example/done"
        val browser = browserOnPage(page)
        val media = mediaHost(twoSegmentHls)
        val urls = listOf("done", "other").map { "http://127.0.0.1:${media.address.port}/$it/index.m3u8" }
        for (url in urls) DownloadManager.submit(url, page, MediaEntry().apply { title = url.substringBeforeLast('/').substringAfterLast('/') + " clip"; mimeType = "m3u8" })
        val dialog = openDetectDialog(browser, 2)
        val rows = (dialog.viewModel as DetectDialogVM).items.filterIsInstance<VideoListItemVM>().filter { it.entity.mediaUrl in urls }
        assertEquals(2, rows.size)

        confirmAndAccept(browser, dialog)
        assertTrue("row states ${rows.map { it.status.value }}", Screens.runUntil(15000) { rows.all { it.status.value == 4 } })
        assertTrue(rows.none { it.selected.value == true })
        media.stop(0)
    }

    /**
     * A video found with two resolutions (a master playlist's variants) lists them in its row,
     * best first; the picked one is the stream that downloads.
     */
    @Test
    fun pickedResolutionIsDownloaded() {
        val page = "https://videos.example/clip"
        val browser = browserOnPage(page)
        val media = mediaHost { path ->
            when {
                path.endsWith("master.m3u8") -> ("#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=1280x720\nlo.m3u8\n" +
                    "#EXT-X-STREAM-INF:BANDWIDTH=2000000,RESOLUTION=1920x1080\nhi.m3u8\n").toByteArray()
                path.endsWith(".m3u8") -> "#EXTM3U\n#EXT-X-TARGETDURATION:2\n#EXTINF:2.0,\n${path.substringAfterLast('/').removeSuffix(".m3u8")}0.ts\n#EXT-X-ENDLIST\n".toByteArray()
                else -> ByteArray(188 * (if (path.contains("lo")) 3 else 5)) { if (it % 188 == 0) 0x47 else 0 }
            }
        }
        val master = "http://127.0.0.1:${media.address.port}/clip/master.m3u8"
        DownloadManager.submit(master, page, MediaEntry().apply {
            title = "clip"; mimeType = "m3u8"; mediaUrl = master
            sources = app.download2.HlsDownloader.helper.loadPlaylist(master, "clip", app.webview.ProbeSource.SNIFFER, true)
        })
        val dialog = openDetectDialog(browser, 1)
        val row = (dialog.viewModel as DetectDialogVM).items.filterIsInstance<VideoListItemVM>().single { it.entity.mediaUrl == master }
        assertTrue(Screens.runUntil(2000) { row.resoItems.size == 2 })
        assertEquals(listOf("1080P", "720P"), row.resoItems.map { it!!.label.value })
        row.resoItems[1]!!.clickHandler.`$action`.invoke() // the 720P row's click
        Screens.runUntil(300) { false }

        confirmAndAccept(browser, dialog)
        val segment = File(hlsFolder("clip", master), ".ts/0.ts")
        assertTrue("downloaded ${File(DownloadHelper.downloadDir).walk().toList()}", Screens.runUntil(15000) { segment.length() == 188L * 3 })
        media.stop(0)
    }

    /**
     * A file the page downloads opens the download tips dialog with its resolutions; while they load, only the checked
     * one (720P) can be picked: the other rows show disabled.
     */
    @Test
    fun resolutionsShowLockedWhileTheyLoad() {
        val browser = browserOnPage("https://videos.example/file")
        browser.onDownloadStart("https://videos.example/movie.mp4", 0L)
        Screens.runUntil(1000) { false }
        val tips = browser.supportFragmentManager.fragments.filterIsInstance<app.download2.DownloadTipsFragment>().single()
        val list = tips.binding!!.tipsList
        fun labels() = (0 until list.childCount).map { list.getChildAt(it) as android.view.ViewGroup }
            .flatMap { row -> (0 until row.childCount).map { row.getChildAt(it) } }
            .filterIsInstance<android.widget.TextView>().filter { it.text.endsWith("P") }
        assertTrue(Screens.runUntil(2000) { labels().size == 4 })
        assertEquals(listOf("1080P" to false, "720P" to true, "480P" to false, "320P" to false), labels().map { it.text.toString() to it.isEnabled })
    }

    /** The dialog a page's download opens (DownloadDialog): its title and message read one under the other. */
    @Test
    fun downloadDialogShowsTitleAboveMessage() {
        val browser = browserOnPage("https://videos.example/file")
        browser.showDownloadDialog("https://videos.example/movie.mp4", "movie.mp4")
        Screens.runUntil(1000) { false }
        val binding = browser.supportFragmentManager.fragments.filterIsInstance<app.dialogs.DownloadDialog>().single().binding!!
        assertEquals(listOf("Download as", "Download this file?"), listOf(binding.titleText, binding.messageText).map { it.text.toString() })
        assertTrue(binding.titleText.isShown && binding.messageText.isShown)
        assertTrue("title ${binding.titleText.bottom}, message ${binding.messageText.top}", binding.messageText.top >= binding.titleText.bottom)
    }

    /** Multi-select: "Unselect all" clears every found video's tick; ticking one again starts only that one. */
    @Test
    fun onlyTickedVideosDownload() {
        val page = "https://videos.example/list"
        val browser = browserOnPage(page)
        val media = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        media.createContext("/") { ex -> ex.sendResponseHeaders(404, -1); ex.close() }
        media.start()
        val urls = listOf("one", "two").map { "http://127.0.0.1:${media.address.port}/$it/index.m3u8" }
        for (url in urls) DownloadManager.submit(url, page, MediaEntry().apply { title = url.substringBeforeLast('/').substringAfterLast('/'); mimeType = "m3u8" })
        val dialog = openDetectDialog(browser, 2)
        val rows = (dialog.viewModel as DetectDialogVM).items.filterIsInstance<VideoListItemVM>().filter { it.entity.mediaUrl in urls }
        assertEquals(2, rows.size)
        assertTrue(rows.all { it.visible.value == true }) // all ticked at first

        Thread.sleep(600)
        dialog.binding!!.messageView.performClick() // "Unselect all"
        Screens.runUntil(300) { false }
        assertTrue(rows.none { it.visible.value == true })
        rows[0].actions.itemClick.invoke() // the first row's tick
        Screens.runUntil(300) { false }

        confirmAndAccept(browser, dialog)
        Screens.runUntil(1000) { false }
        assertEquals(listOf(2, 0), rows.map { it.entity.height }) // 2: its download started
        media.stop(0)
    }

    /**
     * With more found videos than the window holds, the sheet's list takes the height left between its header and
     * its button: each row names its video, and the Download button stays in the window, where a touch opens what
     * it offers a user without VIP (the VIP page).
     */
    @Test
    fun sheetNamesItsRowsAndKeepsItsButtonOnScreen() {
        val page = "https://videos.example/many"
        val browser = browserOnPage(page)
        val media = mediaHost(twoSegmentHls)
        val names = (1..8).map { "clip $it" }
        for (name in names) {
            DownloadManager.submit("http://127.0.0.1:${media.address.port}/${name.replace(' ', '-')}/index.m3u8", page,
                MediaEntry().apply { title = name; mimeType = "m3u8" })
        }
        val dialog = openDetectDialog(browser, names.size)
        val sheet = dialog.dialog!!.window!!.decorView
        assertTrue(Screens.find(sheet, names[0]) != null)
        Thread.sleep(600)
        Screens.touch(sheet, browser.getString(com.tools.web.hi.browser.R.string.title_download))
        assertTrue(generateSequence { Screens.nextStarted() }.any { it.component?.className == com.tools.web.hi.browser.ui.pay.PayActivity::class.java.name })
        DownloadManager.notifyCleared() // as when the site is left: the later tests' sheets offer none of these
        media.stop(0)
    }
}
