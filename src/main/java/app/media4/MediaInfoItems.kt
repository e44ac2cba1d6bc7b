package app.media4

import app.history.storage.DownloadManager

/**
 * An Instagram media-info answer (/api/v1/media/..., {"items": [...]}) captured on pageUrl: each
 * item's first video version is taken as a page video, with its first image candidate as cover and
 * its caption (trimmed, blank as none, cut to 50 characters) as title; items without a video are
 * skipped, as MediaUtils' shortcode parser does.
 */
internal fun DownloadManager.processResponse(pageUrl: String, body: Map<*, *>) {
    val items = body["items"] as? List<*> ?: return
    for (element in items) {
        val item = element as? Map<*, *> ?: continue
        val title = ((item["caption"] as? Map<*, *>)?.get("text") as? String)
            ?.trim()?.takeIf(String::isNotEmpty)?.take(50)
        val videoUrl = ((item["video_versions"] as? List<*>)?.firstOrNull() as? Map<*, *>)?.get("url") as? String
        val imageUrl = (((item["image_versions2"] as? Map<*, *>)?.get("candidates") as? List<*>)
            ?.firstOrNull() as? Map<*, *>)?.get("url") as? String
        if (videoUrl.isNullOrEmpty()) continue
        saveVod(pageUrl, videoUrl, imageUrl, title)
    }
}
