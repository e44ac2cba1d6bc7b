/*
 * Awaits DownloadHelper.downloadAsync for the task's URL and current value, overwrites task.value
 * with the result, then runs ApplyResultLambda on Dispatchers.Main.
 */
package app.web

import app.data.PageTask
import app.download2.DownloadHelper
import com.tools.web.hi.browser.ui.web.WebViewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PageLoadLambda(private val task: PageTask, private val activity: WebViewActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val url = task.url
        val v = task.value
        task.value = DownloadHelper.downloadAsync(url, v)
        withContext(Dispatchers.Main, ApplyResultLambda(task, activity))
    }
}
