/*
 * Walks Twitter/X GraphQL timeline data held as nested untyped maps and turns each tweet's video
 * attachments into MediaEntry records handed to DownloadManager. parseEntries finds each tweet
 * result in the timeline entries and calls parseTweet. parseTweet recurses into quoted tweets,
 * decodes the unified card JSON, and passes both the card media and the entity media to
 * parseVideos. parseVideos picks an HLS variant or a lone variant, fills in title, thumbnail,
 * duration score and width, then registers and stores the entry. A true result bubbles back up so
 * parseEntries can post a SnifferEvent for the source.
 */
package app.media4

import android.net.Uri
import app.billing2.UrlUtils
import app.binding.TextBindingAdapters
import app.download2.HlsDownloader
import app.events.ViewEventPredictor
import app.history.storage.DownloadManager
import app.history.storage.MediaEntry
import app.history.storage.SearchKeyword
import app.events.SnifferEvent
import app.webview.ProbeSource
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object TweetParser {
    
    @JvmField
    val TWITTER_HOSTS = arrayOf("api.twitter.com", "twitter.com", "api.x.com", "x.com")
    @JvmField
    val GRAPHQL_PATHS = arrayOf("/graphql", "/i/api/graphql")
    /**
     * Matches a pair of numbers joined by "x" inside a URL path segment, such as 1280x720, and
     * captures both numbers.
     */
    @JvmField
    val RESOLUTION_REGEX = Regex("(\\d+)x(\\d+)")
    
    /**
     * Each entry is either a group with an "entries" list or a single "entry" map, and a map
     * carrying both is handled only as a group. Every group element must be a map, or the cast
     * throws. Missing nested keys just give a null result, which parseTweet treats as a tweet with
     * no media. One SnifferEvent is posted per tweet that stored at least one video, on the bus
     * named after the SnifferEvent class.
     */
    suspend fun parseEntries(source: String, entries: List<Map<*, *>>) {
        for (entry in entries) {
            val items = entry["entries"] as? List<*>
            val item = entry["entry"] as? Map<*, *>
            
            if (items != null) {
                for (group in items) {
                    val content = (group as Map<*, *>)["content"] as? Map<*, *>
                    val itemContent = content?.get("itemContent") as? Map<*, *>
                    val tweetResults = itemContent?.get("tweet_results") as? Map<*, *>
                    val result = tweetResults?.get("result") as? Map<*, *>
                    
                    if (parseTweet(source, result, null)) {
                        TextBindingAdapters.getBus(SnifferEvent::class.java.name).post(SnifferEvent(source))
                    }
                }
            } else if (item != null) {
                val content = item["content"] as? Map<*, *>
                val itemContent = content?.get("itemContent") as? Map<*, *>
                val tweetResults = itemContent?.get("tweet_results") as? Map<*, *>
                val result = tweetResults?.get("result") as? Map<*, *>
                
                if (parseTweet(source, result, null)) {
                    TextBindingAdapters.getBus(SnifferEvent::class.java.name).post(SnifferEvent(source))
                }
            }
        }
    }
    
    /**
     * Returns true once any video entry is stored, and a failed store ends the whole scan,
     * returning what was found so far. Only medias with a non-null video_info take part, so photos
     * are skipped and do not count toward the index used in titles.
     */
    suspend fun parseVideos(keyword: String?, title: String?, features: ArrayList<Any>?, medias: List<*>?): Boolean {
        if (medias.isNullOrEmpty()) {
            return false
        }
        
        val videoMedias = medias.filter { ((it as Map<*, *>)["video_info"] != null) }
        if (videoMedias.isEmpty()) {
            return false
        }
        
        var hasVideo = false
        
        for ((index, v) in videoMedias.withIndex()) {
            val mediaMap = v as Map<*, *>
            val mediaUrl = mediaMap["url"] as? String
            // Example: title "Cat" gives "Cat" for the first video and "Cat_1", "Cat_2" for the
            // ones after it.
            val videoTitle = if (title != null) {
                if (index > 0) {
                    "${title}_${index}"
                } else {
                    title
                }
            } else null
            val thumbnail = mediaMap["media_url_https"] as? String
            
            val videoInfo = mediaMap["video_info"] as? Map<*, *>
            val duration = (videoInfo?.get("duration_millis") as? Number)?.toDouble()
            val variants = videoInfo?.get("variants") as? List<*>
            
            // The first application/x-mpegURL variant wins. Without one, a variant is used only
            // when it is the sole entry, so several MP4-only variants yield nothing for this
            // media.
            if (variants != null && variants.isNotEmpty()) {
                var chosen: Map<*, *>? = null
                
                // MP4 variants are collected but do not affect which variant is used
                val mp4s = variants.filter { ((it as Map<*, *>)["content_type"]) == "video/mp4" }
                chosen = variants.firstOrNull {
                    ((it as Map<*, *>)["content_type"]) == "application/x-mpegURL"
                } as? Map<*, *>
                mp4s.isEmpty()
                
                if (chosen != null) {
                    // A chosen HLS variant with no url string skips this media entirely, without
                    // falling back to the single-variant path.
                    val mediaUrlFinal = (chosen["url"] as? String) ?: continue
                    val uri = Uri.parse(mediaUrlFinal)
                    
                    val mediaEntry = MediaEntry()
                    mediaEntry.mediaUrl = mediaUrlFinal
                    mediaEntry.thumbnailUrl = thumbnail
                    mediaEntry.title = videoTitle
                    mediaEntry.keyword = keyword
                    mediaEntry.mimeType = "m3u8"
                    duration?.let {
                        // Score holds the duration in seconds, e.g. 15000 ms gives 15.0.
                        mediaEntry.score = it / 1000.0
                    }
                    
                    // Width takes the larger of the two numbers in the first path segment matching
                    // RESOLUTION_REGEX, so a segment 720x1280 gives 1280 whether the video is
                    // portrait or landscape.
                    uri.pathSegments.firstNotNullOfOrNull { RESOLUTION_REGEX.find(it) }?.let {
                        val (w, h) = it.destructured
                        mediaEntry.width = maxOf(w.toInt(), h.toInt())
                    }
                    
                    // The referer is read only after register, so a value register puts on the
                    // entry takes precedence over the URL fallback.
                    DownloadManager.register(mediaEntry, mediaEntry.title, null)
                    DownloadManager.keywordsByUrl[mediaUrlFinal] = keyword
                    
                    val referer = if (mediaEntry.referer != null) {
                        mediaEntry.referer
                    } else {
                        UrlUtils.getLastPathSegment(mediaUrlFinal)
                    }
                    
                    // The playlist is fetched right away, marked as coming from the sniffer, and
                    // becomes the entry's sources.
                    val playlist = HlsDownloader.helper.loadPlaylist(
                        mediaUrlFinal,
                        referer,
                        ProbeSource.SNIFFER,
                        false
                    )
                    
                    // Keep the referer of previously known sources before replacing them
                    val oldData = mediaEntry.sources
                    if (!oldData.isNullOrEmpty()) {
                        mediaEntry.referer = oldData[0].referer
                    }
                    mediaEntry.sources = playlist
                    
                    // The keyword mapping above is written before store, so it stays even when
                    // store fails and the scan ends.
                    if (!DownloadManager.store(mediaUrlFinal, keyword, mediaEntry)) {
                        return hasVideo
                    }
                    hasVideo = true
                    continue
                }
                
                // Reached only when no HLS variant exists.
                if (variants.size == 1) {
                    val firstVariant = variants.first()
                    val mediaUrlFirst = (firstVariant as Map<*, *>)["url"] as? String
                    
                    if (mediaUrlFirst != null) {
                        val uri = Uri.parse(mediaUrlFirst)
                        
                        val mediaEntry = MediaEntry()
                        mediaEntry.mediaUrl = mediaUrlFirst
                        mediaEntry.thumbnailUrl = thumbnail
                        mediaEntry.title = videoTitle
                        mediaEntry.keyword = keyword
                        
                        duration?.let {
                            mediaEntry.score = it / 1000.0
                        }
                        
                        uri.pathSegments.firstNotNullOfOrNull { RESOLUTION_REGEX.find(it) }?.let {
                            val (w, h) = it.destructured
                            mediaEntry.width = maxOf(w.toInt(), h.toInt())
                        }
                        
                        DownloadManager.register(mediaEntry, mediaEntry.title, null)
                        
                        // The mime type comes from the file extension of the referer and stays
                        // unset when no referer exists after register.
                        val referer = mediaEntry.referer
                        if (referer != null) {
                            mediaEntry.mimeType = UrlUtils.getFileExtension(referer)
                        }
                        
                        if (!DownloadManager.store(mediaUrlFirst, keyword, mediaEntry)) {
                            return hasVideo
                        }
                        
                        // Here the keyword is mapped only after a successful store, unlike the HLS
                        // path.
                        DownloadManager.keywordsByUrl[mediaUrlFirst] = keyword
                        hasVideo = true
                        continue
                    }
                }
            }
        }
        
        return hasVideo
    }
    
    /**
     * Collects videos from the tweet itself, its quoted tweet and its unified card, and returns
     * true when any of them stored a video. A null data map yields false.
     */
    suspend fun parseTweet(source: String, data: Map<*, *>?, parentFeatures: ArrayList<Any>?): Boolean {
        val note = data?.get("note_tweet") as? Map<*, *>
        val noteResults = note?.get("note_tweet_results") as? Map<*, *>
        val noteResult = noteResults?.get("result") as? Map<*, *>
        
        val legacy = data?.get("legacy") as? Map<*, *>
        // The long-form note tweet fields win over the legacy fields for both the id and the text.
        val id = (noteResult?.get("rest_id") as? String ?: legacy?.get("id_str")) as? String
        val fullText = (noteResult?.get("text") as? String ?: legacy?.get("full_text")) as? String
        // Title is the text before the first "http", or the whole text when none occurs, trimmed
        // and cut to 50 characters.
        val tweetTitle = fullText?.substringBefore("http", fullText)?.trim()?.take(50)
        
        // Each call builds its own list: the parent's features, then a ViewEventPredictor for the
        // source, then a SearchKeyword for a non-empty id. A quoted tweet's list therefore holds
        // its parent's entries ahead of its own.
        var mutableFeatures = ArrayList<Any>()
        parentFeatures?.let { mutableFeatures.addAll(it) }
        mutableFeatures.add(ViewEventPredictor(source))
        
        if (!id.isNullOrEmpty()) {
            mutableFeatures.add(SearchKeyword(id))
        }
        
        val entities = legacy?.get("entities") as? Map<*, *>
        val media = entities?.get("media") as? List<*>
        
        var hasVideo = false
        
        // Parse quoted tweet
        val quoted = data?.get("quoted_status_result") as? Map<*, *>
        val quotedResult = quoted?.get("result") as? Map<*, *>
        // Recursion depth follows how deeply quoted_status_result maps nest in the data.
        quotedResult?.let {
            if (parseTweet(source, it, mutableFeatures)) {
                hasVideo = true
            }
        }
        
        // Parse card
        val card = data?.get("card") as? Map<*, *>
        val cardLegacy = card?.get("legacy") as? Map<*, *>
        val bindingValues = cardLegacy?.get("binding_values") as? List<*>
        // Only the first binding value keyed unified_card with a non-empty string_value is used,
        // and its JSON string is decoded with Gson into a map. Malformed JSON makes fromJson
        // throw.
        val unifiedCard = bindingValues?.firstNotNullOfOrNull { value ->
            val item = value as Map<*, *>
            if (item["key"] == "unified_card") {
                val vMap = item["value"] as? Map<*, *>
                val stringValue = vMap?.get("string_value") as? String
                if (!stringValue.isNullOrEmpty()) {
                    Gson().fromJson(stringValue, object : TypeToken<Map<String, Any?>>() {}) as? Map<*, *>
                } else null
            } else null
        }
        
        val mediaEntities = unifiedCard?.get("media_entities") as? Map<*, *>
        // Only the values of media_entities, in map order, become the media list.
        val cardMedias = mediaEntities?.values?.toList()
        // Card media are stored before the tweet's own entity media, and both run even when the
        // first already found a video.
        if (parseVideos(source, tweetTitle, mutableFeatures, cardMedias)) {
            hasVideo = true
        }
        
        if (parseVideos(source, tweetTitle, mutableFeatures, media)) {
            hasVideo = true
        }
        
        return hasVideo
    }
}
