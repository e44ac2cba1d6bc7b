package app.download2

import app.core2.DownloadFileInfo
import app.core2.MediaItem
import com.liulishuo.okdownload.DownloadContext
import com.liulishuo.okdownload.DownloadContextListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.tools.web.hi.browser.db.BrowserDB
import common.AppScope
import java.io.File
import kotlinx.coroutines.launch

/**
 * Listens to one batch of HLS segments (up to 30 tasks of one track, started together in slot
 * [slot] under [contextId]). Each finished segment counts towards the stream's total and the
 * download's percentage; when the batch is over its slot is given back and the track goes on
 * with its next batch (or, once every segment is on disk, the download completes).
 */
class BatchDownloadListener(
    private val scheduler: HlsDownloader,
    private val info: DownloadFileInfo,
    private val item: MediaItem,
    private val outputDir: File,
    private var finishedCount: Int,
    private val slot: Int,
    private val segmentFolder: String,
    private val contextId: Int,
    private val boundCount: Int,
    private val missingCount: Int,
    private val playlistName: String,
) : DownloadContextListener {

    override fun taskEnd(context: DownloadContext, task: DownloadTask, cause: EndCause, realCause: Exception?, remainCount: Int) {
        if (cause != EndCause.COMPLETED) return
        synchronized(HlsTaskRegistry.lock) {
            finishedCount++
            info.downloadedCount = (info.downloadedCount ?: 0) + 1
            val total = info.totalCount ?: 0
            if (total > 0) {
                // 100 is kept for the end of the whole download.
                item.quality = minOf(99, (info.downloadedCount ?: 0) * 100 / total)
            }
        }
    }

    override fun queueEnd(context: DownloadContext) {
        HlsTaskRegistry.contexts.remove(contextId)
        AppScope.launch {
            synchronized(HlsTaskRegistry.lock) {
                BrowserDB.getInstance().hlsDao().update(info)
                BrowserDB.getInstance().downloadDao().update(item)
            }
            val slotRef = kotlin.jvm.internal.Ref.IntRef()
            slotRef.element = slot
            resumeTaskCoroutine(scheduler, slotRef, info, item, playlistName, segmentFolder)
        }
    }
}
