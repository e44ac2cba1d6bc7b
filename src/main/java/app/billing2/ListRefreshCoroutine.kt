/*
 * Reads a cached item list. When the list is missing or empty, a skip is recorded; otherwise
 * topActivityCoroutine runs on the main thread.
 */
package app.billing2

import app.billing.PayDialogHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ads.MmkvCache

 suspend fun CoroutineScope.refreshListCoroutine() {
    val items = MmkvCache.getGenericObject(
        "eretyjdgrfhtc",
        ItemListTypeToken(),
    ) as List<*>?

    if (items == null || items.isEmpty()) {
        PayDialogHelper.recordSkip()
    } else {
        withContext(Dispatchers.Main) { topActivityCoroutine() }
    }
}
