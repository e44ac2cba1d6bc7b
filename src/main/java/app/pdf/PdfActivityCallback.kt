/*
 * Acts as a one-argument callback whose behaviour is chosen by kind. Kind 0 takes a File, or null,
 * and either loads it into the reader's PDF view or closes the reader. Any other kind shows the
 * "HB_PDF_detail_insert" ad placement, with a follow-up action that refreshes the banner.
 */
package app.pdf

import app.anim.AnimBindings as AdPresenter
import app.ads.AdManager
import app.ui.binding.PdfReaderBinding
import com.github.barteksc.pdfviewer.PDFView
import com.tools.web.hi.browser.ui.pdf.PdfReaderActivity
import java.io.File
import kotlin.jvm.internal.Lambda

internal class PdfActivityCallback(private val kind: Int, private val activity: PdfReaderActivity) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val file = p1 as File?
                if (file != null) {
                    // This requires the activity's binding to be a PdfReaderBinding with a
                    // non-null pdfView, and throws otherwise.
                    val pdfView: PDFView = (activity.binding!! as PdfReaderBinding).pdfView!!
                    activity.configurePdfView(pdfView.fromFile(file))
                } else {
                    // A null file leaves nothing to show, so the reader is closed.
                    activity.finish()
                }
            }
            else -> {
                // Back press: show the interstitial placement before handling it
                val show = AdManager.showBanner(activity, "HB_PDF_detail_insert", autoReload = true)
                // The lambda passed here calls updateBanner(true).
                AdPresenter.show(activity, show, false) { activity.updateBanner(true) }
            }
        }
    }
}
