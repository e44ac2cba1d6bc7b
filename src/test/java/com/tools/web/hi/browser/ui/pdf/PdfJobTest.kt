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
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import com.shockwave.pdfium.PdfDocument
import com.shockwave.pdfium.PdfiumCore
import com.shockwave.pdfium.util.Size
import java.io.File
import java.io.FileInputStream
import java.io.IOException

/** PDF list and reader: a PDF on the device is listed from the AI hub's PDF entry, and a tap opens it in the reader. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PdfJobTest.Pdfium::class])
class PdfJobTest {
    /**
     * The reader's PDF library opens documents through pdfium, whose libraries are built for devices only and do not
     * load on the JVM. This stand-in does its part here: it reads the document, fails on one that is not a PDF or has
     * no page (as pdfium does), takes each page's size from its MediaBox, and draws each page as a blank sheet.
     */
    @Implements(PdfiumCore::class)
    class Pdfium {
        /**
         * The real PdfiumCore behind this shadow; getPageSize reads its current dpi from it.
         */
        @org.robolectric.annotation.RealObject lateinit var core: PdfiumCore
        /**
         * Page sizes in points, one (width, height) pair per page in document order, keyed by
         * object identity so each opened PdfDocument has its own entry.
         */
        private val pages = java.util.Collections.synchronizedMap(java.util.IdentityHashMap<PdfDocument, List<Pair<Double, Double>>>())

        @Implementation
        fun newDocument(fd: android.os.ParcelFileDescriptor, password: String?): PdfDocument {
            // ISO-8859-1 maps every byte to one char, so any file decodes without error and the
            // ASCII markers below match at their byte positions.
            val text = String(FileInputStream(fd.fileDescriptor).readBytes(), Charsets.ISO_8859_1)
            if (!text.startsWith("%PDF-")) throw IOException("File not in PDF format or corrupted.")
            // Captures the four numbers of a MediaBox array: x0, y0, x1, y1.
            val box = Regex("""/MediaBox\s*\[\s*(\S+)\s+(\S+)\s+(\S+)\s+(\S+)\s*]""")
            // Takes each obj…endobj body (non-greedy, across lines) and keeps those with /Type
            // /Page not followed by a letter, which excludes the /Pages tree node; a page's size
            // is (x1 - x0, y1 - y0), so [0 0 612 792] gives 612 by 792.
            val sizes = Regex("""obj(.*?)endobj""", RegexOption.DOT_MATCHES_ALL).findAll(text).map { it.groupValues[1] }
                .filter { Regex("""/Type\s*/Page(?![a-zA-Z])""").containsMatchIn(it) }
                .map { page -> box.find(page)!!.groupValues.drop(1).map(String::toDouble).let { (x0, y0, x1, y1) -> (x1 - x0) to (y1 - y0) } }
                .toList()
            // A header with no page object, such as the "%PDF-1.4\n%%EOF\n" files below, fails
            // here like a file that is not a PDF.
            if (sizes.isEmpty()) throw IOException("File not in PDF format or corrupted.")
            // The document is built through reflection, and its descriptor is stored on it so
            // closeDocument can close that descriptor.
            val document = ReflectionHelpers.callConstructor(PdfDocument::class.java)
            ReflectionHelpers.setField(document, "parcelFileDescriptor", fd)
            pages[document] = sizes
            return document
        }

        /**
         * The !! throws for a document this shadow did not open or has already closed.
         */
        @Implementation fun getPageCount(document: PdfDocument): Int = pages[document]!!.size

        @Implementation
        fun getPageSize(document: PdfDocument, index: Int): Size {
            // Points are 1/72 inch, so at a dpi of 160 a 612 by 792 page becomes 612 * 160 / 72 =
            // 1360 by 792 * 160 / 72 = 1760 pixels.
            val dpi = ReflectionHelpers.getField<Int>(core, "mCurrentDpi")
            val (width, height) = pages[document]!![index]
            return Size((width * dpi / 72).toInt(), (height * dpi / 72).toInt())
        }

        /**
         * No native page is opened; the page index itself serves as the handle.
         */
        @Implementation fun openPage(document: PdfDocument, index: Int): Long = index.toLong()

        /**
         * Every page is drawn as a white sheet, whatever region is asked for.
         */
        @Implementation
        fun renderPageBitmap(document: PdfDocument, bitmap: android.graphics.Bitmap, index: Int, x: Int, y: Int, width: Int, height: Int, annotations: Boolean) =
            bitmap.eraseColor(android.graphics.Color.WHITE)

        /**
         * No metadata, bookmarks or links, so the reader has nothing extra to show.
         */
        @Implementation fun getDocumentMeta(document: PdfDocument) = PdfDocument.Meta()
        @Implementation fun getTableOfContents(document: PdfDocument) = emptyList<PdfDocument.Bookmark>()
        @Implementation fun getPageLinks(document: PdfDocument, index: Int) = emptyList<PdfDocument.Link>()

        @Implementation
        fun closeDocument(document: PdfDocument) {
            // Removing the entry first means any page query after closing fails on the lookup.
            pages.remove(document)
            ReflectionHelpers.getField<android.os.ParcelFileDescriptor?>(document, "parcelFileDescriptor")?.close()
        }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            server.BackendServer.startShared()
        }

        /** A valid one-page PDF (catalog, page tree, one US-letter page, its cross-reference table). */
        fun onePagePdf(): ByteArray {
            // Objects 1 to 3: catalog, page tree, and the single page that references the tree as
            // its parent.
            val objects = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << >> >>")
            val pdf = StringBuilder("%PDF-1.4\n")
            // Each object's offset is the builder's length just before it is appended; the text is
            // ASCII, so character offsets equal byte offsets (object 1 starts at 9, after the
            // 9-character header).
            val offsets = objects.mapIndexed { i, body -> pdf.length.also { pdf.append("${i + 1} 0 obj\n$body\nendobj\n") } }
            val xref = pdf.length
            // The table covers objects 0 to 3, and entry 0 is the usual free entry with generation
            // 65535.
            pdf.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
            // Each entry is a 10-digit zero-padded offset, generation 00000 and "n", twenty bytes
            // per line.
            offsets.forEach { pdf.append(String.format("%010d 00000 n \n", it)) }
            // The trailer's size counts the free entry too, and startxref points back at the
            // table's offset recorded above.
            pdf.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
            return pdf.toString().toByteArray(Charsets.ISO_8859_1)
        }
    }

    @Test
    fun listedPdfOpensInReader() {
        // Storage permission is granted first so the list can read the documents folder.
        Screens.storageGranted()
        val app = RuntimeEnvironment.getApplication()
        // The file goes into the app's external "document" folder, which the list is then expected
        // to show.
        val pdf = File(app.getExternalFilesDir("document"), "report.pdf")
        pdf.writeBytes(onePagePdf())

        val hub = Robolectric.buildActivity(FenvaBexActivity::class.java,
            android.content.Intent(app, FenvaBexActivity::class.java).putExtra(FenvaBexActivity.KEY_ENTRY, 0)).setup().get()
        Screens.tap(hub, app.getString(com.tools.web.hi.browser.R.string.feature_pdf_reader))
        // The tap's result is read from the started intent; the next screen is built from it
        // explicitly.
        val listIntent = Screens.nextStarted()
        assertEquals(PdfFileListActivity::class.java.name, listIntent.component!!.className)

        val list = Robolectric.buildActivity(PdfFileListActivity::class.java, listIntent).setup().get()
        assertTrue("list shows ${com.tools.web.hi.browser.AppDriver.visibleTexts(list)}",
            Screens.runUntil(5000) { Screens.shows(list, "report.pdf") })
        Screens.tap(list, "report.pdf")
        val readerIntent = Screens.nextStarted()
        assertEquals(PdfReaderActivity::class.java.name, readerIntent.component!!.className)
        // The list hands the reader the file's absolute path in the "pdfPath" extra.
        assertEquals(pdf.absolutePath, readerIntent.getStringExtra("pdfPath"))

        val reader = Robolectric.buildActivity(PdfReaderActivity::class.java, readerIntent).setup().get()
        assertTrue("reader shows ${com.tools.web.hi.browser.AppDriver.visibleTexts(reader)}",
            Screens.runUntil(5000) { Screens.shows(reader, "report.pdf") })
        val page = (reader.binding as app.ui.binding.PdfReaderBinding).pdfView!!
        // A count of 1 comes from the shadow finding the single page object in onePagePdf.
        assertTrue("the document's page is laid out", Screens.runUntil(5000) { page.pageCount == 1 && page.width > 0 && page.height > 0 })
        assertTrue(!reader.isFinishing)
    }

    /** A listed PDF's more button opens its details (Share, Rename, Delete); Rename asks for the new name, which the list then shows. */
    @Test
    fun rowDetailsRenameThePdf() {
        Screens.storageGranted()
        val application = RuntimeEnvironment.getApplication()
        File(application.getExternalFilesDir("document"), "memo.pdf").writeBytes(onePagePdf())
        val list = Robolectric.buildActivity(PdfFileListActivity::class.java, Intent(application, PdfFileListActivity::class.java)).setup().get()
        assertTrue(Screens.runUntil(5000) { Screens.shows(list, "memo.pdf") })
        // Flattens the view tree depth-first, root first.
        fun views(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        // Counts a view as shown only once it has been laid out with a width.
        fun shown(sheet: androidx.fragment.app.DialogFragment, text: String) = Screens.find(sheet.requireView(), text)?.takeIf { it.width > 0 }
        // The list holds one file, so the single RecyclerView's first child is memo.pdf's row.
        val row = views(list.window.decorView).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().single().getChildAt(0)
        // The row's more button shows its icon, and a touch at it opens the file's details.
        val more = androidx.databinding.DataBindingUtil.getBinding<app.ui.binding.PdfListBinding>(row)!!.frameRoot as android.widget.ImageView
        assertTrue(more.drawable != null)
        Screens.touch(more)
        // Runs the main loop for 300 ms with no stop condition, so the details sheet can come up.
        Screens.runUntil(300) { false }

        val details = list.supportFragmentManager.fragments.filterIsInstance<app.pdf.FileActionsDialog>().single()
        assertTrue(listOf("memo.pdf", application.getString(com.tools.web.hi.browser.R.string.share), application.getString(com.tools.web.hi.browser.R.string.delete))
            .all { shown(details, it) != null })
        var rename: View = shown(details, application.getString(com.tools.web.hi.browser.R.string.rename))!!
        // Climbs from the label to the first clickable ancestor, the one that takes the tap.
        while (!rename.isClickable) rename = rename.parent as View
        rename.performClick()
        Screens.runUntil(300) { false }

        // The rename sheet prefills the name without its extension, so the text field is found by
        // "memo".
        val sheet = list.supportFragmentManager.fragments.filterIsInstance<app.download2.InputDialogFragment>().single()
        assertTrue(listOf(com.tools.web.hi.browser.R.string.rename, com.tools.web.hi.browser.R.string.cancel).all { shown(sheet, application.getString(it)) != null })
        (shown(sheet, "memo") as android.widget.EditText).setText("minutes")
        Thread.sleep(600) // the app-wide 500 ms tap debounce, on the wall clock
        shown(sheet, application.getString(com.tools.web.hi.browser.R.string.confirm))!!.performClick()
        assertTrue("list shows ${com.tools.web.hi.browser.AppDriver.visibleTexts(list)}",
            Screens.runUntil(5000) { Screens.shows(list, "minutes.pdf") && !Screens.shows(list, "memo.pdf") })
    }

    /** A PDF renamed (the rename dialog's step) stays listed under its new name, with its file's date. */
    @Test
    fun renamedPdfStaysListedWithItsDate() {
        Screens.storageGranted()
        val app = RuntimeEnvironment.getApplication()
        // This file has no page object; the list only needs its name and date, not a readable
        // document.
        val pdf = File(app.getExternalFilesDir("document"), "draft.pdf").apply { writeText("%PDF-1.4\n%%EOF\n") }
        // A fixed modification time, formatted below with MM/dd/yyyy in the default time zone, is
        // the date the row must show.
        pdf.setLastModified(1_700_000_000_000L)
        val date = java.text.SimpleDateFormat("MM/dd/yyyy").format(java.util.Date(1_700_000_000_000L))
        val list = Robolectric.buildActivity(PdfFileListActivity::class.java, Intent(app, PdfFileListActivity::class.java)).setup().get()
        assertTrue(Screens.runUntil(5000) { Screens.shows(list, "draft.pdf") && Screens.shows(list, date) })

        val row = list.viewModel.adapter.filterIsInstance<app.pdf.PdfFileItem>().single()
        // Calls the view model's rename directly, the step the dialog's confirm leads to.
        list.viewModel.renameFile(row.fileEntity, "final.pdf")
        assertTrue("list shows ${com.tools.web.hi.browser.AppDriver.visibleTexts(list)}", Screens.runUntil(5000) {
            Screens.shows(list, "final.pdf") && !Screens.shows(list, "draft.pdf") && Screens.shows(list, date)
        })
    }

    /** A PDF renamed to the name of another listed PDF leaves that other file as it was. */
    @Test
    fun renameToAnExistingNameKeepsTheOtherFile() {
        Screens.storageGranted()
        val app = RuntimeEnvironment.getApplication()
        val dir = app.getExternalFilesDir("document")
        val draft = File(dir, "draft.pdf").apply { writeText("%PDF-1.4\n%draft\n%%EOF\n") }
        val final = File(dir, "final.pdf").apply { writeText("%PDF-1.4\n%final\n%%EOF\n") }
        val list = Robolectric.buildActivity(PdfFileListActivity::class.java, Intent(app, PdfFileListActivity::class.java)).setup().get()
        assertTrue(Screens.runUntil(5000) { Screens.shows(list, "draft.pdf") && Screens.shows(list, "final.pdf") })

        val row = list.viewModel.adapter.filterIsInstance<app.pdf.PdfFileItem>().single { it.fileEntity.fileName == "draft.pdf" }
        list.viewModel.renameFile(row.fileEntity, "final.pdf")
        // Waits for the list's refresh to end, so the checks below see the finished rename.
        assertTrue(Screens.runUntil(5000) { list.viewModel.isRefreshing.get() == false })
        // The target keeps its own content and the source file stays in place.
        assertEquals("%PDF-1.4\n%final\n%%EOF\n", final.readText())
        assertTrue(draft.exists())
    }

    /** A PDF another app hands over (VIEW, application/pdf) goes from the start screen through the main screen to the reader, which shows it. */
    @Test
    fun documentFromAnotherAppOpensInReader() {
        Screens.storageGranted()
        val app = RuntimeEnvironment.getApplication()
        val uri = android.net.Uri.parse("content://other.app.files/shared/minutes.pdf")
        // The content resolver answers this URI with onePagePdf's bytes, as another app's provider
        // would.
        shadowOf(app.contentResolver).registerInputStream(uri, onePagePdf().inputStream())
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf")
        // Only InitActivity takes a VIEW intent for application/pdf.
        assertEquals(InitActivity::class.java.name, app.packageManager.queryIntentActivities(view, 0).single().activityInfo.name)

        MmkvCache.put(false, "kusdasdqikuvvasdhkqwfdfaqusdvds") // not the first start
        // The start screen's view model is given the handed-over intent and started as if the user
        // had accepted the privacy terms.
        val vm = InitViewModel()
        vm.launchIntent = view
        vm.agreePrivacyAndStart(Robolectric.buildActivity(android.app.Activity::class.java).setup().get())
        val mainIntent = Screens.nextStarted()
        assertEquals(MainActivity::class.java.name, mainIntent.component!!.className)
        Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup()
        var readerIntent = Screens.nextStarted()
        // The main screen may start other screens first; those are skipped until the reader's
        // intent appears.
        while (readerIntent != null && readerIntent.component?.className != PdfReaderActivity::class.java.name) readerIntent = Screens.nextStarted()
        // The reader receives the content URI as its data, not a file path.
        assertEquals(uri, readerIntent!!.data)

        val reader = Robolectric.buildActivity(PdfReaderActivity::class.java, readerIntent).setup().get()
        assertTrue("reader shows ${com.tools.web.hi.browser.AppDriver.visibleTexts(reader)}",
            Screens.runUntil(5000) { Screens.shows(reader, "minutes.pdf") })
    }

    /** A handed-over document that cannot be read closes the reader, as one that fails to open does, instead of leaving it blank. */
    @Test
    fun unreadableDocumentClosesReader() {
        Screens.storageGranted()
        val app = RuntimeEnvironment.getApplication()
        val uri = android.net.Uri.parse("content://other.app.files/shared/broken.pdf")
        // Every read from this stream throws, so the document cannot be read.
        shadowOf(app.contentResolver).registerInputStream(uri, object : java.io.InputStream() {
            override fun read(): Int = throw IOException("unreadable")
        })
        val reader = Robolectric.buildActivity(PdfReaderActivity::class.java,
            Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf")).setup().get()
        // The reader finishing, within 10 s, is what this test checks.
        assertTrue(Screens.runUntil(10000) { reader.isFinishing })
    }

    /** The list's banner (HB_PDF_pg_banner): refreshed on resume's 20 s cycle, a loaded ad is placed as its listener is told. */
    @Test
    fun listShowsItsBanner() {
        Screens.storageGranted()
        val application = RuntimeEnvironment.getApplication()
        // The activity tracker and ad set-up mirror the app's start, so placements can load.
        application.registerActivityLifecycleCallbacks(app.lifecycle.ActivityTracker())
        AdManager.initAds(application, "application")
        Robolectric.buildActivity(android.app.Activity::class.java).setup() // the app in front asks for its placements
        // Waits until the back end's ad configuration includes the list's banner placement.
        assertTrue(Screens.waitFor(15000) { AdManager.findGroup("HB_PDF_pg_banner") != null })
        val list = Robolectric.buildActivity(PdfFileListActivity::class.java, Intent(application, PdfFileListActivity::class.java)).setup().get()
        val banner = list.binding!!.flBanner
        // The 30 s wait covers at least one 20 s refresh, and the frame must be visible and hold
        // the placed ad view.
        assertTrue(Screens.runUntil(30000) { banner.visibility == View.VISIBLE && banner.childCount > 0 })
    }

    /** The reader's banner (HB_PDF_detail_banner) is placed once loaded, before the reader's next 20 s refresh. */
    @Test
    fun readerPlacesItsBannerOnceLoaded() {
        Screens.storageGranted()
        val application = RuntimeEnvironment.getApplication()
        val pdf = File(application.getExternalFilesDir("document"), "notes.pdf")
        pdf.writeBytes(onePagePdf())
        application.registerActivityLifecycleCallbacks(app.lifecycle.ActivityTracker())
        AdManager.initAds(application, "application")
        Robolectric.buildActivity(android.app.Activity::class.java).setup() // the app in front asks for its placements
        // Waits for the reader's placement to be configured before the reader opens.
        assertTrue(Screens.waitFor(15000) { AdManager.findGroup("HB_PDF_detail_banner") != null })
        val reader = Robolectric.buildActivity(PdfReaderActivity::class.java,
            Intent(application, PdfReaderActivity::class.java).putExtra("pdfPath", pdf.absolutePath)).setup().get()
        val banner = (reader.binding as app.ui.binding.PdfReaderBinding).flBanner
        // The 10 s limit falls inside the reader's first 20 s refresh, so the ad must be placed as
        // soon as it loads.
        assertTrue(Screens.runUntil(10000) { banner.visibility == View.VISIBLE && banner.childCount > 0 })
    }
}
