/*
 * Parses a captured XHR record and hands its whole map body, with the location href, to
 * DownloadManager.processResponse without picking any path inside it; a non-map body returns
 * early.
 */
package app.media4

import app.history.storage.DownloadManager
import com.google.gson.Gson

object MapTimelineLoader {

    /** Parses the captured response [pageUrl] (JSON text), as load does. */
    suspend operator fun invoke(pageUrl: String) = load(pageUrl)

    suspend fun load(pageUrl: String) {
        val xhrResource = Gson().fromJson(pageUrl, MapTimelineResponseType())
        val mapResp = xhrResource.response.body as? Map<*, *> ?: return
        val shareUrl = xhrResource.location.href

        DownloadManager.processResponse(shareUrl, mapResp)
    }
}
