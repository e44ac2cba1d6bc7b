/*
 * Queue that reads media metadata for file paths one at a time on the application scope and stores
 * the value in the history and download tables. enqueue appends paths and starts a coroutine when
 * none is active. processNext handles one path and then launches MetadataQueueRunner for the next
 * one or clears currentJob, so each path runs in its own coroutine. lock guards both pendingPaths
 * and currentJob.
 */
package app.media3

import android.media.MediaMetadataRetriever
import android.net.Uri
import app.binding.TextBindingAdapters
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.db.BrowserDB
import app.billing2.AppUtils
import events.ProgressEvent
import java.io.File
import java.util.LinkedList
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object MetadataQueue {
    @JvmField
    var currentJob: Job? = null
    /**
     * This zero-length array serves only as the monitor for the queue and currentJob.
     */
    val lock = ByteArray(0)
    val pendingPaths = LinkedList<PathHolder>()

    @JvmStatic
    fun enqueue(paths: List<String>) {
        if (paths.isEmpty()) return

        synchronized(lock) {
            for (path in paths) {
                pendingPaths.add(PathHolder(path))
            }

            val job = currentJob
            // Calls made while a job is still running only add to the queue, which that job's
            // chain will drain.
            if (job == null || job.isCompleted) {
                currentJob = AppUtils.applicationScope.launch {
                    SuspendWaitTask()
                }
            }
        }
    }

    @JvmStatic
    suspend fun processNext() {
        val holder = synchronized(lock) { pendingPaths.poll() }
        if (holder != null) {
            val path = holder.path
            try {
                val retriever = MediaMetadataRetriever()
                try {
                    val file = BrowserDB.getDatabase().getHistoryDao().getFileByPath(path)
                    // Metadata is read when the path has no history row or its width is 0 or
                    // below, so a stored -2 is retried.
                    if (file == null || file.width <= 0L) {
                        retriever.setDataSource(BaseApplication.getApplication(), Uri.fromFile(File(path)))
                        val width = retriever.extractMetadata(9)
                        // If the value does not parse as a number, toLong throws, and the catch
                        // below records the failure.
                        if (width != null) {
                            if (file != null) {
                                file.width = width.toLong()
                                BrowserDB.getDatabase().getHistoryDao().updateFile(file)
                            }
                            // The download row is updated even when the path has no history row.
                            val itemList = BrowserDB.getDatabase().getDownloadDao().findByPath(path)
                            if (itemList.size > 0) {
                                itemList[0].updatedAt = width.toLong()
                                BrowserDB.getDatabase().getDownloadDao().updateMediaItem(itemList[0])
                            }
                            TextBindingAdapters.getChannel(ProgressEvent::class.java.name)
                                .post(ProgressEvent(path, width.toLong()))
                        }
                    }
                } catch (th: Throwable) {
                    th.message
                    // -2 marks entries whose metadata could not be read
                    val file = try { BrowserDB.getDatabase().getHistoryDao().getFileByPath(path) } catch (e: Throwable) { null }
                    if (file != null) {
                        file.width = -2L
                        BrowserDB.getDatabase().getHistoryDao().updateFile(file)
                    }
                    val list = try { BrowserDB.getDatabase().getDownloadDao().findByPath(path) } catch (e: Throwable) { null }
                    if ((list?.size ?: 0) > 0) {
                        list!![0].updatedAt = -2L
                        BrowserDB.getDatabase().getDownloadDao().updateMediaItem(list[0])
                    }
                } finally {
                    try {
                        // release runs whether or not the read succeeded, and any error it throws
                        // is ignored.
                        retriever.release()
                    } catch (_: Throwable) {}
                }
            } catch (_: Throwable) {}
        }

        synchronized(lock) {
            // Because this check runs under the lock, an enqueue racing with it either finds this
            // job still running or finds null and starts one itself.
            if (pendingPaths.size > 0) {
                currentJob = AppUtils.applicationScope.launch {
                    MetadataQueueRunner().run()
                }
            } else {
                currentJob = null
            }
        }
    }
}
