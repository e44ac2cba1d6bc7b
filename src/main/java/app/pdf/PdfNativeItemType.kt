/*
 * An ad row type for the PDF list; it holds a fixed type key and layout, and the parent view model
 * parameter is not stored.
 */
package app.pdf

import app.lifecycle2.BaseAdItem
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.pdf.PdfFileListVM

/**
 * PDF 文件列表中的原生广告条目（R.layout.pg_banner）。
 *
 * @param parent 所属的列表 ViewModel
 */
class PdfNativeItemType(parent: PdfFileListVM) : BaseAdItem(),
    PdfListItem {

    val typeKey   = "HB_PDF_pg_native"
    val layoutRes = R.layout.pg_banner

}
