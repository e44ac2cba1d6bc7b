package app.web

import app.core2.BookmarkBean
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.web.ToolsDialogVM
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckBookmarkCoroutine(
    val b2 : ToolsDialogActions,
    val c3 :ToolsDialogVM,
    val d3 : String,
    val e3: String,
) {

    suspend fun run(){

        val item = Ref.ObjectRef<Any?>()

        // The ref lets PermissionCallback read the bookmark that was found. The lookup runs on the
        // caller's dispatcher.
        item.element = BrowserDB.instance.bookmarkDao.findByUrl(d3)


        // If the URL is already bookmarked, PermissionCallback gets a message with its name.
        // Otherwise ShowMessageCoroutine writes it, with e3 as item and d3 as d.
        if(item.element!=null){
            val msg = c3.context.getString(2131821483,(item.element as BookmarkBean).name)
            withContext(Dispatchers.Main) {
                PermissionCallback(c3,b2,msg,item).run()
            }
        } else {
          withContext(Dispatchers.Main) {
                    ShowMessageCoroutine(b2,c3,e3,d3).run()
            }
        }


    }
}
