/*
 * Loads a folder's download records and passes them to video opening on the main thread. Paths
 * ending in .Private query private records, and all others query public ones. The tag, folder and
 * playlist flag come from the optional Bundle. A non-empty list goes to OpenVideoCoroutine, and an
 * empty one goes to OpenVideoNoListCoroutine.
 */
package app.billing2

import android.content.Context
import android.os.Bundle
import app.filetype.FileItem
import com.tools.web.hi.browser.db.BrowserDB
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal suspend fun CoroutineScope.loadFolderCoroutine(
    item: FileItem,
    args: Bundle?,
    context: Context,
) {
    // Wrapped in a Ref so the same holder can be passed to OpenVideoCoroutine. Both branches below
    // assign it before it is read.
    val files = Ref.ObjectRef<List<*>>()
    when {
        item.path.endsWith(".Private") -> {
            files.element =
                BrowserDB.getDatabase().getDownloadDao().queryPrivate(item.path)
        }

        else -> {
            files.element =
                BrowserDB.getDatabase().getDownloadDao().queryPublic(item.path)
        }
    }

    val tag = args?.getString("KEY_TAG")
    val recommended = args?.getString("KEY_FOLDER")
    val removedInfo = args?.getBoolean("KEY_PLAYLIST", false) ?: false

    when {
        files.element.isNotEmpty() -> {
            withContext(
                Dispatchers.Main,
                OpenVideoCoroutine(context, item, files, tag, recommended, removedInfo, null) as suspend CoroutineScope.() -> Unit,
            )
        }

        else -> {
            withContext(
                Dispatchers.Main,
                OpenVideoNoListCoroutine(context, item, tag, recommended, removedInfo, null) as suspend CoroutineScope.() -> Unit,
            )
        }
    }
}
