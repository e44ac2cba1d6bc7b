/*
 * Parses a captured XHR record whose body must be a map, takes its location href as the share URL,
 * and passes the immersive media timeline instructions, keeping only map entries, to
 * TweetParser.parseEntries.
 */
package app.media4

import com.google.gson.Gson

object ImmersiveMediaLoader {

    /** Parses the captured response [pageUrl] (JSON text), as load does. */
    suspend operator fun invoke(pageUrl: String) = load(pageUrl)

    suspend fun load(pageUrl: String) {
        val xhrResource = Gson().fromJson(pageUrl, ImmersiveMediaResponseType())
        val mapResp = xhrResource.response.body as? Map<*, *> ?: return
        val shareUrl = xhrResource.location.href

        // A missing or mistyped level anywhere on this path ends the load silently.
        val listInstructions = (((mapResp["data"] as? Map<*, *>)
            ?.get("immersiveMedia") as? Map<*, *>)
            ?.get("timeline") as? Map<*, *>)
            ?.get("instructions") as? List<*> ?: return

        TweetParser.parseEntries(shareUrl, listInstructions.filterIsInstance<Map<*, *>>())
    }
}
