/*
 * Sends a ShareData report built from the intent's extras and the given ids through the
 * HttpSupport client; null values become empty text, and failures are printed, not thrown.
 */
package app.init

import android.content.Intent
import kotlin.coroutines.cancellation.CancellationException
import api.model.HttpSupport
import api.model.ShareData

suspend fun reportIntent(intent: Intent?, type: String, linkUrl: String?, copyId: String?, videoId: String?) {
    try {
        val service = HttpSupport.getClient()
        val bug = ShareData()
        bug.type = type
        bug.linkUrl = linkUrl ?: ""
        bug.copyId = copyId ?: ""
        bug.videoId = videoId ?: ""
        bug.data = (intent?.extras?.toString()).orEmpty()

        service.report(bug)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
