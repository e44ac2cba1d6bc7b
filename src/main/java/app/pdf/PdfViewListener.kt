package app.pdf

import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener
import com.tools.web.hi.browser.ui.pdf.PdfReaderActivity

/**
 * The reader's listener on its PDFView. A document that cannot be opened closes the reader, so
 * the user is not left on an empty page; a page that fails to render is only logged and the
 * other pages stay readable.
 */
class PdfViewListener(private val activity: PdfReaderActivity) : OnErrorListener, OnPageErrorListener {

    override fun onError(t: Throwable?) {
        t?.printStackTrace()
        if (!activity.isActivityDestroyed()) {
            activity.finish()
        }
    }

    override fun onPageError(page: Int, t: Throwable?) {
        t?.printStackTrace()
    }
}
