/*
 * Looks up a stored download task by the URL held in key and, only when one is found, continues on
 * the main dispatcher. VideoResolveCoroutine runs there with the output ref, the found task, the
 * activity, the item and the handler. With no match the function returns without touching output.
 */
package app.dialog.listener

import androidx.fragment.app.FragmentActivity
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.download.VideoListItemVM
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadVideo0(
    fm: FragmentActivity,
    item: VideoListItemVM,
    handler: VideoListItemActions,
    key: Ref.ObjectRef<Any>,
    output: Ref.ObjectRef<Any>
) {
    val downloadItem = Ref.ObjectRef<Any?>()
    // key.element must be a String or null; any other type throws ClassCastException here.
    downloadItem.element = BrowserDB.getInstance().downloadDao().getTaskByUrl(key.element as String?)
    if (downloadItem.element != null) {
        // continue on the main thread with the stored item
        withContext(
            Dispatchers.Main,
            VideoResolveCoroutine(
                output,
                downloadItem,
                fm,
                item,
                handler,
                null
            ) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
        )
    }
}
