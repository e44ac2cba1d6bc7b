/*
 * Suspends the caller until DownloadManager.awaitReady returns, doing nothing else.
 */
package app.history.storage

class WarmupTask {
    suspend fun run() {
        DownloadManager.awaitReady()
    }
}
