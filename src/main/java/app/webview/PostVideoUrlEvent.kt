/*
 * Posts a SnifferEvent carrying the payload only when DownloadManager.videoMap already holds the
 * video url as a key.
 */
package app.webview

import app.binding.TextBindingAdapters
import app.events.SnifferEvent
import app.history.storage.DownloadManager

class PostVideoUrlEvent(private val videoUrl: String, private val payload: String) {
    fun run() {
        if (DownloadManager.videoMap.containsKey(videoUrl)) {
            TextBindingAdapters.eventChannel(SnifferEvent::class.java.name).post(SnifferEvent(payload))
        }
    }
}
