package com.tools.web.hi.browser.ui.file

import android.app.Activity
import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.View
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import app.core2.MediaFile
import app.media3.MediaFileScanner
import app.media3.ivIcon
import com.tools.web.hi.browser.AppDriver
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * Video and audio players: a local file opened from the file list plays in the player, and its controls work.
 * Robolectric has no decoders: the file is a minute of MP3 frames, which the player then times by the system
 * clock alone, so its position moves only as the test lets time pass.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    companion object {
        /** A local audio file (a minute of MP3 frames) in one of the app's folders, and its file-list item. */
        fun localFile(name: String, type: Int, folder: String = "Media"): Pair<File, app.filetype.FileItem> {
            Screens.storageGranted()
            // a minute of MPEG-2 layer III frames (16 kHz mono, 8 kbit/s: 36 bytes each), headers and silence
            val frame = ByteArray(36).also { it[0] = 0xFF.toByte(); it[1] = 0xF3.toByte(); it[2] = 0x18; it[3] = 0xC0.toByte() }
            val mp3 = ByteArray(36 * 1667).also { for (i in 0 until 1667) frame.copyInto(it, i * 36) }
            val file = File(RuntimeEnvironment.getApplication().getExternalFilesDir(folder), name).apply { writeBytes(mp3) }
            val entry = MediaFile(mediaType = type, mimeType = file.extension, path = file.path, fileName = name,
                size = file.length(), duration = file.lastModified(), dateTaken = -1L)
            return file to MediaFileScanner.toFileItem(entry)
        }
    }

    /** The screen shows the file's name and its player plays that file. */
    private fun assertPlays(screen: Activity, file: File): Player {
        assertTrue("shows ${AppDriver.visibleTexts(screen)}", Screens.runUntil(1500) { Screens.shows(screen, file.name) })
        val player = screen.findViewById<PlayerView>(R.id.player_layout_optimize).player!!
        assertEquals(Uri.fromFile(file), player.currentMediaItem!!.localConfiguration!!.uri)
        assertTrue("state ${player.playbackState}", Screens.runUntil(3000) { player.isPlaying })
        return player
    }

    private fun tap(screen: Activity, id: Int) {
        screen.findViewById<View>(id).performClick()
        Screens.runUntil(600) { false }
    }

    @Test
    fun videoPlayerPlaysAndItsControlsWork() {
        val (file, item) = localFile("clip.mp3", 0)
        BrowseVideoActivity.start(RuntimeEnvironment.getApplication(), file.path, item, 0L, null, null, false)
        val screen = Robolectric.buildActivity(BrowseVideoActivity::class.java, Screens.nextStarted()).setup().get()
        val player = assertPlays(screen, file)
        assertTrue(Screens.runUntil(3000) { screen.binding.ivBrowser.visibility == View.GONE }) // no download row: no page to open

        tap(screen, R.id.id_7f0a064c) // play/pause
        assertFalse(player.playWhenReady)
        tap(screen, R.id.id_7f0a064c)
        assertTrue(player.playWhenReady)

        val at = player.currentPosition
        tap(screen, R.id.id_7f0a03a6) // forward 5 s
        assertTrue("${player.currentPosition} after $at", player.currentPosition >= at + 5000)

        tap(screen, R.id.menu_2) // mute (ivMute)
        assertEquals(0f, player.volume, 0f)

        tap(screen, R.id.id_7f0a03b4) // lock
        assertTrue(screen.isLocked)
        tap(screen, R.id.id_7f0a03b5) // orientation
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, screen.requestedOrientation)
    }

    @Test
    fun audioPlayerPlaysAndLockHidesTheControls() {
        val (file, item) = localFile("song.mp3", 2)
        BrowseAudioActivity.start(RuntimeEnvironment.getApplication(), file.path, item, 0L, null, null, false)
        val screen = Robolectric.buildActivity(BrowseAudioActivity::class.java, Screens.nextStarted()).setup().get()
        val player = assertPlays(screen, file)

        tap(screen, R.id.id_7f0a064c) // play/pause
        assertFalse(player.playWhenReady)

        tap(screen, R.id.id_7f0a03b4) // lock
        assertEquals(View.GONE, screen.findViewById<View>(R.id.exo_progress).visibility) // the time bar
        assertEquals(View.GONE, screen.findViewById<View>(R.id.id_7f0a064c).visibility)
        tap(screen, R.id.id_7f0a03b4) // unlock
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.exo_progress).visibility)
    }

    /**
     * The video player's list button opens its list sheet: the Playlist and Folder tabs over the list, which lists the
     * device's videos (its folder tab, as the player was opened from no playlist).
     */
    @Test
    fun listButtonOpensTheListSheet() {
        val (file, item) = localFile("clip.mp4", 0, "document")
        MediaFileScanner.scanEnabled = true // as in a new process: the first scan is due
        kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) { MediaFileScanner.refreshFiles() }
        BrowseVideoActivity.start(RuntimeEnvironment.getApplication(), file.path, item, 0L, null, null, false)
        val screen = Robolectric.buildActivity(BrowseVideoActivity::class.java, Screens.nextStarted()).setup().get()
        assertPlays(screen, file)
        assertTrue(Screens.runUntil(3000) { screen.folderVideos.isNotEmpty() })
        screen.binding.ivList.performClick()
        Screens.runUntil(600) { false }
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<app.media3.PlaylistBottomSheet>().single()
        fun shown(text: String) = (Screens.find(sheet.requireView().findViewById(R.id.id_7f0a0633), text)?.width ?: 0) > 0
        assertTrue(shown(screen.getString(R.string.playlist)) && shown(screen.getString(R.string.folder)))
        assertTrue(sheet.binding.recyclerView.let { it.isShown && it.width > 0 && it.height > 0 })
        assertTrue("the file's row", (Screens.find(sheet.binding.recyclerView, "clip.mp4")?.width ?: 0) > 0)
    }

    /**
     * The player's time texts and time bar follow playback: media3's controller keeps them (exo_position,
     * exo_duration, exo_progress) up while it shows; the bar tells its place as accessibility reads it out.
     */
    @Test
    fun timesAndTimeBarFollowPlayback() {
        val (file, item) = localFile("clip.mp3", 0)
        BrowseVideoActivity.start(RuntimeEnvironment.getApplication(), file.path, item, 0L, null, null, false)
        val screen = Robolectric.buildActivity(BrowseVideoActivity::class.java, Screens.nextStarted()).setup().get()
        val player = assertPlays(screen, file)
        val position = screen.findViewById<android.widget.TextView>(R.id.exo_position)
        val bar = screen.findViewById<View>(R.id.exo_progress)
        fun time(ms: Long) = StringBuilder().let { androidx.media3.common.util.Util.getStringForTime(it, java.util.Formatter(it), ms) }
        /** The shown time once the player pauses: the player's own position, in the texts and on the bar. */
        fun pausedAt(): String {
            tap(screen, R.id.id_7f0a064c) // pause
            screen.findViewById<PlayerView>(R.id.player_layout_optimize).showController()
            assertTrue("shows ${position.text} at ${player.currentPosition}",
                Screens.runUntil(2000) { position.isShown && position.text.toString() == time(player.currentPosition) })
            assertEquals(position.text.toString(), bar.createAccessibilityNodeInfo().contentDescription.toString())
            return position.text.toString()
        }

        tap(screen, R.id.id_7f0a03a6) // forward 5 s
        val first = pausedAt()
        assertEquals("01:00", screen.findViewById<android.widget.TextView>(R.id.exo_duration).text.toString())
        tap(screen, R.id.id_7f0a064c) // play on
        Screens.runUntil(3000) { false }
        assertTrue("${position.text} after $first", pausedAt() != first)
    }

    /**
     * The end of a video plays the next one of the player's lists (the device's videos in the media history): of the
     * 20 most recent ones, newest first, when the video is among them, else of all videos in the chosen order.
     */
    @Test
    fun endOfVideoPlaysTheNext() {
        val recent = (0 until 20).map { i -> localFile("c%02d.mp4".format(i), 0, "document").also { it.first.setLastModified(1_700_000_100_000L - i * 1000L) } }
        val (older, olderItem) = localFile("a.mp4", 0, "document")
        val (oldest, _) = localFile("b.mp4", 0, "document")
        older.setLastModified(1_700_000_000_000L)
        oldest.setLastModified(1_600_000_000_000L)
        MediaFileScanner.scanEnabled = true // as in a new process: the first scan is due
        kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) { MediaFileScanner.refreshFiles() } // the device's media scan (the Files tab's)
        app.ads.MmkvCache.put(0, "KEY_LAST_SORT_WAY") // the file list's sort choice: by name, A to Z

        fun playToEnd(file: File, item: app.filetype.FileItem, next: File) {
            BrowseVideoActivity.start(RuntimeEnvironment.getApplication(), file.path, item, 0L, null, null, false)
            val screen = Robolectric.buildActivity(BrowseVideoActivity::class.java, Screens.nextStarted()).setup().get()
            val player = assertPlays(screen, file)
            assertTrue(Screens.runUntil(3000) { screen.recentVideos.size == 20 && screen.folderVideos.size == 22 })
            assertEquals(listOf("a.mp4", "b.mp4", "c00.mp4"), screen.folderVideos.take(3).map { File(it.path).name })
            player.seekTo(player.duration - 300)
            assertTrue("plays ${screen.videoPath}", Screens.runUntil(5000) { screen.videoPath == next.path })
            assertTrue(Screens.runUntil(3000) {
                screen.findViewById<PlayerView>(R.id.player_layout_optimize).player?.currentMediaItem?.localConfiguration?.uri == Uri.fromFile(next)
            })
        }
        playToEnd(recent[0].first, recent[0].second, recent[1].first)
        playToEnd(older, olderItem, oldest)
    }

    /** The end of an audio file plays the next one of the device's audio files, and the title follows it. */
    @Test
    fun endOfAudioPlaysTheNextUnderItsName() {
        val (first, item) = localFile("a.mp3", 2, "document")
        val (second, _) = localFile("b.mp3", 2, "document")
        app.media3.MediaFileScanner.scanEnabled = true // as in a new process: the first scan is due
        kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) { MediaFileScanner.refreshFiles() }
        app.ads.MmkvCache.put(0, "KEY_LAST_SORT_WAY") // by name, A to Z
        BrowseAudioActivity.start(RuntimeEnvironment.getApplication(), first.path, item, 0L, null, null, false)
        val screen = Robolectric.buildActivity(BrowseAudioActivity::class.java, Screens.nextStarted()).setup().get()
        val player = assertPlays(screen, first)
        assertTrue(Screens.runUntil(3000) { screen.fileList.size == 2 })
        player.seekTo(player.duration - 300)
        assertTrue("plays ${screen.audioPath}", Screens.runUntil(5000) { screen.audioPath == second.path })
        assertTrue("shows ${AppDriver.visibleTexts(screen)}",
            Screens.runUntil(3000) { Screens.shows(screen, second.name) && !Screens.shows(screen, first.name) })
    }

    /** A file gone from the disk: each player says so, and its confirm button leaves the player. */
    @Test
    fun aMissingFileIsReportedAndConfirmLeaves() {
        val (file, item) = localFile("gone.mp3", 0)
        file.delete()
        val app = RuntimeEnvironment.getApplication()
        BrowseVideoActivity.start(app, file.path, item, 0L, null, null, false)
        val video = Robolectric.buildActivity(BrowseVideoActivity::class.java, Screens.nextStarted()).setup().get()
        confirmMissing(video, "Video not found", "OK")
        BrowseAudioActivity.start(app, file.path, item, 0L, null, null, false)
        val audio = Robolectric.buildActivity(BrowseAudioActivity::class.java, Screens.nextStarted()).setup().get()
        confirmMissing(audio, "File not found", "Confirm")
    }

    private fun confirmMissing(screen: androidx.fragment.app.FragmentActivity, title: String, confirm: String) {
        Screens.runUntil(300) { false }
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<app.dialog2.ActionDialog>().single()
        val texts = ArrayList<android.widget.TextView>()
        fun collect(v: View) {
            if (v is android.widget.TextView) texts.add(v)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(dialog.requireView())
        assertTrue(texts.map { it.text.toString() }.toString(), texts.any { it.text.toString() == title })
        texts.first { it.text.toString() == confirm }.performClick()
        Screens.runUntil(300) { false }
        assertTrue(screen.isFinishing)
    }

    /**
     * The players' browser button shows the site's icon (saved by the browser for the page) and opens the page the
     * played file was downloaded from (its download row's page), leaving the player.
     */
    @Test
    fun browserButtonOpensTheDownloadsPage() {
        val (file, item) = localFile("song.mp3", 0)
        val page = "https://videos.example/watch"
        val row = app.core2.MediaItem().apply { url = "https://cdn.example/song.mp3"; fileName = file.name; filePath = file.path; orgUrl = page; category = 4 }
        java.util.concurrent.Executors.newSingleThreadExecutor().submit {
            com.tools.web.hi.browser.db.BrowserDB.getInstance().getDownloadDao().insertTask(row)
            app.billing2.IconManager.saveSiteIcon(android.graphics.Bitmap.createBitmap(16, 16, android.graphics.Bitmap.Config.ARGB_8888), page)
        }.get()
        BrowseVideoActivity.start(RuntimeEnvironment.getApplication(), file.path, item, 0L, null, null, false)
        val screen = Robolectric.buildActivity(BrowseVideoActivity::class.java, Screens.nextStarted()).setup().get()
        assertPlays(screen, file)
        assertTrue("the site's icon", Screens.runUntil(3000) { screen.binding.ivIcon.drawable != null })
        assertEquals(View.VISIBLE, screen.binding.ivBrowser.visibility)
        screen.binding.ivBrowser.performClick()
        assertTrue(Screens.runUntil(3000) { screen.isFinishing })
        val next = Screens.nextStarted()!!
        assertEquals(com.tools.web.hi.browser.ui.web.WebViewActivity::class.java.name, next.component!!.className)
        assertEquals(page, next.getStringExtra("dfsgiweht"))

        // The audio player's button, once its first list has arrived.
        BrowseAudioActivity.start(RuntimeEnvironment.getApplication(), file.path, item, 0L, null, null, false)
        val audio = Robolectric.buildActivity(BrowseAudioActivity::class.java, Screens.nextStarted()).setup().get()
        assertTrue(Screens.runUntil(3000) { audio.binding.ivBrowser.visibility == View.VISIBLE && audio.binding.thumbnailView.drawable != null })
        Thread.sleep(600) // clicks share one 500 ms debounce, on the wall clock
        audio.binding.ivBrowser.performClick()
        assertTrue(Screens.runUntil(3000) { audio.isFinishing })
        assertEquals(page, Screens.nextStarted()!!.getStringExtra("dfsgiweht"))
    }
}
