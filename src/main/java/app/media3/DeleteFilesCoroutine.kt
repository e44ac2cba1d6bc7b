package app.media3

import android.media.MediaScannerConnection
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.file.MediaFileAllActivity
import app.fileio.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.core2.MediaFile
import java.io.File

/**
 * Deletes the given files from disk and database.
 *
 * For each file, deletes it from disk (for m3u8 the whole parent folder),
 * updates the download DAO by its path and adds the path to [allDeletedPaths].
 * The collected paths are then rescanned via [MediaScannerConnection] and the
 * files are removed from the list on the Main dispatcher.
 */
internal suspend fun MediaFileAllActivity.deleteFiles(
    files: List<MediaFile>,
    allDeletedPaths: ArrayList<String>
) {
    files.forEach {
        // An m3u8 video lives in its own folder. Its header history rows are removed by that
        // folder before the folder itself is deleted.
        if (it.mimeType == "m3u8") {
            //m3u8视频
            BrowserDB.getInstance().getHeaderHistoryDao().deleteByDir(File(it.path).parent)
            FileUtils.deleteDir(File(it.path).parentFile)
        } else {
            FileUtils.deleteFile(it.path)
        }
        BrowserDB.getInstance().getDownloadDao().updateByFilePath(it.path)
        allDeletedPaths.add(it.path)
    }
    // allDeletedPaths belongs to the caller, so any paths already in it are rescanned too. Scan
    // results are ignored.
    MediaScannerConnection.scanFile(
        BaseApplication.Companion.getApplication(),
        allDeletedPaths.toTypedArray(),
        null,
        { path, uri -> })

    // The list is updated on Main only after every disk and database step has finished.
    withContext(Dispatchers.Main) {
        removeFilesFromAdapter(files)
    }
}
