/*
 * Hands a full source refresh to FindResultListener.refreshSources and does nothing else.
 */
package app.history.storage
import app.history.storage.DownloadManager as FindResultListener

suspend fun refreshContinuation() {
    FindResultListener.refreshSources()
}
