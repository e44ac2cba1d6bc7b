/*
 * Resolves a file name for a URL, then hands it to startDownloadJob on the main thread. Data URLs
 * are saved directly and nothing else runs. A known media entry for the URL supplies its referer
 * as the name. Otherwise the name comes from the URL. If the name still has no extension,
 * fetchFileName fills it in on the IO dispatcher.
 */
package app.download2

import androidx.fragment.app.FragmentActivity
import app.history.storage.DownloadManager
import app.history.storage.MediaEntry
import app.billing2.UrlUtils
import app.webview.ProbeSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.jvm.internal.Ref

internal suspend fun prepareDownloadJob(
    url: String,
    fragment: FragmentActivity,
    taskInfo: ProbeSource,
    fileName: String,
    contentLength: Long
) {
    if (url.startsWith("data:")) {
        DownloadHelper.saveDataUrl(url, "", null)
        return
    }
    val resultHolder = Ref.ObjectRef<MediaEntry?>()
    // Searches a copied list of the entries rather than the live map values.
    resultHolder.element = ArrayList(DownloadManager.mediaEntries.values).firstOrNull { it.mediaUrl == url }
    val urlHolder = Ref.ObjectRef<String>()
    urlHolder.element = resultHolder.element?.referer ?: ""
    if (urlHolder.element.isEmpty()) {
        var name = UrlUtils.getFileNameFromUrl(url)
        val file = File(name)
        // Keep at most 60 characters of the base name
        if (file.nameWithoutExtension.length > 60) {
            name = file.nameWithoutExtension.substring(0, 60) +
                if (file.extension.length > 0) "." + file.extension else ""
        }
        urlHolder.element = name
    }
    if (UrlUtils.getFileExtension(urlHolder.element).length == 0) {
        withContext(Dispatchers.IO) {
            fetchFileName(url, urlHolder)
        }
    }
    withContext(Dispatchers.Main) {
        startDownloadJob(urlHolder, url, fragment, taskInfo, fileName, contentLength, resultHolder)
    }
}
