package com.tools.web.hi.browser.ui.file

import android.content.Intent
import android.graphics.Bitmap
import app.dialog2.ActionDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/** Photo viewer: the photos handed over are paged from the chosen one, its time is shown, and delete removes the shown photo. */
@RunWith(RobolectricTestRunner::class)
class PhotoViewerTest {
    @Test
    fun showsChosenPhotoAndDeletesIt() {
        val ctx = RuntimeEnvironment.getApplication()
        val photos = listOf("a.png", "b.png").map { name ->
            File(ctx.getExternalFilesDir("Pictures"), name).also { file ->
                file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        photos[1].setLastModified(1_700_000_000_000L)
        BrowsePhotoActivity.photoPaths = photos.map { it.path }.toMutableList()

        val viewer = Robolectric.buildActivity(BrowsePhotoActivity::class.java,
            Intent(ctx, BrowsePhotoActivity::class.java).putExtra("currentPosition", 1)).create().start().resume().get()
        // (not made visible: drawing a page, ImageView decodes the file uri, which needs java.io opened to reflection on the JVM host)
        ShadowLooper.idleMainLooper()
        assertEquals(2, viewer.binding.pager.adapter!!.itemCount)
        assertEquals(1, viewer.binding.pager.currentItem)
        assertEquals(SimpleDateFormat("HH:mm").format(Date(1_700_000_000_000L)), viewer.binding.titleView.text.toString())

        viewer.binding.ivDelete.performClick()
        ShadowLooper.idleMainLooper()
        val dialog = viewer.supportFragmentManager.fragments.filterIsInstance<ActionDialog>().single()
        Thread.sleep(600) // clicks share one 500 ms debounce, on the wall clock
        // the prompt's Delete button, touched where it is drawn, deletes
        com.tools.web.hi.browser.Screens.touch(dialog.dialog!!.window!!.decorView, viewer.getString(com.tools.web.hi.browser.R.string.ask_delete_node))
        assertFalse(photos[1].exists())
        assertTrue(photos[0].exists())
        assertEquals(1, viewer.binding.pager.adapter!!.itemCount)
        assertEquals(0, viewer.binding.pager.currentItem)
    }

    /** The share button hands the shown photo to the system's share sheet, as a readable content address. */
    @Test
    fun sharesShownPhoto() {
        val ctx = RuntimeEnvironment.getApplication()
        val photo = File(ctx.getExternalFilesDir("Pictures"), "c.png").also { file ->
            file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        BrowsePhotoActivity.photoPaths = mutableListOf(photo.path)
        val viewer = Robolectric.buildActivity(BrowsePhotoActivity::class.java,
            Intent(ctx, BrowsePhotoActivity::class.java).putExtra("currentPosition", 0)).create().start().resume().get()
        ShadowLooper.idleMainLooper()
        Thread.sleep(600) // clicks share one 500 ms debounce, on the wall clock
        viewer.binding.ivShare.performClick()
        ShadowLooper.idleMainLooper()
        val chooser = org.robolectric.Shadows.shadowOf(ctx).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION") val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/*", send.type)
        @Suppress("DEPRECATION") val uri = send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertTrue(ctx.contentResolver.openInputStream(uri)!!.use { it.readBytes() }.contentEquals(photo.readBytes()))
    }

    /** A picture tapped in the Files tab's Photos category opens in the viewer among its folder's pictures; a swipe shows the next. */
    @Test
    fun tappedPictureOpensAmongItsFolderAndSwipesToTheNext() {
        com.tools.web.hi.browser.Screens.storageGranted()
        val ctx = RuntimeEnvironment.getApplication()
        val photos = listOf("p1.png", "p2.png", "p3.png").mapIndexed { i, name ->
            File(ctx.getExternalFilesDir("document"), name).also { file ->
                file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
                file.setLastModified(1_600_000_000_000L + i * 7_200_000L)
            }
        }
        app.media3.MediaFileScanner.scanEnabled = true // as in a new process: the first scan is due
        kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) { app.media3.MediaFileScanner.refreshFiles() } // the Files tab's scan
        FileCategoryActivity.start(0, ctx)
        val category = Robolectric.buildActivity(FileCategoryActivity::class.java, com.tools.web.hi.browser.Screens.nextStarted()).setup().get()
        val list = category.binding.fileList
        assertTrue(com.tools.web.hi.browser.Screens.runUntil(8000) { list.childCount == 3 })
        val tapped = (category.viewModel as FileCategoryVM).getItems().indexOfFirst { (it as FileMediaVM).entity.path == photos[1].path }
        Thread.sleep(600) // clicks share one 500 ms debounce, on the wall clock
        list.findViewHolderForAdapterPosition(tapped)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()

        val intent = com.tools.web.hi.browser.Screens.nextStarted()
        assertEquals(BrowsePhotoActivity::class.java.name, intent.component!!.className)
        val viewer = Robolectric.buildActivity(BrowsePhotoActivity::class.java, intent).create().start().resume().get()
        ShadowLooper.idleMainLooper()
        fun time(i: Int) = SimpleDateFormat("HH:mm").format(Date(photos[i].lastModified()))
        assertEquals(3, viewer.binding.pager.adapter!!.itemCount)
        assertEquals(time(1), viewer.binding.titleView.text.toString())
        viewer.binding.pager.currentItem = 2
        ShadowLooper.idleMainLooper()
        assertEquals(time(2), viewer.binding.titleView.text.toString())
    }
}
