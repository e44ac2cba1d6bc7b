/*
 * Looks up the download task for this URL and file name. Unless a task with category 4 is found,
 * it shows a new DownloadDialog on the main thread, using the file name as its message. A null
 * task also shows the dialog.
 */
package app.web

import app.dialogs.DownloadDialog
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.web.WebViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WebViewActivity.loadTabCoroutine(url:String,fileName:String) {
    val task=BrowserDB.getInstance().getDownloadDao().getTaskByUrlAndFileName(url,fileName)
    if (task?.category != 4) {
        withContext(Dispatchers.Main){
            downloadDialog = DownloadDialog().also {
                it.message = fileName
            }
            downloadDialog?.showSafely(supportFragmentManager)
        }
    }
}
