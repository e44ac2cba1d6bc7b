/*
 * Sends a prepared JSON array through AnalyticsReporter.sendSignedRequest, then calls onComplete
 * and passes the success flag back unchanged.
 */
package app.analytics2

import com.google.gson.JsonArray
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.UploadJsonBlock(jsonArray: JsonArray, onComplete: () -> Unit) {
    AnalyticsReporter.sendSignedRequest(jsonArray, m@{ ok: Boolean ->
        onComplete()
        return@m ok
    })
}
