/*
 * Starts the hub with the scan entry code and checks that it asks the document scanner activity
 * for a result. It then feeds back a made-up result pointing at a small PDF written to the cache.
 * Finally it waits for a view intent of type application/pdf and checks that the file named by the
 * intent's last path segment in the download folder holds the same bytes.
 */
package com.tools.web.hi.browser.ui.ai

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import org.robolectric.shadows.ShadowEnvironment
import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity
import com.tools.web.hi.browser.Screens
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Scan to PDF: the hub's scan entry opens the document scanner, and the PDF it returns is saved as a document and opened. */
@RunWith(RobolectricTestRunner::class)
class ScanToPdfTest {
    @Test
    fun scannedPdfIsSavedAndOpened() {
        // Storage access is granted before the hub or the save step touches shared storage.
        Screens.storageGranted()
        // As on a device, the public folders (Download) lie in the shared storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        val ctx = RuntimeEnvironment.getApplication()
        val hub = Robolectric.buildActivity(FenvaBexActivity::class.java,
            Intent(ctx, FenvaBexActivity::class.java).putExtra(FenvaBexActivity.KEY_ENTRY, 340)).setup().get()
        // The check is never true, so this simply lets 500 ms of app work run, giving the scanner
        // launch time to happen.
        Screens.runUntil(500) { false }
        val scanner = shadowOf(hub).nextStartedActivityForResult
        assertEquals(GmsDocumentScanningDelegateActivity::class.java.name, scanner.intent.component!!.className)

        val bytes = "%PDF-1.4\n%scanned page\n%%EOF\n".toByteArray()
        val scanned = File(ctx.cacheDir, "scan_1.pdf").apply { writeBytes(bytes) }
        shadowOf(hub).receiveResult(scanner.intent, Activity.RESULT_OK,
            Intent().putExtra("extra_pdf_uri", Uri.fromFile(scanned)).putExtra("extra_page_count", 1))

        var opened: Intent? = null
        // Polls for up to 5000 ms. Each pass reads the next started intent, so the loop stops at
        // the first view intent.
        Screens.runUntil(5000) { opened = Screens.nextStarted(); opened?.action == Intent.ACTION_VIEW }
        assertEquals("application/pdf", opened!!.type)
        // Only the file name is taken from the opened URI and resolved against downloadDir, so the
        // byte check reads the saved copy itself.
        val saved = File(app.docs.ConfigStore.downloadDir, opened!!.data!!.lastPathSegment!!)
        assertArrayEquals(bytes, saved.readBytes())
    }
}
