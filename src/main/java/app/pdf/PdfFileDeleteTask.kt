/*
 * Deletes an existing PDF from disk, removes its history row by the same path and reloads the
 * list. A missing file leaves everything untouched.
 */
package app.pdf

import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.pdf.PdfFileListVM
import java.io.File

class PdfFileDeleteTask(private val file: File, private val vm: PdfFileListVM) {
    suspend fun invokeSuspend() {
        if (file.exists()) {
            com.blankj.utilcode.util.FileUtils.delete(file.path)
            BrowserDB.Companion.database.historyDao.deleteByPath(file.path)
            vm.loadFiles()
        }
    }
}
