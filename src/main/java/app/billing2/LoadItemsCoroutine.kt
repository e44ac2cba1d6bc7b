/*
 * Loads the download rows stored under a file item's path and opens them on the main thread. Paths
 * containing ".Private" use the private query. A non-empty result goes to openAudioCoroutine with
 * that list. An empty one falls back to playAudioCoroutine for the single item. Tag, folder and
 * playlist flag are read from args, and become null, null and false when args is null.
 */
package app.billing2

import android.content.Context
import android.os.Bundle
import app.filetype.FileItem
import com.tools.web.hi.browser.db.BrowserDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadItemsCoroutine(context: Context, item: FileItem, args: Bundle?): Unit {
    //加载数据
    val db = BrowserDB.getDatabase().downloadDao()
    val itemList = if (item.path.contains(".Private")) {
        db.getPrivateItemsByPath(item.path)
    } else {
        db.getItemsByPath(item.path)
    }
    val audioTag = args?.getString("KEY_TAG")
    val audioFolder = args?.getString("KEY_FOLDER")
    val isPlayList = args?.getBoolean("KEY_PLAYLIST", false) ?: false
    if (itemList.isNotEmpty()) {
        withContext(Dispatchers.Main) {
            openAudioCoroutine(context, item, itemList, audioTag, audioFolder, isPlayList)
        }

    } else {
        withContext(Dispatchers.Main) {
            playAudioCoroutine(context, item, audioTag, audioFolder, isPlayList)
        }
    }
}
