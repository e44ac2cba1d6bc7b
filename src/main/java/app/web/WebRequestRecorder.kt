package app.web

import app.history.storage.DownloadManager

/**
 * What the browser recorded about the media requests of its pages, as the download starter reads
 * it: the group (page keyword) each media address was found under, and the request headers saved
 * for an address (JSON).
 */
object WebRequestRecorder {
    @JvmField
    val groupNames: MutableMap<String, String?> = DownloadManager.keywordByUrl

    @JvmStatic
    fun getHeadersJson(url: String): String? = DownloadManager.loadCached(url)
}
