package com.tools.web.hi.browser.ui.file

import android.content.Intent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.ActionDialog
import app.ui.binding.FileLineBinding
import com.tools.web.hi.browser.AppDriver
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.Screens
import com.tools.web.hi.browser.ui.home.MainActivity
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

        // The row's menu: its first entry asks to delete the file; confirming deletes it and the row leaves the list.
        fun shows(v: android.view.View, text: String): Boolean = (v as? android.widget.TextView)?.text?.toString() == text ||
            (v is android.view.ViewGroup && (0 until v.childCount).any { shows(v.getChildAt(it), text) })
        val list = documents.binding.fileList
        val pdfRow = (0 until list.childCount).map { list.getChildAt(it) }.first { shows(it, "notes.pdf") }
        DataBindingUtil.getBinding<FileLineBinding>(pdfRow)!!.imageView.performClick()
        Screens.runUntil(100) { false }
        shadowOf(ctx).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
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
}
