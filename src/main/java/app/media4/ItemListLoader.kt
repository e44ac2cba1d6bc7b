/*
 * Parses itemListUrl as a JSON map and forwards its itemList array, with the page href, to
 * Preloader.preloadItems; a missing, mistyped or empty list returns early.
 */
package app.media4

import com.google.gson.Gson
import net.branovo.XhrLocationModel

object ItemListLoader {

    suspend fun load(locationResource: XhrLocationModel, itemListUrl: String,) {
        val itemListResource = Gson().fromJson(itemListUrl, MapResponseType())

        val actualUrl = locationResource.href


        val listItems = itemListResource?.get("itemList") as? List<*> ?: return

        if (listItems.isEmpty()) return

        Preloader.preloadItems(actualUrl, listItems)
    }
}
