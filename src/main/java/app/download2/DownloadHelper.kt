package app.download2

import android.content.Context
import android.media.MediaScannerConnection
import android.util.Base64
import android.os.Environment
import androidx.fragment.app.FragmentActivity
import app.billing2.AppUtils
import app.billing2.UrlUtils
import app.history.storage.MediaEntry
import app.webview.ProbeSource
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.db.BrowserDB
import pdfstore.FileState
import java.io.File
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The downloads' entry points. A request goes: the unique file name in the download folder
 * (downloadAsync), the tips / copyright steps, the Wi-Fi check (downloadStartCoroutine), then
 * handleDownloadRequest, which runs the HLS job (runM3u8DownloadJob) for an m3u8 address and the
 * OkDownload HTTP download (startHttpDownload) for anything else. Running HTTP tasks are kept
 * by id so their notifications can cancel them.
 */
object DownloadHelper {

    /** The lock the download record updates (status, finish, clean-up) take one at a time. */
    @JvmField
    val EMPTY_BYTES: Array<Byte> = arrayOf()

    /** The same lock under the name the web page's download start uses. */
    @JvmField
    val bytes: Array<Byte> = EMPTY_BYTES

    /** The running HTTP downloads by task id. */
    @JvmField
    val taskMap = ConcurrentHashMap<Int, DownloadTask>()

    @JvmStatic
    val tasks: ConcurrentHashMap<Int, DownloadTask> get() = taskMap

    private val context: Context get() = BaseApplication.getAppContext()

    /** Where downloads are saved: the app's Download folder on external storage. */
    @JvmStatic
    val downloadDir: String
        get() = (context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(context.filesDir, "Download"))
            .absolutePath

    /** A folder name made from a page group name (characters a file system refuses become "_"). */
    @JvmStatic
    fun getFolderName(groupName: String): String =
        groupName.trim().replace(Regex("[\\\\/:*?\"<>|\\s]+"), "_").take(60).ifEmpty { "Download" }

    /** The sub-folder for what a media entry, a page or a type names (its keyword, title or host). */
    @JvmStatic
    fun getNavigationPath(source: Any?): String = getFolderName(
        when (source) {
            is MediaEntry -> source.keyword ?: source.title ?: UrlUtils.getHost2(source.referer ?: source.mediaUrl)
            null -> ""
            else -> source.toString()
        }
    )

    /** A file name for [name] that is free in the download folder, e.g. "a(1).mp4" when "a.mp4" exists. */
    @JvmStatic
    suspend fun downloadAsync(url: String, name: String): String = uniqueFileNameJob(name, url)

    /** Starts the download of [url] as [name]: HLS for an m3u8 address, HTTP otherwise. */
    @JvmStatic
    fun handleDownloadRequest(name: String, url: String, entry: MediaEntry?, notify: Boolean, source: ProbeSource) {
        // The page the media was found on goes into the download history (LookupCoroutine).
        AppUtils.applicationScope.launch { LookupCoroutine(url).invoke(this) }
        AppUtils.applicationScope.launch(Dispatchers.IO) {
            if (UrlUtils.isM3u8Url(url) || entry?.mimeType.equals("m3u8", ignoreCase = true)) {
                runM3u8DownloadJob(HlsDownloader(), entry, name, url)
            } else {
                startHttpDownload(name, url, entry?.mimeType ?: "")
            }
        }
    }

    /**
     * Starts a download after the Wi-Fi check (downloads on mobile data ask first when the user
     * chose Wi-Fi only).
     */
    @JvmStatic
    fun startDownload(
        activity: FragmentActivity,
        fileName: String,
        url: String,
        entry: MediaEntry? = null,
        isPermissionGranted: Boolean = true,
        source: ProbeSource = ProbeSource.SNIFFER,
    ) {
        val start = Ref.ObjectRef<suspend () -> Unit>()
        start.element = { handleDownloadRequest(fileName, url, entry, true, source) }
        AppUtils.applicationScope.launch { downloadStartCoroutine(activity, start) }
    }

    /** The same, as the decompiled callers pass it (the trailing mask marks defaulted arguments). */
    @JvmStatic
    fun startDownload(activity: FragmentActivity, fileName: String, url: String, entry: MediaEntry?, isPermissionGranted: Boolean, mask: Int) =
        startDownload(activity, fileName, url, entry, isPermissionGranted)

    /** Cancels the running download [id] and forgets it. */
    @JvmStatic
    fun cancelTask(id: Int) {
        val task = taskMap.remove(id)
        if (task != null) task.cancel() else runCatching { OkDownload.with().downloadDispatcher().cancel(id) }
    }

    @JvmStatic
    fun cancelTask(id: Int, url: String?) = cancelTask(id)

    /** Forgets the download [id] (it has ended). */
    @JvmStatic
    fun removeTask(id: Int) {
        taskMap.remove(id)
    }

    /** Whether the HTTP download [id] is no longer running. */
    @JvmStatic
    fun isTaskStopped(id: Int): Boolean = !taskMap.containsKey(id)

    /** Starts a download the page or sniffer offered: name, tips and copyright steps first. */
    @JvmStatic
    fun startDownloadTask(activity: FragmentActivity, source: ProbeSource, title: String, url: String, contentLength: Long) {
        AppUtils.applicationScope.launch(Dispatchers.Main) {
            prepareDownloadJob(url, activity, source, title, contentLength)
        }
    }

    /**
     * Starts (again) the download of a known record: with a screen through the Wi-Fi check, without
     * one (from a notification) at once.
     */
    @JvmStatic
    @JvmOverloads
    fun startDownloadWithDefaults(activity: FragmentActivity?, fileName: String, url: String, entry: MediaEntry? = null) {
        if (activity != null) startDownload(activity, fileName, url, entry)
        else handleDownloadRequest(fileName, url, entry, true, ProbeSource.SNIFFER)
    }

    @JvmStatic
    fun startDownloadWithDefaults(activity: FragmentActivity?, fileName: String, url: String, entry: MediaEntry?, flag: Boolean, mask: Int) =
        startDownloadWithDefaults(activity, fileName, url, entry)

    @JvmStatic
    fun start(activity: FragmentActivity?, fileName: String, url: String, entry: MediaEntry?, flag: Boolean, mask: Int) =
        startDownloadWithDefaults(activity, fileName, url, entry)

    /** Starts the failed download [id] again (notification's retry). */
    @JvmStatic
    fun restartDownload(context: Context, url: String, fileName: String, id: Int, entry: MediaEntry?) {
        cancelTask(id)
        handleDownloadRequest(fileName, url, entry, true, ProbeSource.SNIFFER)
    }

    /** A finished download: its file is made known to the media store and the file lists. */
    @JvmStatic
    fun onDownloadFinished(url: String, fileName: String, path: String) {
        MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
        FileState.needRescan = true
    }

    /** Deletes a download: stops it, removes its file and its record. */
    @JvmStatic
    fun delete(activity: FragmentActivity?, url: String, filePath: String, taskId: Int, callback: Any?) {
        AppUtils.applicationScope.launch(Dispatchers.IO) {
            // The record goes before the task stops, so the stopped task's check (UrlFetchTask)
            // finds it gone and clears its notification instead of showing it paused.
            val dao = BrowserDB.getDatabase().getDownloadDao()
            dao.getTaskByUrlAndFileName(url, File(filePath).name)?.let { dao.deleteTask(it) }
            cancelTask(taskId)
            val file = File(filePath)
            // A file already gone counts as deleted.
            val deleted = !file.exists() || file.delete()
            MediaScannerConnection.scanFile(context, arrayOf(filePath), null, null)
            // The caller's callback (a DeleteFileCallback of a batch delete) hears the result on
            // the main thread.
            @Suppress("UNCHECKED_CAST")
            (callback as? (Boolean) -> Unit)?.let { done -> withContext(Dispatchers.Main) { done(deleted) } }
        }
    }

    /** Shows the download tips dialog for a file about to be downloaded. */
    @JvmStatic
    fun showDownloadTips(activity: FragmentActivity, fileName: String, url: String, contentLength: Long, durationMs: Long, exists: Boolean) {
        val dialog = DownloadTipsFragment()
        dialog.setDownloadInfo(fileName, url, durationMs, exists)
        if (contentLength > 0) dialog.fileSize = contentLength
        dialog.showSafely(activity.supportFragmentManager)
    }

    /** Asks whether to download the file [name] at [url] (the tips dialog). */
    @JvmStatic
    fun showSaveDialog(name: String, url: String, activity: FragmentActivity) =
        showDownloadTips(activity, name, url, 0L, 0L, false)

    /** Offers the resolutions ([sources]) of a stream before downloading it. */
    @JvmStatic
    fun showPlaylistDialog(activity: FragmentActivity, url: String, title: String, sources: List<MediaEntry>?, source: ProbeSource, contentLength: Long) {
        val dialog = DownloadTipsFragment()
        dialog.url = url
        dialog.fileName = title
        dialog.fileSize = contentLength
        sources?.let { dialog.formatList.addAll(it) }
        dialog.showSafely(activity.supportFragmentManager)
    }

    /** Saves a "data:" address (base64 or plain text) as a file in the download folder. */
    @JvmStatic
    fun saveDataUrl(url: String, fileName: String, callback: Any?) {
        AppUtils.applicationScope.launch(Dispatchers.IO) {
            val comma = url.indexOf(',')
            if (!url.startsWith("data:") || comma < 0) {
                notifySaved(callback, null)
                return@launch
            }
            val header = url.substring(5, comma)
            val body = url.substring(comma + 1)
            val mime = header.substringBefore(';').ifEmpty { "text/plain" }
            val bytes = if (header.endsWith(";base64")) Base64.decode(body, Base64.DEFAULT)
            else java.net.URLDecoder.decode(body, "UTF-8").toByteArray()
            val ext = android.webkit.MimeTypeMap.getSingleton().getExtensionFromMimeType(mime) ?: "bin"
            val name = fileName.ifEmpty { "download_" + System.currentTimeMillis() + "." + ext }
            val dir = File(downloadDir).apply { mkdirs() }
            val file = File(dir, uniqueFileNameJob(name, url))
            file.writeBytes(bytes)
            onDownloadFinished(url, file.name, file.absolutePath)
            notifySaved(callback, file.absolutePath)
        }
    }

    /** The caller's callback hears the saved file's path (null when nothing was saved) on the main thread. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun notifySaved(callback: Any?, path: String?) {
        (callback as? (String?) -> Unit)?.let { done -> withContext(Dispatchers.Main) { done(path) } }
    }
}
