package com.tools.web.hi.browser.ui.file

import android.content.Intent
import android.graphics.Bitmap
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.ActionDialog
import app.ui.binding.FileLineBinding
import com.tools.web.hi.browser.AppDriver
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.Screens
import com.tools.web.hi.browser.ui.home.MainActivity
import com.tools.web.hi.browser.ui.home.tabs.FileTabFragment
import com.tools.web.hi.browser.ui.home.tabs.vm.FileRecentItemVM
import com.tools.web.hi.browser.ui.pdf.PdfReaderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * File manager: the Files tab scans the device's storage; the documents category lists a document found there, opens it
 * and deletes it; a document of a kind the app cannot show opens with another app.
 */
@RunWith(RobolectricTestRunner::class)
class FileManagerTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            server.BackendServer.startShared()
        }
    }

    @Test
    fun documentsCategoryListsOpensAndDeletesScannedDocument() {
        Screens.storageGranted()
        val ctx = RuntimeEnvironment.getApplication()
        val doc = File(ctx.getExternalFilesDir("document"), "notes.pdf").apply { writeText("%PDF-1.4\n%%EOF\n") }
        File(ctx.getExternalFilesDir("document"), "todo.txt").writeText("milk")
        // The Files tab (widget mode 103), then its documents tile.
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(ctx, MainActivity::class.java).putExtra("INTENT_MODE", 103)).setup().get()
        while (Screens.nextStarted() != null) Unit
        FileCategoryActivity.start(2, main)
        val intent = Screens.nextStarted()
        assertEquals(FileCategoryActivity::class.java.name, intent.component!!.className)
        val documents = Robolectric.buildActivity(FileCategoryActivity::class.java, intent).setup().get()
        assertTrue("documents show ${AppDriver.visibleTexts(documents)}",
            Screens.runUntil(8000) { Screens.shows(documents, "notes.pdf") && Screens.shows(documents, "todo.txt") })

        // Tapping the row opens the document in the PDF reader.
        Thread.sleep(600) // clicks share one 500 ms debounce, on the wall clock
        Screens.tap(documents, "notes.pdf")
        val opened = Screens.nextStarted()
        assertEquals(PdfReaderActivity::class.java.name, opened.component!!.className)
        assertEquals(doc.path, opened.getStringExtra("file_path"))

        // The row's menu: Delete, which asks to delete the file (confirming deletes it and the row leaves the list), and Share.
        fun shows(v: android.view.View, text: String): Boolean = (v as? android.widget.TextView)?.text?.toString() == text ||
            (v is android.view.ViewGroup && (0 until v.childCount).any { shows(v.getChildAt(it), text) })
        val list = documents.binding.fileList
        val pdfRow = (0 until list.childCount).map { list.getChildAt(it) }.first { shows(it, "notes.pdf") }
        DataBindingUtil.getBinding<FileLineBinding>(pdfRow)!!.imageView.performClick()
        Screens.runUntil(100) { false }
        val menu = shadowOf(ctx).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf(true, true), listOf("Delete", "Share").mapIndexed { i, label -> shows(menu.getChildAt(i), label) })
        menu.getChildAt(0).performClick()
        Screens.runUntil(500) { false }
        val dialog = documents.supportFragmentManager.fragments.filterIsInstance<ActionDialog>().single()
        Thread.sleep(600)
        dialog.binding!!.btnConfirm.performClick()
        assertTrue(Screens.runUntil(5000) { !doc.exists() && !Screens.shows(documents, "notes.pdf") })

        // A document the app has no reader for opens with another app: the system's chooser gets it, readable.
        Thread.sleep(600)
        Screens.tap(documents, "todo.txt")
        val chooser = Screens.nextStarted()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION") val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("text/plain", view.type)
        assertEquals("milk", ctx.contentResolver.openInputStream(view.data!!)!!.bufferedReader().readText())
    }

    /**
     * A new user's Files tab lists the recent files that are neither pictures nor videos (a song, a PDF, an APK) by
     * name and size, each with its kind's icon.
     */
    @Test
    fun filesTabListsRecentSongsDocumentsAndApps() {
        Screens.storageGranted()
        val ctx = RuntimeEnvironment.getApplication()
        val dir = ctx.getExternalFilesDir("document")
        File(dir, "song.mp3").writeBytes(ByteArray(3000))
        File(dir, "notes.pdf").writeText("%PDF-1.4\n%%EOF\n")
        File(dir, "tool.apk").writeBytes(ByteArray(5000))
        app.media3.MediaFileScanner.scanEnabled = true // as in a new process: the first scan is due
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(ctx, MainActivity::class.java).putExtra("INTENT_MODE", 103)).setup().get()
        val list = main.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<FileTabFragment>().single().binding.recyclerView
        // The rows as the user scrolls down the tab: each name and size shows.
        val seen = mutableSetOf<String>()
        val shown = listOf("song.mp3", "notes.pdf", "tool.apk") + listOf(3000L, 5000L).map { db.DbUtil.formatSize(it) }
        assertTrue("tab shows $seen", Screens.runUntil(8000) { seen += AppDriver.visibleTexts(main); list.scrollBy(0, 50); seen.containsAll(shown) })
    }

    /** A recent file's menu on the Files tab: its Delete entry asks to delete the file, and confirming deletes it. */
    @Test
    fun filesTabRowMenuDeleteAsksToDelete() {
        Screens.storageGranted()
        val ctx = RuntimeEnvironment.getApplication()
        val doc = File(ctx.getExternalFilesDir("document"), "notes.pdf").apply { writeText("%PDF-1.4\n%%EOF\n") }
        app.media3.MediaFileScanner.scanEnabled = true // as in a new process: the first scan is due
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(ctx, MainActivity::class.java).putExtra("INTENT_MODE", 103)).setup().get()
        while (Screens.nextStarted() != null) Unit
        val list = main.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<FileTabFragment>().single().binding.recyclerView
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(it) is app.ui.binding.FileRecentItemBinding }
        assertTrue(Screens.runUntil(8000) { row() != null })
        (DataBindingUtil.getBinding<app.ui.binding.FileRecentItemBinding>(row()!!)!!.imageView).performClick()
        Screens.runUntil(100) { false }
        val menu = shadowOf(ctx).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.recyclerView)
        fun shows(v: android.view.View, text: String): Boolean = (v as? android.widget.TextView)?.text?.toString() == text ||
            (v is android.view.ViewGroup && (0 until v.childCount).any { shows(v.getChildAt(it), text) })
        assertTrue(shows(menu.getChildAt(1), "Delete"))
        menu.getChildAt(1).performClick()
        Screens.runUntil(500) { false }
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<ActionDialog>().single()
        Thread.sleep(600) // clicks share one 500 ms debounce, on the wall clock
        dialog.binding!!.btnConfirm.performClick()
        assertTrue(Screens.runUntil(5000) { !doc.exists() })
    }

    /** The Files tab lists the recent media files the scan found, and its Photos category shows their tiles. */
    @Test
    fun filesTabListsRecentFilesAndPhotosCategoryOpens() {
        Screens.storageGranted()
        val ctx = RuntimeEnvironment.getApplication()
        for (name in listOf("a.png", "b.png")) File(ctx.getExternalFilesDir("document"), name).outputStream().use {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        app.media3.MediaFileScanner.scanEnabled = true // as in a new process: the first scan is due
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(ctx, MainActivity::class.java).putExtra("INTENT_MODE", 103)).setup().get()
        while (Screens.nextStarted() != null) Unit
        val tab = main.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<FileTabFragment>().single()
        assertTrue("tab rows ${tab.viewModel.itemList}",
            Screens.waitFor(8000) { tab.viewModel.itemList.count { it is FileRecentItemVM } == 2 })
        // pulled down, the tab loads its lists again
        val pull = tab.binding.refreshLayout
        val onRefresh = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener")
            .apply { isAccessible = true }.get(pull) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
        pull.isRefreshing = true
        onRefresh.onRefresh()
        assertTrue(Screens.runUntil(8000) { !pull.isRefreshing && tab.viewModel.itemList.count { it is FileRecentItemVM } == 2 })

        FileCategoryActivity.start(0, main)
        val photos = Robolectric.buildActivity(FileCategoryActivity::class.java, Screens.nextStarted()).setup().get()
        assertTrue(Screens.runUntil(8000) { photos.binding.fileList.childCount == 2 })
    }

    /**
     * Without all-files access the Files tab lists no files: its bottom panel asks for the access, and a touch on it
     * opens the access sheet (whose Allow leads to the system's setting).
     */
    @Test
    fun filesTabWithoutAccessAsksForIt() {
        Screens.storage()
        val ctx = RuntimeEnvironment.getApplication()
        // all-files access not given (its app op at its default, the permission not granted)
        shadowOf(ctx.getSystemService(android.app.AppOpsManager::class.java)).setMode("android:manage_external_storage",
            android.os.Process.myUid(), ctx.packageName, android.app.AppOpsManager.MODE_DEFAULT)
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(ctx, MainActivity::class.java).putExtra("INTENT_MODE", 103)).setup().visible().get()
        val panel = ctx.getString(R.string.file_tab_allow_access)
        assertTrue(Screens.runUntil(8000) { Screens.shows(main, panel) })
        Thread.sleep(600) // clicks share one 500 ms debounce, on the wall clock
        Screens.touch(main.window.decorView, panel)
        Screens.runUntil(300) { false }
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<app.ui.dialog.ConfirmDialog>().single()
        assertTrue(Screens.find(sheet.dialog!!.window!!.decorView,
            ctx.getString(R.string.message_list_장된다고_title, ctx.getString(R.string.common_cancel))) != null)
    }
}
