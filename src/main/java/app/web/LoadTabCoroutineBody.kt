package app.web

import com.tools.web.hi.browser.ui.web.WebViewActivity
import kotlinx.coroutines.CoroutineScope

/**
 * [loadTabCoroutine] as a coroutine body: offers the download of [fileName] at [url] on
 * [activity] unless that download has already finished.
 */
class LoadTabCoroutine(
    private val url: String,
    private val fileName: String,
    private val activity: WebViewActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.loadTabCoroutine(url, fileName)
    }
}
