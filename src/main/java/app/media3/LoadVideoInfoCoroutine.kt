/*
 * Looks up the download record for the activity's video path and passes it to showDownloadInfo on
 * the main dispatcher. An exact path match is tried first, then a path-prefix match; the first row
 * found is used, or null when both queries return nothing. For m3u8 records, the file rows under
 * the video's parent folder are attached as folderFiles. Any throwable is swallowed, so a failure
 * before the main-dispatcher step means showDownloadInfo is never called.
 */
package app.media3

import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.file.BrowseVideoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.core2.MediaItem as DownloadEntity

import java.io.File

internal class LoadVideoInfoCoroutine(
    private val activity: BrowseVideoActivity
) {

    suspend fun run() {
        try {
            var list = BrowserDB.database
                .downloadDao()
                .findByPath(activity.videoPath)

            if (list.isEmpty()) {
                list = BrowserDB.database.downloadDao()
                    .findByPathPrefix(activity.videoPath)
            }

            val downloadEntity: DownloadEntity?

            if (list.isEmpty()) {
                downloadEntity = null
            } else {
                downloadEntity = list[0]
            }

            if (downloadEntity != null && downloadEntity.format == "m3u8") {
                downloadEntity.folderFiles = BrowserDB.database
                    .fileDao()
                    .findByParent(File(activity.videoPath).parent)
            }

            withContext(Dispatchers.Main) {
                activity.showDownloadInfo(downloadEntity)
            }
        } catch (ignored: Throwable) {
        }
    }
}
