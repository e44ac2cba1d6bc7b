/*
 * Wraps the batch start as a coroutine body whose work is passing the chosen entries to
 * DownloadHelper.startBatchDownload.
 */
package app.download2

import app.history.storage.MediaEntry
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Starts the downloads of the chosen detected videos (DownloadHelper.startBatchDownload). */
class BatchDownloadStarter(val items: List<MediaEntry>) : suspend (CoroutineScope) -> Unit {

    /**
     * The continuation is accepted and dropped.
     */
    constructor(items: List<MediaEntry>, continuation: Continuation<*>?) : this(items)

    override suspend fun invoke(scope: CoroutineScope) {
        DownloadHelper.startBatchDownload(items)
    }
}
