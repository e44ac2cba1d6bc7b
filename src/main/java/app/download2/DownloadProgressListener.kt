/*
 * Turns progress on one block of a download into a speed, a running byte total, a progress event
 * and a status-bar notification. Each onProgress call changes the block's new offset into a byte
 * delta and adds it to the speed tracker and to the item's total. It then records the offset on
 * the job. At most once per second it also sums the scheduler's slot speeds and posts a
 * DownloadProgressEvent. When notifications are allowed, it rebuilds and posts the notification as
 * well. On a failed retry the partial file is removed from saveDir.
 */
package app.download2

import app.analytics2.AnalyticsReporter
import app.analytics2.EventReporter
import app.base2.DownloadTaskListener
import app.core2.DownloadFileInfo
import app.core2.MediaItem
import com.tools.web.hi.browser.R
import notification.DownloadNotifications
import app.notification.postDownloadNotification
import app.fileio.FileUtils
import pricing.CheckBindingAdapters
import app.bus.EventBus
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.download.DownloadForegroundService
import image.ImageBindingAdapters
import db.DbUtil
import download.DownloadCallback
import download.DownloadJob
import download.cause.DownloadCause
import download.cause.DownloadResumeInfo
import download.model.DownloadModel
import events.DownloadProgressEvent
import kotlinx.coroutines.launch
import permission.NotificationPermission
import java.io.File
import java.util.Locale

/**
 * taskIndex picks this listener's entry in the job's block offsets. taskInfo supplies the lock,
 * the time of the last refresh (in sizeBytes) and the slot tasks.
 */
class DownloadProgressListener(
    private val saveDir: File,
    private val taskIndex: Int,
    private val speedTracker: DownloadCallback,
    private val taskInfo: DownloadScheduler,
    private val downloadTask: MediaItem,
    private val notifyInfo: DownloadFileInfo
) : DownloadTaskListener() {

    override fun onProgress(task: DownloadJob, progress: Long) {
        val prev = task.blockOffsets?.get(taskIndex) ?: 0L
        // The delta is taken from the offset last stored for this block, or from 0 when none is
        // stored. With 4000 stored and progress 6000, 2000 bytes go to the tracker and to
        // startTime.
        val delta = progress - prev
        speedTracker.addBytes(delta)
        // Held under the scheduler's lock so that increments to the shared total from threads
        // using the same lock are not lost.
        synchronized(taskInfo.lock) {
            downloadTask.startTime += delta
        }
        val now = System.currentTimeMillis()
        // Refresh speed and notification at most once per second
        if (now - taskInfo.sizeBytes > 1000) {
            var totalSpeed = 0L
            // Adds the speed of each non-null slot among indexes 0 to 4, so the rate covers every
            // active slot, not just this block. Slots at 300000 and 200000 give a formatted 500000
            // per second.
            for (i in 0..4) {
                taskInfo.slotTasks[i]?.let { totalSpeed += it.speed }
            }
            downloadTask.title = CheckBindingAdapters.formatSize(totalSpeed) + "/s"
            downloadTask.state = 2
            // A reported 100 is held at 99 while bytes are still arriving, so this path never
            // shows completion.
            if (downloadTask.quality == 100) {
                downloadTask.quality = 99
            }
            DownloadScheduler.downloadNotifyReason(downloadTask, notifyInfo)
            taskInfo.sizeBytes = now
            val taskSpeed = downloadTask.title.uppercase(Locale.getDefault())
            // Any failure while building or posting the event or the notification is printed and
            // swallowed, so the block offset below is still recorded.
            try {
                val size = DbUtil.formatSize(downloadTask.startTime)
                EventBus.get(DownloadProgressEvent::class.java.name).post(
                    DownloadProgressEvent(
                        downloadTask.subtitle,
                        downloadTask.cover,
                        downloadTask.quality,
                        downloadTask.startTime,
                        taskSpeed
                    )
                )
                if (NotificationPermission.isEnabled(false)) {
                    val views = DownloadNotifications.createProgressViews(
                        downloadTask.cover,
                        size,
                        taskSpeed,
                        "${downloadTask.quality}%",
                        R.mipmap.ic_download_large,
                        R.drawable.ic_download_notification,
                        downloadTask.quality
                    )
                    val intent = DownloadNotifications.createClickIntent(403, -1)
                    if (intent != null) {
                        views.setOnClickPendingIntent(R.id.ivDownloadOpenFile, intent)
                    }
                    val actionIntent = DownloadNotifications.createActionIntent(
                        downloadTask.status, 3, downloadTask.subtitle, downloadTask.cover
                    )
                    if (actionIntent != null) {
                        views.setOnClickPendingIntent(R.id.ivDownloadAction, actionIntent)
                    }
                    val notification = DownloadNotifications.buildNotification(
                        views,
                        false,
                        BaseApplication.getAppContext().getString(R.string.download_notification_downloading) + " " + downloadTask.cover
                    )
                    // The foreground notification is replaced only when no foreground task is set
                    // (id 0) or when the foreground task is this item.
                    val foregroundId = DownloadForegroundService.currentTaskId
                    if (foregroundId == 0 || downloadTask.status == foregroundId) {
                        DownloadNotifications.foregroundNotification = notification
                    }
                    notification.flags = notification.flags or 2
                    DownloadNotifications.prepareNotification(downloadTask.status)
                    val activeIds = DownloadNotifications.activeNotificationIds
                    // Analytics are logged the first time a status id's notification is shown. The
                    // id is then kept in activeIds, so later refreshes skip the logging.
                    if (!activeIds.contains(downloadTask.status)) {
                        AnalyticsReporter.logEvent("HB_push_show", "downloading")
                        EventReporter.reportStop(AnalyticsReporter.pushEvents, "downloading")
                        activeIds.add(downloadTask.status)
                    }
                    // Posting is launched on the application scope, so onProgress does not wait
                    // for it.
                    ImageBindingAdapters.appScope.launch {
                        postDownloadNotification(downloadTask, notification)
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // Stored last so that the next call measures its delta from this progress. Storing it
        // before the delta was taken would make the delta zero.
        task.setBlockProgress(taskIndex, progress)
    }

    override fun onWaiting(task: DownloadJob) {}

    override fun onPending(task: DownloadJob, cause: DownloadResumeInfo?) {}

    override fun onRetryFailed(task: DownloadJob, cause: DownloadCause, status: Exception?, model: DownloadModel?) {
        // Any end other than COMPLETED deletes the partly written file, named by the job, from
        // saveDir if it exists.
        if (cause != DownloadCause.COMPLETED) {
            cause.name
            status?.message
            task.info()?.fileName
            status?.printStackTrace()
            task.info()?.fileName?.let { name ->
                val file = File(saveDir.absolutePath, name)
                if (file.exists()) {
                    FileUtils.deleteFile(file)
                }
            }
        }
    }

    override fun onRemoved(task: DownloadJob, model: DownloadModel?) {}

    // A segment's start, pause, cancel and end need nothing here: its batch's end is counted by
    // BatchDownloadListener, and a failed segment's file is removed in onRetryFailed.
    override fun onStarted() {}

    override fun onPaused() {}

    override fun onCancelled() {}

    override fun onCompleted() {}

    override fun onFailed() {}
}
