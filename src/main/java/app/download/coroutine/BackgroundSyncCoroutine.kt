/*
 * Suspending entry point whose only step is MediaFileScanner.refreshFiles().
 */
package app.download.coroutine

import app.media3.MediaFileScanner

suspend fun BackgroundSyncCoroutine() {
    MediaFileScanner.refreshFiles()
}
