/*
 * Parses a captured XHR record and passes its item_info.item_basic map to
 * Preloader.preloadFeedItem, with the location href as the URL and an empty map; a non-map body or
 * missing level returns early.
 */
package app.media4

import com.google.gson.Gson

object ItemInfoLoader {

    /** Parses the captured response [pageUrl] (JSON text), as load does. */
    suspend operator fun invoke(pageUrl: String) = load(pageUrl)

    suspend fun load(pageUrl: String) {
        val xhrResource = Gson().fromJson(pageUrl, ItemBasicResponseType())
        val mapResp = xhrResource.response.body as? Map<*, *> ?: return
        val shareUrl = xhrResource.location.href

        val mapItemBasic = (mapResp["item_info"] as? Map<*, *>)
            ?.get("item_basic") as? Map<*, *> ?: return

        @Suppress("UNCHECKED_CAST")
        Preloader.preloadFeedItem(shareUrl, mapItemBasic as Map<String, Any>, emptyMap())
    }
}
