/*
 * Looks up name in DownloadManager.lookupMap and, if a string is found, saves it through
 * SaveHistory with the icon DAO on the IO dispatcher.
 */
package app.download2

import app.core2.SaveHistory
import app.history.storage.DownloadManager
import com.tools.web.hi.browser.db.BrowserDB
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LookupCoroutine(
    private val name: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A missing key does nothing, and no DAO is fetched.
        val s = DownloadManager.lookupMap.get(name) as String?
        if (s != null) {
            val dao = BrowserDB.getInstance().getIconDao()
            val coroutineContext = Dispatchers.IO
            val saveHistory = SaveHistory(dao, s, null)
            // The coroutine suspends until save finishes.
            withContext(coroutineContext) { saveHistory.save() }
        }
    }
}
