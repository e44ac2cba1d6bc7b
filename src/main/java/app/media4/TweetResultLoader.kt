package app.media4

import app.binding.TextBindingAdapters
import app.events.SnifferEvent
import com.google.gson.Gson

/** Reads the videos of an X (Twitter) single tweet response. */
object TweetResultLoader {

    suspend operator fun invoke(pageUrl: String) = load(pageUrl)

    /** [pageUrl] is the captured response as JSON text. */
    suspend fun load(pageUrl: String) {
        val xhrResource = Gson().fromJson(pageUrl, UserTimelineResponseType())
        val mapResp = xhrResource.response.body as? Map<*, *> ?: return
        val shareUrl = xhrResource.location.href

        // data.tweetResult.result is the tweet itself.
        val result = ((mapResp["data"] as? Map<*, *>)
            ?.get("tweetResult") as? Map<*, *>)
            ?.get("result") as? Map<*, *> ?: return

        if (TweetParser.parseTweet(shareUrl, result, null)) {
            TextBindingAdapters.getBus(SnifferEvent::class.java.name).post(SnifferEvent(shareUrl))
        }
    }
}
