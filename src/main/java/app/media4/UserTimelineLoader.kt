/*
 * Parses a captured XHR record and passes the instructions list at
 * data.user.result.timeline_v2.timeline, keeping only map entries, with the location href to
 * TweetParser.parseEntries.
 */
package app.media4

import com.google.gson.Gson

object UserTimelineLoader {

    /** Parses the captured response [pageUrl] (JSON text), as load does. */
    suspend operator fun invoke(pageUrl: String) = load(pageUrl)

    suspend fun load(pageUrl: String) {
        val xhrResource = Gson().fromJson(pageUrl, UserTimelineResponseType())
        val mapResp = xhrResource.response.body as? Map<*, *> ?: return
        val shareUrl = xhrResource.location.href

        // A non-map body or any missing or mistyped level along this path ends the load without
        // parsing.
        val listInstructions = (((((mapResp["data"] as? Map<*, *>)
            ?.get("user") as? Map<*, *>)
            ?.get("result") as? Map<*, *>)
            ?.get("timeline_v2") as? Map<*, *>)
            ?.get("timeline") as? Map<*, *>)
            ?.get("instructions") as? List<*> ?: return

        TweetParser.parseEntries(shareUrl, listInstructions.filterIsInstance<Map<*, *>>())
    }
}
