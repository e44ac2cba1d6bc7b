/*
 * Fetches a URL through the shared HTTP client on IO and passes each result to the toast handler;
 * failures are only printed.
 */
package app.home.tasks

import api.model.HttpSupport
import api.model.UrlRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

suspend fun fetchCoroutine(it: String) {
    val api = HttpSupport.getClient().fetch(UrlRequest(it)).flowOn(Dispatchers.IO).catch { e -> e.printStackTrace() }
    api.collect(ResultHandler.toastHandler)
}
