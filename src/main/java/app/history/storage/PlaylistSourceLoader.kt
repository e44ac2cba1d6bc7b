/*
 * Reads a title, a thumbnail and a "playlist" string that itself holds JSON with a "sources"
 * array. Each source's "file" URL is loaded and registered as an entry, unless its URL is already
 * known before or after loading. The first new URL is loaded again and downloaded, with all the
 * entries attached to the first entry. When the download starts, the page, an empty playlist
 * record and an event are saved. Any exception is printed and ends the load.
 */
package app.history.storage

import app.billing2.HttpClient
import app.billing2.IconManager
import app.binding.TextBindingAdapters
import app.events.SnifferEvent
import app.size.SizeChooser
import org.json.JSONObject

internal class PlaylistSourceLoader(
    private val pageUrl: String,
    private val json: String,
) {
    @Suppress("NewApi")
    suspend fun load() {
        if (SizeChooser.isExcluded(pageUrl)) return
        try {
            val obj = JSONObject(json)
            val thumb = obj.getString("thumbnail_url")
            val title = obj.getString("title")
            // A JSON object without "playlist" produces nothing.
            if (!obj.has("playlist")) return

            val playlist = obj.getString("playlist")
            val playlistObj = JSONObject(playlist)

            val array = playlistObj.getJSONArray("sources")

            val entries = ArrayList<MediaEntry>()
            var playlistSources: String? = null

            for (i in 0 until array.length()) {
                val source = array.get(i) as JSONObject
                val url = source.getString("file")
                // Skips sources whose URL App already knows, before any network load.
                if (url == null || App.knownUrls.containsKey(url)) continue
                val response = HttpClient.load(url, HashMap())
                val respUrl = response.url

                if (App.knownUrls.containsKey(respUrl)) continue
                // The first source that survives both checks becomes the download URL.
                if (playlistSources == null) playlistSources = respUrl
                val mime = source.getString("type")
                val entry = MediaEntry()
                if (response.headers.containsKey("Content-Length")) {
                    response.headers["Content-Length"]!!.also {
                        if (it.isNotEmpty()) {
                            try {
                                entry.contentLength = it[0].toLong()
                            } catch (e: NumberFormatException) {
                                e.printStackTrace()
                            }
                        }
                    }

                }
                entry.mediaUrl = respUrl
                entry.title = title
                entry.thumbnailUrl = thumb
                entry.keyword = pageUrl
                entry.mimeType = mime
                if (thumb != null){
                    IconManager.urlToIconUri[respUrl] = thumb
                }
                val quality = source.getString("label")
                @Suppress("NewApi")
                entry.width = quality.toInt()
                App.addEntry(entry, entry.title, entry.mimeType)
                entries.add(entry)
            }

            if (playlistSources == null) return
            if (App.knownUrls.containsKey(playlistSources)) return
            val downloadUrl = HttpClient.load(playlistSources, HashMap()).url ?: return

            // The list is not empty here, because playlistSources is set only in an iteration that
            // goes on to add an entry.
            val firstEntry = entries[0]!!
            // The first entry's sources also include the entry itself.
            firstEntry.sources = entries
            val started = App.startDownload(downloadUrl, pageUrl, firstEntry)
            if (!started) return

            App.pageByUrl[downloadUrl] = pageUrl
            // An empty JSON object is stored as the playlist data for this URL.
            App.savePlaylist(downloadUrl, "{}")
            TextBindingAdapters.get(SnifferEvent::class.java.name).post(SnifferEvent(pageUrl))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
