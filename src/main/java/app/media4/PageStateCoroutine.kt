/*
 * Waits one second after a "complete" event, then launches ItemListLoader for each cached response
 * stored under the "pushState" or "interactive" keys.
 */
package app.media4

import app.billing2.AppUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.branovo.XhrLocationModel

object PageStateCoroutine {

    suspend fun run(typeEvent: String, dataResources: LinkedHashMap<String, String>, locationResource: XhrLocationModel) {
        when {
            typeEvent == "complete" -> {
                delay(1000)
            }
        }

        listOf("pushState", "interactive").forEach {
            // The read locks the same map that WebViewBridge.onReadPageCacheData writes under; an
            // absent key launches nothing.
            synchronized(dataResources) { dataResources[it] }?.let { itemListUrl ->
                AppUtils.applicationScope.launch {
                    ItemListLoader.load(locationResource, itemListUrl)
                }
            }
        }
    }
}
