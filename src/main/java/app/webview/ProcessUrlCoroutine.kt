/*
 * Runs the controller's awaitLoad for the url inside a launched coroutine.
 */
package app.webview

class ProcessUrlCoroutine(
    private val controller: BrowserController,
    private val url: String
) {
    suspend fun run() {
        controller.awaitLoad(url)
    }
}
