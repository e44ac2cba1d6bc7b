/*
 * Queries navigation items through the browser database DAO on the caller's dispatcher, then
 * switches to the main thread to run FlagAndSubmitCoroutine with those items and a null second
 * argument.
 */
package app.billing2

import app.helper.AppUtils
import com.tools.web.hi.browser.db.BrowserDB
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.loadRecords() {
    val records = AppUtils.queryNavigationItems(BrowserDB.getInstance().dao())
    records.size
    withContext(Dispatchers.Main, FlagAndSubmitCoroutine(records, null) as suspend CoroutineScope.() -> Unit)
}
