/*
 * Adds a bookmark with title item and URL d, then shows a toast naming the chosen folder and
 * dismisses the tools dialog.
 */
package app.web

import app.billing2.AppUtils
import app.base.BookmarkWriter
import app.bookmark.loadBookmarkFolder
import app.dialog.BaseActivity
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.web.ToolsDialogVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowMessageCoroutine(
    val b : ToolsDialogActions,
    val c: ToolsDialogVM,
    val item : String,
    val d : String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()


    lateinit var activity : BaseActivity

    var nameSelected : String? = null

    suspend fun run(){
        // With no attached activity it returns before anything is written.
        activity = c.baseActivity?: return
        // The folder name is read on the caller's dispatcher, before the write.
        nameSelected = loadBookmarkFolder().g() as String?
        withContext(Dispatchers.IO) {
            // Parent "0" puts the bookmark at the top level.
            BookmarkWriter(item, d, "0").run()
        }
        AppUtils.showAppToast(activity.getString(R.string.bookmark_added_to, nameSelected))
        b.onDismiss()
    }
}
