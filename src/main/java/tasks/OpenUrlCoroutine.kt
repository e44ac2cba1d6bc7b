package tasks

import app.home.tasks.fetchCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The no-video sheet's report: submits the page's address to the back end (fetchCoroutine,
 * site/submit; the request runs on IO) and shows its thank-you or failure toast on the main
 * thread; the second argument is unused.
 */
class OpenUrlCoroutine(private val url: String, private val unused: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) { fetchCoroutine(url) }
    }
}
