package com.tools.web.hi.browser.ui.pdf

import com.tools.web.hi.browser.Screens
import com.tools.web.hi.browser.ui.ai.FenvaBexActivity
import android.content.Intent
import android.view.View
import app.ads.AdManager
import app.ads.MmkvCache
import com.tools.web.hi.browser.ui.home.MainActivity
import com.tools.web.hi.browser.ui.init.InitActivity
import com.tools.web.hi.browser.ui.init.InitViewModel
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

    /** A PDF renamed (the rename dialog's step) stays listed under its new name, with its file's date. */
    @Test
    fun renamedPdfStaysListedWithItsDate() {
        Screens.storageGranted()
        val app = RuntimeEnvironment.getApplication()
        val pdf = File(app.getExternalFilesDir("document"), "draft.pdf").apply { writeText("%PDF-1.4\n%%EOF\n") }
        pdf.setLastModified(1_700_000_000_000L)
        val date = java.text.SimpleDateFormat("MM/dd/yyyy").format(java.util.Date(1_700_000_000_000L))
        val list = Robolectric.buildActivity(PdfFileListActivity::class.java, Intent(app, PdfFileListActivity::class.java)).setup().get()
        assertTrue(Screens.runUntil(5000) { Screens.shows(list, "draft.pdf") && Screens.shows(list, date) })

        val row = list.viewModel.adapter.filterIsInstance<app.pdf.PdfFileItem>().single()
        list.viewModel.renameFile(row.fileEntity, "final.pdf")
        assertTrue("list shows ${com.tools.web.hi.browser.AppDriver.visibleTexts(list)}", Screens.runUntil(5000) {
            Screens.shows(list, "final.pdf") && !Screens.shows(list, "draft.pdf") && Screens.shows(list, date)
        })
    }

    /** A PDF another app hands over (VIEW, application/pdf) goes from the start screen through the main screen to the reader, which shows it. */
    @Test
    fun documentFromAnotherAppOpensInReader() {
        Screens.storageGranted()
        val app = RuntimeEnvironment.getApplication()
        val uri = android.net.Uri.parse("content://other.app.files/shared/minutes.pdf")
        shadowOf(app.contentResolver).registerInputStream(uri,
            "%PDF-1.4\n1 0 obj<</Type/Catalog>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n".byteInputStream())
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf")
        assertEquals(InitActivity::class.java.name, app.packageManager.queryIntentActivities(view, 0).single().activityInfo.name)

        MmkvCache.put(false, "kusdasdqikuvvasdhkqwfdfaqusdvds") // not the first start
        val vm = InitViewModel()
        vm.launchIntent = view
        vm.agreePrivacyAndStart(Robolectric.buildActivity(android.app.Activity::class.java).setup().get())
        val mainIntent = Screens.nextStarted()
        assertEquals(MainActivity::class.java.name, mainIntent.component!!.className)
        Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup()
        var readerIntent = Screens.nextStarted()
        while (readerIntent != null && readerIntent.component?.className != PdfReaderActivity::class.java.name) readerIntent = Screens.nextStarted()
        assertEquals(uri, readerIntent!!.data)

        val reader = Robolectric.buildActivity(PdfReaderActivity::class.java, readerIntent).setup().get()
        assertTrue("reader shows ${com.tools.web.hi.browser.AppDriver.visibleTexts(reader)}",
            Screens.runUntil(5000) { Screens.shows(reader, "minutes.pdf") })
    }

    /** The list's banner (HB_PDF_pg_banner): refreshed on resume's 20 s cycle, a loaded ad is placed as its listener is told. */
    @Test
    fun listShowsItsBanner() {
        Screens.storageGranted()
        val application = RuntimeEnvironment.getApplication()
        application.registerActivityLifecycleCallbacks(app.lifecycle.ActivityTracker())
        AdManager.initAds(application, "application")
        Robolectric.buildActivity(android.app.Activity::class.java).setup() // the app in front asks for its placements
        assertTrue(Screens.waitFor(15000) { AdManager.findGroup("HB_PDF_pg_banner") != null })
        val list = Robolectric.buildActivity(PdfFileListActivity::class.java, Intent(application, PdfFileListActivity::class.java)).setup().get()
        val banner = list.binding!!.flBanner
        assertTrue(Screens.runUntil(30000) { banner.visibility == View.VISIBLE && banner.childCount > 0 })
    }

    /** The reader's banner (HB_PDF_detail_banner) is placed once loaded, before the reader's next 20 s refresh. */
    @Test
    fun readerPlacesItsBannerOnceLoaded() {
        Screens.storageGranted()
        val application = RuntimeEnvironment.getApplication()
        val pdf = File(application.getExternalFilesDir("document"), "notes.pdf")
        pdf.writeText("%PDF-1.4\n1 0 obj<</Type/Catalog>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n")
        application.registerActivityLifecycleCallbacks(app.lifecycle.ActivityTracker())
        AdManager.initAds(application, "application")
        Robolectric.buildActivity(android.app.Activity::class.java).setup() // the app in front asks for its placements
        assertTrue(Screens.waitFor(15000) { AdManager.findGroup("HB_PDF_detail_banner") != null })
        val reader = Robolectric.buildActivity(PdfReaderActivity::class.java,
            Intent(application, PdfReaderActivity::class.java).putExtra("pdfPath", pdf.absolutePath)).setup().get()
        val banner = (reader.binding as app.ui.binding.PdfReaderBinding).flBanner
        assertTrue(Screens.runUntil(10000) { banner.visibility == View.VISIBLE && banner.childCount > 0 })
    }
}
