/*
 * Keeps one RecursiveFileObserver per start path and hands every reported new file path to
 * MediaFileCleaner on the application scope. A repeated watchPath call for the same path stops the
 * old observer before replacing it.
 */
package app.filewatch

import app.billing2.AppUtils
import kotlinx.coroutines.launch
import java.io.File

object FileWatchManager  {
    val watchers = HashMap<String, RecursiveFileObserver>()

    var enabled: Boolean = false

    val callback: (String) -> Unit = { changedPath ->
        AppUtils.applicationScope.launch {
            MediaFileCleaner.cleanMediaFile(changedPath)
        }
    }


    @JvmStatic
    fun watchPath(startPath: String) {
        watchers[startPath]?.stopWatching()
        val directory = File(startPath)
        if (directory.exists()) {
            val fileObserver = RecursiveFileObserver(startPath)
            watchers[startPath] = fileObserver
            // The callback is set before startWatching because the scan it starts is asynchronous,
            // and child events can arrive as soon as it finishes.
            fileObserver.callback = callback
            fileObserver.startWatching()
        }
    }
}
