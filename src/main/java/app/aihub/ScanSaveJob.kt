/*
 * Copies a scanned file or folder into the download or documents directory under a name not yet
 * taken. It then records the path in ConfigStore and reports the saved path to the activity on the
 * main thread.
 */
package app.aihub

import app.analytics2.AnalyticsReporter
import app.billing2.UrlUtils as FileNames
import app.docs.ConfigStore
import app.events.ViewEventPredictor
import app.fileio.FileUtils
import com.tools.web.hi.browser.ui.ai.FenvaBexActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScanSaveJob(
    private val fileName: String,
    private val sourceFile: File?,
    private val activity: FenvaBexActivity,
    private val showResult: Boolean,
) {
    suspend fun run() {
        // The download directory is used only when ensureStorageDirs returns true; otherwise the
        // documents directory is used.
        val dir = if (ViewEventPredictor.ensureStorageDirs()) ConfigStore.downloadDir else ConfigStore.documentDir.absolutePath
        val base = File(dir, fileName)
        val unique = FileNames.makeUniqueFileName(dir, base.nameWithoutExtension, base.extension)
        val target = File(dir, unique)
        // A null source skips the copy, yet the target path is still registered and reported.
        if (sourceFile != null) {
            if (sourceFile.isDirectory) {
                FileUtils.copyDirectory(sourceFile, target)
            } else {
                FileUtils.copyFile(sourceFile, target)
            }
        }
        AnalyticsReporter.reportOnce("HB_AI_pdf_scan_save", null)
        // A failure while registering the path is swallowed, so the ready flag and the callback
        // still run.
        try {
            val path = target.absolutePath
            withContext(Dispatchers.IO) {
                ConfigStore.addFile(path)
            }
        } catch (ignored: Throwable) {
        }
        ConfigStore.ready = true
        withContext(Dispatchers.Main) {
            activity.onScanSaved(target.absolutePath, showResult)
        }
    }
}
