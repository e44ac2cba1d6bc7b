/*
 * Reports a URL's size to a callback on the main thread. URLs not starting with "http" get a
 * callback with no size. Otherwise the Content-Length header of the HttpClient response selects
 * the callback coroutine: one for a missing header, one for an empty value, and a parsing one for
 * any other value.
 */
package app.billing2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun urlSize(
    url: String,
    callback: (String?, Long?) -> Unit,
) {
    if (!(url.startsWith("http") || url.startsWith("https"))) {
        withContext(Dispatchers.Main, KeyedCallbackCoroutine(url, null, callback) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
        return
    }

    val request = HttpClient.request(url)
    val responseUrl = request.url

    when (val contentLength = request.headers["Content-Length"]) {
        null -> withContext(Dispatchers.Main, NoLengthCallbackCoroutine(callback, responseUrl))
        else -> when (contentLength.isEmpty()) {
            true -> withContext(Dispatchers.Main, ZeroValueCallbackCoroutine(callback, responseUrl, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
            else -> withContext(Dispatchers.Main, ParseLongCoroutine(callback, responseUrl, contentLength, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
        }
    }
}
