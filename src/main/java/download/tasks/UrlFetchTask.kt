package download.tasks

import com.tools.web.hi.browser.db.BrowserDB
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * After a download ended without finishing (stopped or failed): looks its row up by address and
 * file name ([bucketId]) and hands [onResult] whether the row is gone (the download was deleted).
 * The result handler then clears the notification, or shows the download paused (stopped) or
 * failed and stores that state.
 */
class UrlFetchTask(
    val url: String,
    val bucketId: String,
    val onResult: (Boolean) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val gone = withContext(Dispatchers.IO) {
            BrowserDB.getDatabase().getDownloadDao().getTaskByUrlAndFileName(url, bucketId) == null
        }
        onResult(gone)
    }
}
