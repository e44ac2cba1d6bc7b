/*
 * Draws the text on one page, saves it to a cache file, closes the document, then hands the file
 * path to PrintManager via FilePrintAdapter.
 */
package focus

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.print.PrintManager
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import java.io.File

/** Prints a scan result: the text is laid out on an A4 PDF page and handed to the print service. */
object PrintActivity {
    /**
     * A4 in points (1/72 inch): 595 x 842 is about 210 x 297 mm.
     */
    private const val PAGE_WIDTH = 595
    private const val PAGE_HEIGHT = 842
    private const val MARGIN = 48

    fun print(activity: Activity, context: Context?, text: String) {
        val ctx = context ?: activity
        val file = File(ctx.cacheDir, "qr_print.pdf")
        val doc = PdfDocument()
        try {
            val page = doc.startPage(PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, 1).create())
            val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 14f }
            // Wrap width inside both margins: 595 - 2*48 = 499 points.
            val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, PAGE_WIDTH - 2 * MARGIN)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .build()
            // Moves the origin 48 points right and down, since the layout draws from 0,0.
            page.canvas.translate(MARGIN.toFloat(), MARGIN.toFloat())
            layout.draw(page.canvas)
            doc.finishPage(page)
            file.outputStream().use { doc.writeTo(it) }
        } finally {
            // Runs even if writing throws; the exception then skips the print call.
            doc.close()
        }
        val manager = activity.getSystemService(Context.PRINT_SERVICE) as? PrintManager ?: return
        manager.print("QR result", FilePrintAdapter(ctx, file.absolutePath), null)
    }
}
