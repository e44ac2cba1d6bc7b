package com.tools.web.hi.browser.ui.download

import app.dialog.listener.DialogDownloadListener
import app.dialog.listener.HttpCallFactory
import app.download2.DownloadHelper
import app.download2.startBatchDownload
import kotlinx.coroutines.launch
import com.tools.web.hi.browser.AppDriver
import com.tools.web.hi.browser.Screens
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import com.sun.net.httpserver.HttpServer
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.download.DownloadEventReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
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
            if (download.OkDownloadBuilder.engine == null) {
                download.OkDownloadBuilder.engine = download.OkDownloadBuilder(RuntimeEnvironment.getApplication()).apply {
                    connectionFactory = HttpCallFactory()
                    monitor = DialogDownloadListener()
                }.build()
            }
        }

        @BeforeClass
        @JvmStatic
        fun server() {
            base = server.BackendServer.startShared()
        }
    }

    /**
     * A local media server that sends [body] slowly (2 kB every 50 ms, with byte ranges) until [release], then the
     * rest; [dropped] is counted down when the app closes a connection mid-way.
     */
    private fun slowMediaServer(body: ByteArray, release: java.util.concurrent.CountDownLatch,
                                dropped: java.util.concurrent.CountDownLatch? = null): HttpServer {
        val media = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        media.createContext("/") { ex ->
            val range = ex.requestHeaders.getFirst("Range")?.substringAfter("=")?.split("-")
            val from = range?.get(0)?.toInt() ?: 0
            val to = range?.getOrNull(1)?.takeIf { it.isNotEmpty() }?.toInt() ?: (body.size - 1)
            ex.responseHeaders.set("Accept-Ranges", "bytes")
            if (range != null) ex.responseHeaders.set("Content-Range", "bytes $from-$to/${body.size}")
            if (ex.requestMethod == "HEAD") {
                ex.responseHeaders.set("Content-Length", body.size.toString()); ex.sendResponseHeaders(200, -1); ex.close()
                return@createContext
            }
            ex.sendResponseHeaders(if (range != null) 206 else 200, (to + 1 - from).toLong())
            runCatching {
                ex.responseBody.use { out ->
                    // a slow line until the test lets it go: 2 kB every 50 ms, then the rest at once
                    var at = from
                    while (at + 2000 < to + 1 && !release.await(50, java.util.concurrent.TimeUnit.MILLISECONDS)) {
                        out.write(body, at, 2000); out.flush(); at += 2000
                    }
                    out.write(body, at, to + 1 - at)
                }
            }.onFailure { dropped?.countDown() }
        }
        media.executor = java.util.concurrent.Executors.newCachedThreadPool()
        media.start()
        return media
    }

    /**
     * The progress notification's action button pauses the running download (its task stops
     * before the file is complete); the resume action finishes the file, and the finished
     * notification's open button opens the app's downloads page.
     */
    @Test
    fun notificationPausesAndOpens() {
        startEngine()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        org.robolectric.shadows.ShadowStatFs.registerStats(File(DownloadHelper.downloadDir).parentFile, 100000, 100000, 100000)
        val body = ByteArray(2_000_000) { (it % 251).toByte() }
        val release = java.util.concurrent.CountDownLatch(1)
        val dropped = java.util.concurrent.CountDownLatch(1) // the app closed a download connection mid-way
        val media = slowMediaServer(body, release, dropped)
        val url = "http://127.0.0.1:${media.address.port}/movie.bin"
        val screen = Robolectric.buildActivity(DownloadActivity::class.java).setup().get()
        DownloadHelper.startDownload(screen, "movie.bin", url)

        val nm = shadowOf(app.getSystemService(NotificationManager::class.java))
        fun taskId() = DownloadHelper.taskMap.entries.firstOrNull { it.value.url == url }?.key
        assertTrue(Screens.runUntil(15000) { taskId()?.let { nm.getNotification(it) } != null })
        val id = taskId()!!
        val progress = nm.getNotification(id)
        val pause = clickIntentOf(app, progress, R.id.ivDownloadAction)
        assertEquals(DownloadEventReceiver::class.java.name, shadowOf(pause).savedIntent.component!!.className)
        pause.send()
        assertTrue(Screens.runUntil(5000) { DownloadHelper.isTaskStopped(id) && dropped.count == 0L })
        release.countDown()
        val saved = File(DownloadHelper.downloadDir, "movie.bin")
        assertTrue(saved.length() < body.size)

        // The paused download's notification says so, and its button resumes it (action 6); the whole file lands in the download folder.
        assertTrue(Screens.runUntil(5000) { shadowOf(clickIntentOf(app, nm.getNotification(id), R.id.ivDownloadAction)).savedIntent.getIntExtra("action", -1) == 6 })
        fun texts(v: android.view.View): List<String> = if (v is android.widget.TextView) listOf(v.text.toString())
            else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()
        assertTrue(app.getString(R.string.download_paused) in texts(nm.getNotification(id).contentView.apply(app, android.widget.FrameLayout(app))))
        clickIntentOf(app, nm.getNotification(id), R.id.ivDownloadAction).send()
        assertTrue("saved ${saved.length()}", Screens.runUntil(15000) { saved.exists() && saved.readBytes().contentEquals(body) })
        fun finished() = nm.allNotifications.firstOrNull { it.flags and Notification.FLAG_ONGOING_EVENT == 0 &&
            it.extras.getCharSequence(Notification.EXTRA_TEXT)?.endsWith("movie.bin") == true }
        assertTrue(Screens.runUntil(5000) { finished() != null })
        val done = finished()!!
        val open = shadowOf(clickIntentOf(app, done, R.id.tvDownloadOpenFile)).savedIntent
        assertEquals(com.tools.web.hi.browser.ui.init.InitActivity::class.java.name, open.component!!.className)
        assertEquals(401, open.getIntExtra("KEY_NOTIFY_TYPE", 0))
        media.stop(0)
    }

    /** The pending intent a click on view [id] of [notification]'s custom view sends. */
    private fun clickIntentOf(app: android.content.Context, notification: Notification, id: Int): PendingIntent {
        var sent: PendingIntent? = null
        val root = notification.contentView.apply(app, android.widget.FrameLayout(app)) { _, intent, _ -> sent = intent; true }
        root.findViewById<android.view.View>(id).performClick()
        return sent!!
    }

    /** With Wi-Fi-only downloads chosen and no Wi-Fi, a download first asks; continuing downloads the file and drops the setting. */
    @Test
    fun wifiPromptAsksBeforeMobileDownload() {
        startEngine()
        app.ads.MmkvCache.put(true, "KEY_DOWNLOAD_WIFI_ONLY")
        val url = base + "static/pixel.png"
        val screen = Robolectric.buildActivity(DownloadActivity::class.java).setup().get()
        DownloadHelper.startDownload(screen, "wifi.png", url)
        val saved = File(DownloadHelper.downloadDir, "wifi.png")
        assertTrue(Screens.runUntil(15000) { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true })
        assertTrue(!saved.exists())
        Thread.sleep(600) // clicks share one 500 ms debounce, on the wall clock
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btn_confirm).performClick()
        assertTrue(Screens.runUntil(15000) { saved.exists() && saved.readBytes().contentEquals(URL(url).readBytes()) })
        assertTrue(!app.ads.MmkvCache.getBoolean("KEY_DOWNLOAD_WIFI_ONLY", true))
    }

    /** A taken name without an extension gets a number: "notes" becomes "notes(1)". */
    @Test
    fun takenNameWithoutExtensionGetsANumber() {
        File(DownloadHelper.downloadDir).mkdirs()
        File(DownloadHelper.downloadDir, "notes").writeText("taken")
        val name = java.util.concurrent.CompletableFuture.supplyAsync {
            kotlinx.coroutines.runBlocking { DownloadHelper.downloadAsync(base + "static/notes", "notes") }
        }.get(10, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals("notes(1)", name)
    }

    @Test
    fun httpDownloadIsSavedAndListed() {
        startEngine()
        val url = base + "static/pixel.png"
        val expected = URL(url).readBytes()
        val screen = Robolectric.buildActivity(DownloadActivity::class.java).setup().get()
        // The open screen's list is loaded (its head row alone) before the download starts.
        assertTrue(Screens.runUntil(5000) { (screen.viewModel as com.tools.web.hi.browser.ui.home.tabs.vm.DownloadVM).items.isNotEmpty() })

        DownloadHelper.startDownload(screen, "pixel.png", url)
        val saved = File(DownloadHelper.downloadDir, "pixel.png")
        assertTrue("saved ${saved.length()} bytes",
            Screens.runUntil(15000) { saved.exists() && saved.readBytes().contentEquals(expected) })
        // The open screen shows the new download's row too.
        assertTrue("screen shows ${AppDriver.visibleTexts(screen)}", Screens.runUntil(5000) { Screens.shows(screen, "pixel.png") })
        // The downloads screen opened again lists the finished file.
        val again = Robolectric.buildActivity(DownloadActivity::class.java).setup().get()
        assertTrue("screen shows ${AppDriver.visibleTexts(again)}",
            Screens.runUntil(5000) { Screens.shows(again, "pixel.png") })
        // The list's head row shows 'Clear' beside the link input; it empties the input.
        val model = again.viewModel as com.tools.web.hi.browser.ui.home.tabs.vm.DownloadVM
        model.searchText.value = "https://example.com/a.mp4"
        Thread.sleep(600) // clicks share one 500 ms debounce, on the wall clock
        Screens.tap(again, again.getString(R.string.date_211))
        assertEquals("", model.searchText.value)
    }

    /**
     * A download paused from its notification keeps its progress: the downloads screen opened again shows the
     * stored percent in the file's progress circle.
     */
    @Test
    fun pausedDownloadRowShowsItsProgress() {
        startEngine()
        org.robolectric.shadows.ShadowStatFs.registerStats(File(DownloadHelper.downloadDir).parentFile, 100000, 100000, 100000)
        val body = ByteArray(2_000_000) { (it % 251).toByte() }
        val release = java.util.concurrent.CountDownLatch(1)
        val media = slowMediaServer(body, release)
        val url = "http://127.0.0.1:${media.address.port}/paused.bin"
        val screen = Robolectric.buildActivity(DownloadActivity::class.java).setup().get()
        DownloadHelper.startDownload(screen, "paused.bin", url)
        fun stored(column: String) = com.tools.web.hi.browser.db.BrowserDB.getInstance().openHelper.readableDatabase
            .query("select $column from downloadfile where url = ?", arrayOf(url)).use { if (it.moveToFirst()) it.getInt(0) else -1 }
        // the running download's progress is stored as it comes in
        assertTrue(Screens.runUntil(15000) { stored("progress") > 0 })
        val id = DownloadHelper.taskMap.entries.first { it.value.url == url }.key
        notification.DownloadNotifications.createDownloadEventIntent(id, 3, url, "paused.bin")!!.send()
        assertTrue(Screens.runUntil(15000) { DownloadHelper.isTaskStopped(id) })
        Screens.runUntil(500) { false }

        val again = Robolectric.buildActivity(DownloadActivity::class.java).setup().get()
        val sweep = com.tools.web.hi.browser.ui.widget.ProgressCircle::class.java.getDeclaredField("sweepAngle").apply { isAccessible = true }
        fun circles(v: android.view.View): List<android.view.View> = if (v is com.tools.web.hi.browser.ui.widget.ProgressCircle) listOf(v)
            else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { circles(v.getChildAt(it)) } else emptyList()
        fun shown() = circles(again.window.decorView).map { sweep.getFloat(it) }
        val ok = Screens.runUntil(5000) { Screens.shows(again, "paused.bin") && stored("progress") > 0 && 360f * stored("progress") / 100 in shown() }
        release.countDown()
        assertTrue("stored ${stored("progress")}%, circle ${shown()}", ok)
        // One tap on the row's toggle resumes it: the whole file is saved.
        Thread.sleep(600)
        (again.viewModel as com.tools.web.hi.browser.ui.home.tabs.vm.DownloadVM).items.filterIsInstance<com.tools.web.hi.browser.ui.file.DownloadFileItemVM>()
            .single { it.entity.subtitle == url }.actionsHelper.toggleClick.invoke()
        val saved = File(DownloadHelper.downloadDir, "paused.bin")
        assertTrue("saved ${saved.length()}", Screens.runUntil(15000) { saved.readBytes().contentEquals(body) })
        media.stop(0)
    }

    /**
     * A downloaded video's length, once the metadata step (queued as the Files tab queues a video without one) has
     * read it, is kept with its download: the downloads screen opened again shows it in the file's row.
     */
    @Test
    fun videoLengthIsKeptForItsDownloadRow() {
        startEngine()
        val context = RuntimeEnvironment.getApplication()
        val url = base + "static/clip.mp4"
        val screen = Robolectric.buildActivity(DownloadActivity::class.java).setup().get()
        DownloadHelper.startDownload(screen, "clip.mp4", url)
        val saved = File(DownloadHelper.downloadDir, "clip.mp4")
        assertTrue(Screens.runUntil(15000) { saved.exists() && saved.readBytes().contentEquals(URL(url).readBytes()) })
        // The device's metadata reader gives the file 2 min 5 s.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(
            org.robolectric.shadows.util.DataSource.toDataSource(context, android.net.Uri.fromFile(saved)),
            android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "125000")
        app.media3.MetadataQueue.enqueue(listOf(saved.path))
        assertTrue(Screens.runUntil(5000) { app.media3.MetadataQueue.currentJob?.isCompleted != false })
        val again = Robolectric.buildActivity(DownloadActivity::class.java).setup().get()
        assertTrue("screen shows ${AppDriver.visibleTexts(again)}", Screens.runUntil(5000) { Screens.shows(again, "02:05") })
    }

    /**
     * Two pages' playlists of one name (master.m3u8: the sniffer names a found video by its address's last segment)
     * download one after the other, each into its own folder: the second one's segments are fetched too, and both
     * show as finished.
     */
    @Test
    fun twoPlaylistsOfOneNameBothDownload() {
        startEngine()
        Screens.storageGranted()
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        org.robolectric.shadows.ShadowStatFs.registerStats(File(DownloadHelper.downloadDir).parentFile, 100000, 100000, 100000)
        val media = mediaHost(twoSegmentHls)
        fun segments() = File(DownloadHelper.downloadDir).walk().filter { it.name.endsWith(".ts") && it.length() == 188L * 4 }
            .groupBy { it.parentFile.parentFile }.mapValues { it.value.size }
        for ((i, page) in listOf("one", "two").withIndex()) {
            val url = "http://127.0.0.1:${media.address.port}/$page/master.m3u8"
            common.AppScope.launch {
                DownloadHelper.startBatchDownload(listOf(app.history.storage.MediaEntry().apply { mediaUrl = url; title = "$page clip"; referer = "master.m3u8"; mimeType = "m3u8" }))
            }
            assertTrue("segments ${segments()}", Screens.runUntil(15000) { segments().values.count { it == 2 } == i + 1 })
        }
        fun finished() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
            .filter { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.startsWith(context.getString(R.string.download_finish)) == true }
        assertTrue(Screens.runUntil(15000) { finished().size == 2 })
        media.stop(0)
    }

    /**
     * A finished HLS download is queued for MP4 conversion: the converter copies its streams into
     * an MP4 beside the download folder, and the download's row then names the MP4. One finished
     * notification is shown.
     */
    @Test
    fun finishedHlsDownloadIsConvertedToMp4() {
        startEngine()
        Screens.storageGranted()
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        org.robolectric.shadows.ShadowStatFs.registerStats(File(DownloadHelper.downloadDir).parentFile, 100000, 100000, 100000)
        val media = mediaHost(twoSegmentHls)
        val url = "http://127.0.0.1:${media.address.port}/clip/index.m3u8"
        // The device's media extractor reads the download (the file the converter is handed) as one video track.
        org.robolectric.shadows.ShadowMediaExtractor.addTrack(
            org.robolectric.shadows.util.DataSource.toDataSource(File(hlsFolder("clip", url), "clip").path),
            android.media.MediaFormat.createVideoFormat("video/avc", 16, 16), ByteArray(64) { 1 })
        val dao = com.tools.web.hi.browser.db.BrowserDB.getInstance().getDownloadDao()
        // The address was downloaded before (its row is kept, as for a retry), so the job takes that row up again.
        kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) { dao.insertTask(app.core2.MediaItem().apply {
            this.url = url; fileName = "clip"; filePath = File(hlsFolder("clip", url), "clip").path; extension = "m3u8"; status = 1000 }) }
        // What the detect dialog hands on for a checked HLS video.
        common.AppScope.launch { DownloadHelper.startBatchDownload(listOf(app.history.storage.MediaEntry().apply { mediaUrl = url; title = "clip"; mimeType = "m3u8" })) }
        val mp4 = File(DownloadHelper.downloadDir, "clip.mp4")
        val converted = Screens.runUntil(15000) {
            mp4.length() > 0 && kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) { dao.getTaskByUrl(url) }?.extension == "mp4"
        }
        media.stop(0)
        assertTrue("files ${File(DownloadHelper.downloadDir).walk().toList()}", converted)
        assertEquals(mp4.path, kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) { dao.getTaskByUrl(url) }!!.author)
        fun finished() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
            .filter { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.startsWith(context.getString(R.string.download_finish)) == true }
        assertTrue(Screens.runUntil(3000) { finished().isNotEmpty() })
        Screens.runUntil(500) { false }
        assertEquals(1, finished().size)
    }

    /** An encrypted HLS stream names its key relative to the playlist: the key is fetched from beside it and kept byte for byte (an AES key is raw bytes, not text). */
    @Test
    fun relativeHlsKeyIsFetched() {
        startEngine()
        Screens.storageGranted()
        org.robolectric.shadows.ShadowStatFs.registerStats(File(DownloadHelper.downloadDir).parentFile, 100000, 100000, 100000)
        val keyBytes = ByteArray(16) { (0xF0 + it).toByte() }
        val media = mediaHost { path ->
            if (path == "/locked/key.bin") keyBytes
            else if (path.endsWith(".m3u8")) "#EXTM3U\n#EXT-X-KEY:METHOD=AES-128,URI=\"key.bin\"\n#EXTINF:2.0,\nseg0.ts\n#EXT-X-ENDLIST\n".toByteArray()
            else twoSegmentHls(path)
        }
        val url = "http://127.0.0.1:${media.address.port}/locked/index.m3u8"
        common.AppScope.launch { DownloadHelper.startBatchDownload(listOf(app.history.storage.MediaEntry().apply { mediaUrl = url; title = "locked"; mimeType = "m3u8" })) }
        val key = File(hlsFolder("locked", url), "tscrypt.key")
        val fetched = Screens.runUntil(15000) { key.length() >= 16 }
        media.stop(0)
        assertEquals(keyBytes.toList(), if (fetched) key.readBytes().toList() else null)
    }
}
