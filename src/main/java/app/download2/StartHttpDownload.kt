/*
 * Creates or resumes an HTTP download through OkDownload. It reuses a stored record with the same
 * url and file name, restoring its cached group name and site info. Otherwise it builds a new
 * MediaItem in a folder chosen from the group name recorded for the mime type. The Content-Length
 * from a HEAD request sets the number of parallel connections, and recorded request headers, when
 * present, go on both that request and the download. The task is then enqueued, and its id is
 * stored on the record. After that the record is inserted, an added event is posted, and the task
 * is kept in DownloadHelper.taskMap.
 */
package app.download2

import app.core2.MediaItem
import app.listener.TaskProgressListener
import app.util.FileNameUtils
import app.util.HeadRequester
import app.util.SiteInfoCache
import app.web.WebRequestRecorder
import com.tools.web.hi.browser.db.BrowserDB
import com.google.gson.Gson
import com.liulishuo.okdownload.DownloadTask
import download.JobListenerAdapter
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

suspend fun startHttpDownload(fileName: String, downloadUrl: String, mimeType: String) {
    val path = fileName
    val fileUrl = downloadUrl
    val fileDownloadFolder: File
    val task: MediaItem
    val existingTask = BrowserDB.getInstance().downloadDao().getTaskByUrlAndFileName(fileUrl, fileName)
    if (existingTask != null) {
        task = existingTask
        val groupName = task.groupName
        if (groupName != null) {
            // groupNames is keyed by the mimeType argument, the same key the new-task branch
            // reads.
            WebRequestRecorder.groupNames.put(mimeType, groupName)
        }
        val siteInfo = BrowserDB.getInstance().siteInfoDao().getByUrl(fileUrl)
        if (siteInfo != null) {
            SiteInfoCache.infoMap.put(fileUrl, siteInfo.info)
        }
        // Reuses the stored file's folder; the !! requires the stored path to have a parent.
        fileDownloadFolder = File(task.author).parentFile!!
    } else {
        val groupName = WebRequestRecorder.groupNames.get(mimeType)
        // With no group name the folder is DownloadHelper.downloadDir itself; with one, it is a
        // subfolder named by getFolderName.
        val dir: String = if (groupName == null) {
            ""
        } else {
            File.separator + DownloadHelper.getFolderName(groupName)
        }
        fileDownloadFolder = File(DownloadHelper.downloadDir + dir)
        fileDownloadFolder.mkdirs()
        task = MediaItem()
        task.url = fileUrl
        task.groupName = groupName
        task.fileName = fileName
        task.author = File(fileDownloadFolder, fileName).absolutePath
        task.extension = FileNameUtils.getExtension(fileName)
        task.status = 1
        task.createTime = System.currentTimeMillis()
    }

    val headersJson = WebRequestRecorder.getHeadersJson(fileUrl)
    val option: DownloadTask.Builder
    if (headersJson != null) {
        // StringMapTypeToken keeps the generic Map<String, String> type, so Gson can parse the
        // recorded JSON object into header pairs.
        val user: Map<String, String> = Gson().fromJson(headersJson, StringMapTypeToken().type)
        var connectionCount = 1
        // 按文件大小决定分块连接数
        val responseHeaders = HeadRequester.head(fileUrl, user).headers
        if (responseHeaders.containsKey("Content-Length")) {
            val contentLength = responseHeaders["Content-Length"]!!
            if (contentLength.size > 0) {
                try {
                    val length = java.lang.Long.parseLong(contentLength[0] as String?)
                    // The thresholds are 1, 5, 10 and 20 MiB. For example, a Content-Length of
                    // 3000000 lies between 1048576 and 5242880, which gives 2 connections. A value
                    // that is not a number leaves the count at 1.
                    connectionCount = if (length < 1048576) 1 else if (length < 5242880) 2 else if (length < 10485760) 3 else if (length < 20971520) 4 else 5
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
        }
        option = DownloadTask.Builder(fileUrl, fileDownloadFolder.absolutePath, path)
        for (entry in user.entries) {
            option.addHeader(entry.key, entry.value)
        }

        option.setMinIntervalMillisCallbackProcess(500)
        // With false, OkDownload downloads again even when a completed file already exists.
        option.setPassIfAlreadyCompleted(false)
        option.setFilename(path)
        option.setConnectionCount(connectionCount)
    } else {
        // Uses the same size-to-connection table as above, but sends no extra headers. A missing
        // or empty header, or a value that is not a number, gives 1.
        val responseHeaders = HeadRequester.head(fileUrl).headers
        val connectionTimes = if (responseHeaders.containsKey("Content-Length")) {
            val contentLength = responseHeaders["Content-Length"]!!
            if (contentLength.size > 0) {
                try {
                    val length = java.lang.Long.parseLong(contentLength[0] as String?)
                    when {
                        length < 1048576 -> 1
                        length < 5242880 -> 2
                        length < 10485760 -> 3
                        length < 20971520 -> 4
                        else -> 5
                    }
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    1
                }
            } else {
                1
            }
        } else {
            1
        }

        option = DownloadTask.Builder(fileUrl, fileDownloadFolder.absolutePath, path)
        option.setMinIntervalMillisCallbackProcess(500)
        option.setPassIfAlreadyCompleted(false)
        option.setFilename(path)
        option.setConnectionCount(connectionTimes)
    }

    val downloadTask = option.build()
    // 将任务加入下载调度：有空闲并发名额则立即执行，否则进入等待队列
    downloadTask.enqueue(JobListenerAdapter(TaskProgressListener()))
    // taskId comes from the built task, so the record is written only after enqueue.
    task.taskId = downloadTask.id
    BrowserDB.getInstance().downloadDao().insertTask(task)
    // The download page adds the new row at its top.
    app.bus.EventBus.get(event.DownloadInfoEvent::class.java.name).post(event.DownloadInfoEvent(task.url, task.fileName))
    // Stored under the same id that was written to the record.
    DownloadHelper.taskMap.put(downloadTask.id, downloadTask)
}
