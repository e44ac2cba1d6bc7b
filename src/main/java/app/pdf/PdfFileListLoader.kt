/*
 * Builds PDF list items, rescanning media first when scanning is enabled. Entries come from the
 * current selection or from history rows with PDF extensions.
 */
package app.pdf

import app.filetype.DocumentTypes
import app.media3.MediaFileScanner
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.pdf.PdfFileListVM

class PdfFileListLoader(
    private val vm: PdfFileListVM,
    private val keepCurrent: Boolean,
) {
    suspend fun invokeSuspend(): Any? {
        val scanner = MediaFileScanner
        if (scanner.isScanEnabled) {
            scanner.refreshFiles()
        }
        // The selection is reused only when keepCurrent is true and the selection is non-empty.
        val entries = if (keepCurrent && vm.selection.isNotEmpty()) {
            vm.selection
        } else {
            BrowserDB.Companion.database.historyDao.findByFileTypes(DocumentTypes.pdfExtensions)
        }
        // When keepCurrent is true the selection stays unchanged, even if the database result was
        // used.
        if (!keepCurrent) {
            vm.selection.clear()
            vm.selection.addAll(entries)
        }
        return PdfFileListVM.buildItems(vm, entries)
    }
}
