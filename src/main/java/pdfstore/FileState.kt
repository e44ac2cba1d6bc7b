package pdfstore

import android.app.Activity
import app.billing2.AppUtils
import app.common.bind.NullableLiveData
import app.core2.MediaFile
import app.filetype.DocumentTypes
import app.media3.MediaFileScanner
import com.tools.web.hi.browser.db.BrowserDB
import java.io.File

/**
 * Where the PDF list gets its files: the media history's PDF entries, refreshed by a storage scan
 * when one is due ([needRescan], e.g. after storage access was granted or a file was added).
 */
object FileState {

    /** Set when the next query must scan storage instead of reusing the stored list. */
    @Volatile
    @JvmStatic
    var needRescan = true

    /** The sort order chosen on the PDF list. */
    @JvmStatic
    val sortType = NullableLiveData(0)

    /** The app's document folder, where the example PDF and saved documents go. */
    @JvmStatic
    val pdfDir: File
        get() = AppUtils.getApplication().getExternalFilesDir("document")
            ?: File(AppUtils.getApplication().filesDir, "document")

    /** The PDF files on the device; with [useCache] and no scan due, the stored list as it is. */
    @JvmStatic
    suspend fun queryPdfFiles(useCache: Boolean): List<MediaFile> {
        if (!useCache || needRescan) {
            needRescan = false
            // The scanner runs once and then waits for scanEnabled (set when the system's media
            // scan of a new file completes); a scan asked for here is due now.
            MediaFileScanner.scanEnabled = true
            MediaFileScanner.refreshFiles()
        }
        return BrowserDB.database.historyDao.findByFileTypes(DocumentTypes.pdfExtensions).filterIsInstance<MediaFile>()
            .filter { File(it.path).exists() }
    }

    /** Shares the files at [paths] through the system share sheet. */
    @JvmStatic
    fun shareFiles(activity: Activity, paths: List<String>) = MediaFileScanner.shareFiles(activity, paths)
}
