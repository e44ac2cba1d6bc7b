/*
 * Builds a RecordItem from the given fields and places it one past the highest navigation index
 * stored in the browser database. It then delivers the item to onAdded on the main thread through
 * AddNewItemLambda.
 */
package app.billing2

import app.core2.RecordItem
import app.helper.AppUtils
import com.tools.web.hi.browser.db.BrowserDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun recordInsert(
    name: String, url: String, icon: String, type: String,
    onAdded: (RecordItem) -> Unit,
) {
    val item = RecordItem().apply {
        this.name = name
        this.url = url
        this.icon = icon
        this.type = type
        // For example, if the highest stored index is 4, the new item gets position 5.
        this.position = AppUtils.queryMaxNavigationIndex(BrowserDB.getInstance().getNavigationDao()) + 1
    }
    withContext(Dispatchers.Main, AddNewItemLambda(onAdded, item))
}
