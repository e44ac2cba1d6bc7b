package download.tasks

import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * After a download ended with an error: asks the media address again, with the page it was found
 * on (bucketId) as referer, and hands [onResult] whether it still answers (2xx or 3xx). The
 * result handler then clears the notification or marks the download failed.
 */
class UrlFetchTask(
    val url: String,
    val bucketId: String,
    val onResult: (Boolean) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val ok = withContext(Dispatchers.IO) {
            runCatching {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    connection.requestMethod = "HEAD"
                    connection.connectTimeout = 15000
                    connection.readTimeout = 15000
                    connection.setRequestProperty("Referer", bucketId)
                    connection.responseCode in 200..399
                } finally {
                    connection.disconnect()
                }
            }.getOrDefault(false)
        }
        onResult(ok)
    }
}
