package app.media4

import com.google.gson.Gson

/** Reads the videos of an X (Twitter) home timeline response. */
object HomeTimelineLoader {

    suspend operator fun invoke(pageUrl: String) = load(pageUrl)

    /** [pageUrl] is the captured response as JSON text. */
    suspend fun load(pageUrl: String) {
        val xhrResource = Gson().fromJson(pageUrl, UserTimelineResponseType())
        val mapResp = xhrResource.response.body as? Map<*, *> ?: return
        val shareUrl = xhrResource.location.href

        // data.home.home_timeline_urt.instructions; a missing level ends the load.
        val listInstructions = (((mapResp["data"] as? Map<*, *>)
            ?.get("home") as? Map<*, *>)
            ?.get("home_timeline_urt") as? Map<*, *>)
            ?.get("instructions") as? List<*> ?: return

        TweetParser.parseEntries(shareUrl, listInstructions.filterIsInstance<Map<*, *>>())
    }
}
