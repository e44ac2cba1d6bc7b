/*
 * Takes the first sniffed media entry, looks up download records by its media URL and referer, and
 * passes the entry, the whole list and that lookup to SnifferDialogCoroutine on the main thread.
 */
package app.web

import app.helper.AppUtils.queryDownloadFiles as queryDownload
import app.history.storage.MediaEntry
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.web.WebViewActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadFirstItemCoroutine(val b: java.util.ArrayList<MediaEntry>,val c: WebViewActivity) {

    suspend fun run(){
        // The list must not be empty, because b[0] throws IndexOutOfBoundsException otherwise.
        val firstItem = b[0]

        val v = Ref.ObjectRef<String>()
        // A null media URL or referer becomes an empty string before the lookup.
        val v1 = b[0].mediaUrl?:""
        v.element = v1

        val w = Ref.ObjectRef<String>()
        val w1 = b[0].referer?:""
        w.element = w1
        val values = Ref.ObjectRef<Any?>()
        values.element = queryDownload(BrowserDB.instance.downloadDao, v1, w1)

        withContext(Dispatchers.Main){
            SnifferDialogCoroutine(values, b, c, w, v, firstItem, null).invokeSuspend(Unit)
        }
    }
}
