package app.media4

import com.google.gson.Gson

/** Reads the videos of an X (Twitter) tweet detail (conversation) response. */
object TweetDetailLoader {

    suspend operator fun invoke(pageUrl: String) = load(pageUrl)

    /** [pageUrl] is the captured response as JSON text. */
    suspend fun load(pageUrl: String) {
        val xhrResource = Gson().fromJson(pageUrl, UserTimelineResponseType())
        val mapResp = xhrResource.response.body as? Map<*, *> ?: return
        val shareUrl = xhrResource.location.href

        // data.threaded_conversation_with_injections_v2.instructions; a missing level ends the load.
        val listInstructions = ((mapResp["data"] as? Map<*, *>)
            ?.get("threaded_conversation_with_injections_v2") as? Map<*, *>)
            ?.get("instructions") as? List<*> ?: return

        TweetParser.parseEntries(shareUrl, listInstructions.filterIsInstance<Map<*, *>>())
    }
}
