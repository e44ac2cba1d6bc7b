/*
 * Finds download rows for the first media entry, using its mediaUrl and referer. The query against
 * the download DAO runs on the caller's dispatcher, and then the coroutine switches to
 * Dispatchers.Main to run StartDownloadTask. The values travel in Ref.ObjectRef holders, which
 * that step shares.
 */
package app.webview

import app.helper.AppUtils
import app.history.storage.MediaEntry
import com.tools.web.hi.browser.db.BrowserDB
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
// The main-thread step is StartDownloadTask (same arguments: the download rows found, the list, the controller, the two holders, the first entry).
import app.webview.StartDownloadTask as AdResponse

class LoadHistoryCoroutine(
    private val list: ArrayList<MediaEntry>,
    private val controller: BrowserController
) {
    suspend fun run() {
        // Only the first entry is used; an empty list throws IndexOutOfBoundsException.
        val first = list[0] as MediaEntry
        val titleRef = Ref.ObjectRef<String>()
        // A null mediaUrl or referer becomes an empty string before the query.
        titleRef.element = (list[0] as MediaEntry).mediaUrl ?: ""
        val audioRef = Ref.ObjectRef<String>()
        audioRef.element = (list[0] as MediaEntry).referer ?: ""
        val downloadedRef = Ref.ObjectRef<Any?>()
        downloadedRef.element = AppUtils.queryDownloadFiles(
            BrowserDB.getInstance().getDownloadDao(), titleRef.element, audioRef.element
        )
        withContext(Dispatchers.Main) {
            AdResponse(downloadedRef, list, controller, audioRef, titleRef, first).run()
        }
    }
}
