package com.tools.web.hi.browser.ui.pdf

import com.tools.web.hi.browser.Screens
import com.tools.web.hi.browser.ui.ai.FenvaBexActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** PDF list and reader: a PDF on the device is listed from the AI hub's PDF entry, and a tap opens it in the reader. */
@RunWith(RobolectricTestRunner::class)
class PdfJobTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            server.BackendServer.startShared()
        }
    }

    @Test
    fun listedPdfOpensInReader() {
        Screens.storageGranted()
        val app = RuntimeEnvironment.getApplication()
        val pdf = File(app.getExternalFilesDir("document"), "report.pdf")
        pdf.writeText("%PDF-1.4\n1 0 obj<</Type/Catalog>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n")

        val hub = Robolectric.buildActivity(FenvaBexActivity::class.java,
            android.content.Intent(app, FenvaBexActivity::class.java).putExtra(FenvaBexActivity.KEY_ENTRY, 0)).setup().get()
        Screens.tap(hub, app.getString(com.tools.web.hi.browser.R.string.feature_pdf_reader))
        val listIntent = Screens.nextStarted()
        assertEquals(PdfFileListActivity::class.java.name, listIntent.component!!.className)

        val list = Robolectric.buildActivity(PdfFileListActivity::class.java, listIntent).setup().get()
        assertTrue("list shows ${com.tools.web.hi.browser.AppDriver.visibleTexts(list)}",
            Screens.runUntil(5000) { Screens.shows(list, "report.pdf") })
        Screens.tap(list, "report.pdf")
        val readerIntent = Screens.nextStarted()
        assertEquals(PdfReaderActivity::class.java.name, readerIntent.component!!.className)
        assertEquals(pdf.absolutePath, readerIntent.getStringExtra("pdfPath"))

        val reader = Robolectric.buildActivity(PdfReaderActivity::class.java, readerIntent).setup().get()
        assertTrue("reader shows ${com.tools.web.hi.browser.AppDriver.visibleTexts(reader)}",
            Screens.runUntil(5000) { Screens.shows(reader, "report.pdf") })
    }
}
