/*
 * Finishes a completed download after a two-second wait. It removes the task from DownloadHelper,
 * cancels its progress notification, stores a new notification id for the URL and file name, and
 * posts a 100-percent AdResponse. When notification permission holds, it also shows a completed
 * notification on the main scope. Errors in that block are printed and do not stop the last step,
 * which reports the finished file to DownloadHelper and to the DownloadCompleted channel.
 */
package download.tasks

import com.tools.web.hi.browser.R
import kotlinx.coroutines.CoroutineScope
import app.billing2.IconUtils
import app.billing2.UrlUtils
import app.binding.TextBindingAdapters
import app.download2.DownloadHelper
import image.ImageBindingAdapters
import permission.NotificationPermission as PermissionUtils
import db.DbUtil
import com.tools.web.hi.browser.app.BaseApplication
import download.DownloadJob
import events.AdResponse
import download.events.DownloadCompleted
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import notification.DownloadNotifications

class DownloadStartWorker(val task: DownloadJob) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()


    suspend fun run() {
        delay(2000)

        DownloadHelper.removeTask(task.id)
        try {
            DownloadNotifications.cancelNotification(task.id)
            val info = task.info()
            // An unknown total size becomes 0 and is passed on as the file size in the progress
            // event.
            val fileSize = info?.totalBytes() ?: 0L
            val fileName = task.meta.name ?: ""
            val ext = UrlUtils.getFileExtension(fileName)
            DbUtil.formatSize(fileSize)
            // Notification ids of finished downloads start at 5000.
            val notificationId = DownloadNotifications.nextNotificationId + 5000
            // The id is stored under task.url + fileName before the counter advances. For example,
            // a counter of 3 gives id 5003, and the next finished download gets 5004.
            DownloadNotifications.notificationIdsByKey[task.url + fileName] = notificationId
            DownloadNotifications.nextNotificationId++
            val progressData = AdResponse(task.url, fileName, 100, fileSize, "", false)
            TextBindingAdapters.channel(AdResponse::class.java.getName()).post(progressData)
            if (PermissionUtils.checkNotificationPermission(false)) {
                val title = BaseApplication.context.getString(R.string.download_notification_completed)
                val remoteViews = DownloadNotifications.createDownloadedView(
                    notificationId,
                    IconUtils.getLabelAttrsMaterialIconResId(ext),
                    title,
                    fileName
                )
                val notification = DownloadNotifications.buildNotification(
                    remoteViews,
                    true,
                    BaseApplication.context.getString(R.string.download_notification_completed) + " " + fileName
                )
                // Only showing the notification moves to the main scope; the notification is built
                // on the calling coroutine.
                ImageBindingAdapters.mainScope().launch {
                    DownloadNotifications.showNotification(notificationId, notification)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        val fn = task.meta.name
        val localFile = task.localFile()
        val mapPath = localFile?.getAbsolutePath()

        val it = task.url
        // Without a file name or a local path, nothing is reported as finished, even though the
        // notification and progress event above were already sent.
        if (fn != null && mapPath != null) {
            DownloadHelper.onDownloadFinished(it, fn, mapPath)

            val objectInfo = DownloadCompleted(it, fn, mapPath, fn)
            TextBindingAdapters.channel(DownloadCompleted::class.java.getName()).post(objectInfo)
        }
    }
}
