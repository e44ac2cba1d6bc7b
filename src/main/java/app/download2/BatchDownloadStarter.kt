/*
 * Queues each media entry that has an address under a chosen name and source, then posts a single
 * event that names the first download queued.
 */
package app.download2

import app.common.value
import app.binding.TextBindingAdapters
import app.common.Ref
import app.events.DownloadEvent
import app.history.storage.MediaEntry
import app.billing2.UrlUtils
import app.webview.ProbeSource

/**
 * Every entry with an address is queued (HLS or plain file). The event carries the first queued file name and URL, or empty
 * strings when none matched.
 */
suspend fun DownloadHelper.startBatchDownload(items: List<MediaEntry>) {
    val fileNameRef = Ref<String?>()
    fileNameRef.value = ""
    val referrerRef = Ref<String?>()
    referrerRef.value = ""

    for (entry in items) {
        val url = entry.mediaUrl
        if (url != null) {
            entry.height = 2
            // The name falls back in order: a non-empty referer, then the title, then a name taken
            // from the URL. For example, an entry with referer "" and a null title is named from
            // its address.
            var title = entry.referer
            if (title == null || title.isEmpty()) title = entry.title
            if (title == null) title = UrlUtils.fileNameFromUrl(url)
            val fileName = DownloadHelper.downloadAsync(url, title)
            var source = entry
            val sources = entry.sources
            if (sources != null && sources.isNotEmpty()) {
                // flags picks which of the entry's sources is passed on, so it must be a valid
                // index into a non-empty sources list.
                source = sources[entry.flags]
            }
            // Only the first queued entry fills both refs. Later entries leave the event data
            // unchanged.
            if (fileNameRef.value!!.isEmpty()) {
                fileNameRef.value = fileName
                referrerRef.value = url
            }
            DownloadHelper.handleDownloadRequest(fileName, url, source, true, ProbeSource.SNIFFER)
        }
    }
    if (items.size > 0) {
        TextBindingAdapters.get(DownloadEvent::class.java.name).post(DownloadEvent(fileNameRef.value, referrerRef.value))
    }
}
