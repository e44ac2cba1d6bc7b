package app.history.storage

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/*
 * The page scripts' video reports (VideoInterceptBridge), one coroutine body per site: each hands
 * the page address and the script's JSON to the parser written for that JSON's shape.
 *  - media_definitions (Pornhub, RedTube): MediaDefinitionLoader
 *  - stream_data m3u8 (SpankBang): StreamDataSniffer
 *  - videoEntity with hls h264/av1 (xHamster): ParseHlsEntityTask
 *  - data_encodings (YouJizz): ParseDataEncodingsTask
 *  - JW Player playlist sources (Noodle Magazine): PlaylistSourceLoader
 *  - a video tag's src (Facebook): ParseTagSourceTask; several video tags (Instagram): parseSourceArray
 *  - video_url variants with their heights (Twitter): ParseVideoArrayTask
 *  - a sources address with cover and title: SourcesJsonLoader (IJAVHD, with the page's stored
 *    request headers), SniffJob (MSM, Tnaflix), parseSourceObject (SAA)
 * The completion parameter is the coroutine-body constructor's; the body itself starts fresh.
 */

class PrnHubVideoTask(private val pageUrl: String, private val json: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = MediaDefinitionLoader(pageUrl, json).load()
}

class SpnkBngVideoTask(private val json: String, private val pageUrl: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = StreamDataSniffer(json, pageUrl).run()
}

class XHmsterVideoTask(private val json: String, private val pageUrl: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ParseHlsEntityTask(json, pageUrl).run()
}

class YouJzzVideoTask(private val json: String, private val pageUrl: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ParseDataEncodingsTask(json, pageUrl).run()
}

class NoodleAttachedDataTask(private val pageUrl: String, private val json: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = PlaylistSourceLoader(pageUrl, json).load()
}

class FaceBookVideoTask(private val pageUrl: String, private val json: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ParseTagSourceTask(pageUrl, json).run()
}

class InstaGramVideoTask(private val pageUrl: String, private val json: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = parseSourceArray(pageUrl, json)
}

class TwitterVideoTask(private val pageUrl: String, private val json: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ParseVideoArrayTask(pageUrl, json).run()
}

class IJAVHDVideoTask(private val pageUrl: String, private val json: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = SourcesJsonLoader(pageUrl, json).load()
}

class MSMVideoTask(private val pageUrl: String, private val json: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = SniffJob(pageUrl, json).invoke()
}

class TnaflixVideoTask(private val pageUrl: String, private val json: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = SniffJob(pageUrl, json).invoke()
}

class SAAVideoTask(private val pageUrl: String, private val json: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = parseSourceObject(pageUrl, json)
}
