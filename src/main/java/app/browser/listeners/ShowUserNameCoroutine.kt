/*
 * Passes the title and url to InsertUrlRecordCoroutine on the IO dispatcher, then shows a toast
 * whose text includes the folder name read from TextHelper.
 */
package app.browser.listeners

import app.billing2.AppUtils
import app.billing2.InsertUrlRecordCoroutine
import app.text.util.TextHelper
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.history.HistoryVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowUserNameCoroutine(val vm: HistoryVM, val keyword: String, val url: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val host = vm.baseActivity
        // Without a base activity, the insert and the toast are both skipped.
        if (host == null) {
            return
        }
        val folderName = TextHelper.loadBookmarkFolder().second
        val folder = withContext(Dispatchers.IO, InsertUrlRecordCoroutine(keyword, url, "0", null) as suspend CoroutineScope.() -> Any?)
        val msg = host.getString(R.string.create_bookmarkd, folderName)
        AppUtils.showAppToast(msg)
    }
}
