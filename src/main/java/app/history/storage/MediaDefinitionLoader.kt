/*
 * Builds download entries from a JSON object whose "media_definitions" array lists variants of one
 * video. Each variant is registered with App as it is read, and non-HLS variants are fetched to
 * read their size. Once a non-HLS variant has been seen, later HLS variants are skipped and HLS
 * entries are left out of the sources. The variant flagged defaultQuality becomes the download,
 * carrying the other variants as its sources. Any exception is printed and ends the load.
 */
package app.history.storage

import app.billing2.HttpClient
import app.billing2.IconManager
import app.binding.TextBindingAdapters
import app.events.SnifferEvent
import app.size.SizeChooser
import org.json.JSONObject

internal class MediaDefinitionLoader(
    private val pageUrl: String,
    private val json: String,
) {
    suspend fun load() {
        // Excluded pages stop before any parsing, fetching or registration.
        if (SizeChooser.isExcluded(pageUrl)) return
        try {
            val obj = JSONObject(json)
            val mediaDefs = obj.getJSONArray("media_definitions")

            val entries = ArrayList<MediaEntry>()
            // Set by the first non-HLS definition, so for [hls, mp4, hls] the first HLS entry is
            // registered but the last is not.
            var isDone = false

            // Taken from the definition with defaultQuality true; if several are flagged, the last
            // one wins.
            var playlistUrl: String? = null
            var playlistFormat: String? = null

            if (mediaDefs.length() <= 0) return
            for (i in 0 until mediaDefs.length()) {
                val mediaDef = mediaDefs[i] as JSONObject
                // A missing or non-boolean defaultQuality counts as false.
                val defaultMedia = try {
                    mediaDef.getBoolean("defaultQuality")
                } catch (e: Exception) {
                    false
                }

                if (defaultMedia) playlistUrl = mediaDef.getString("videoUrl")
                val mediaUrl = mediaDef.getString("videoUrl")
                val format = mediaDef.getString("format")

                if (defaultMedia) playlistFormat = format
                val entry = MediaEntry()

                entry.mediaUrl = mediaUrl
                entry.title = obj.getString("video_title")

                val thumbnail = obj.getString("image_url")
                entry.thumbnailUrl = thumbnail

                if (thumbnail != null){
                    IconManager.urlToIconUri[mediaUrl] = thumbnail
                }

                var addEntry = true
                if (format == "hls") {
                    entry.mimeType = "m3u8"
                    if (isDone) addEntry = false
                } else {
                    entry.mimeType = format

                    // Only non-HLS URLs are fetched in this loop, to read their size.
                    val response = HttpClient.fetch(mediaUrl)
                    if (response.headers.containsKey("Content-Length")) {
                        val str = response.headers["Content-Length"]!!
                        if (str.isNotEmpty()) {
                            try {
                                // Only the first element of the header value is converted; a
                                // failure is printed and contentLength is left unset.
                                entry.contentLength = str[0].toLong()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    isDone = true
                }

                if (addEntry) {
                    entry.keyword = pageUrl
                    val str = mediaDef.getString("quality")

                    // A numeric quality such as "720" gives width 720, while "HD" leaves width
                    // unset.
                    if (str.matches("[0-9]+".toRegex())) try {
                        entry.width = str.toInt()
                    } catch (e: Exception) {
                    }
                    // Registration happens before the main download is chosen, so these entries
                    // stay registered even if the load returns early below.
                    App.addEntry(entry, entry.title, entry.mimeType)
                    entries.add(entry)
                }
            }

            // Once direct files exist, HLS entries are left out of the source list
            val sources = ArrayList<MediaEntry>()
            if (isDone) {
                for (entry in entries) {
                    if (entry.mimeType == "m3u8") continue
                    sources.add(entry)
                }
            } else {
                sources.addAll(entries)
            }

            // Without a default-quality definition, nothing is downloaded.
            if (playlistUrl == null) return

            if (App.knownUrls.containsKey(playlistUrl)) return
            // The download uses the URL reported on the fetch response, and a null URL ends the
            // load.
            playlistUrl = HttpClient.fetch(playlistUrl).url ?: return

            val finalEntry = MediaEntry()

            finalEntry.mediaUrl = playlistUrl
            finalEntry.title = obj.getString("video_title")

            val thumbnail = obj.getString("image_url")
            finalEntry.thumbnailUrl = thumbnail
            // Uses the same hls-to-m3u8 mapping as the individual entries.
            finalEntry.mimeType = if (playlistFormat == "hls") "m3u8" else playlistFormat
            finalEntry.keyword = pageUrl

            if (thumbnail != null) IconManager.urlToIconUri[playlistUrl] = thumbnail

            finalEntry.sources = sources

            App.addEntry(finalEntry, finalEntry.title, null)
            val started = App.startDownload(playlistUrl, pageUrl, finalEntry)
            // The page mapping and event are recorded only when App reports that the download
            // started.
            if (started) {
                App.pageByUrl[playlistUrl] = pageUrl
                TextBindingAdapters.get(SnifferEvent::class.java.name).post(SnifferEvent(pageUrl))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
