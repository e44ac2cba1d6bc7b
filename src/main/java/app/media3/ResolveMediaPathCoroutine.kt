/*
 * Decides which path the view model publishes through its path state. Items whose mimeType is not
 * exactly "m3u8" publish their own path. For m3u8 items it tries three sources in order: a
 * header-history record found by the file's parent directory, then a path built by
 * HlsDownloader.helper from the item path, then the item path itself.
 */
package app.media3

import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.file.FileMediaVM
import app.download2.HlsDownloader
import java.io.File

class ResolveMediaPathCoroutine(private val mediaFileVM: FileMediaVM) {
    
    suspend fun run() {
        // The comparison is exact and case-sensitive, so "M3U8" takes the plain-path branch.
        if (mediaFileVM.getItem().mimeType != "m3u8") {
            mediaFileVM.getPathState().setValue(mediaFileVM.getItem().path)
        } else {
            // A path with no parent directory returns without setting any value, so the path state
            // keeps whatever it held before.
            val parentDir = File(mediaFileVM.getItem().path).parent ?: return
            
            val dao = BrowserDB.getInstance().getHeaderHistoryDao()
            val historyEntry = dao.findByDir(parentDir)
            if (historyEntry != null) {
                val resolvedPath = historyEntry.iconPath
                mediaFileVM.getPathState().setValue(resolvedPath)
            } else {
                val currentPath = mediaFileVM.getItem().path
                val m3u8File = HlsDownloader.helper.buildLocalThumbnail(currentPath)
                if (m3u8File != null) {
                    mediaFileVM.getPathState().setValue(m3u8File)
                } else {
                    mediaFileVM.getPathState().setValue(mediaFileVM.getItem().path)
                }
            }
        }
    }
}
