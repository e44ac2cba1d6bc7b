/*
 * Decodes a captured response and passes its non-empty itemList, with the location path, to
 * Preloader.
 */
package app.media4

import com.google.gson.Gson
import net.branovo.XhrResourceModel

suspend fun ItemListHandler(json: String) {
    val resp = Gson().fromJson<XhrResourceModel<*>>(json,
        ResponseTypeToken())
    // A body that is not a map, or has no itemList list, ends the call silently.
    val obj = resp.response.body() as? Map<*, *> ?: return
    val url = resp.location.path()
    val item_list = obj["itemList"] as? List<*> ?: return

    if (item_list.isEmpty()) {
        return
    }
    Preloader.preloadItems(url, item_list)
}
