/*
 * Checks whether the history entry's url is already bookmarked: if it is, only a message is shown
 * on the main thread; otherwise ShowUserNameCoroutine receives a title and the url.
 */
package app.browser.listeners

import app.core2.Story
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.history.HistoryVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddHistoryCoroutine(val entry: Story, val vm: HistoryVM) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val url = entry.url
        // An empty name falls back to the url.
        val title = entry.name.takeIf { it.length > 0 } ?: entry.url
        // An existing bookmark for this url only gets a message
        if (BrowserDB.database().bookmarkDao().findByUrl(url) != null) {
            withContext(Dispatchers.Main, ShowMessageCoroutine(null) as suspend CoroutineScope.() -> Unit)
            return
        }
        withContext(Dispatchers.Main, ShowUserNameCoroutine(vm, title, url))
    }
}
