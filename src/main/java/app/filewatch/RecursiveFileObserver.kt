/*
 * Watches a directory tree for created or moved-in entries through ChildFileObservers held in a
 * companion map shared by all instances. Every access to that map goes through the companion
 * mutex. startWatching launches scanInitial to register and start observers for the existing tree.
 * Children report full paths back to onEvent, which adds an observer for each new directory and
 * passes each new file to callback. stopWatching launches stopAllWatchers, which removes only this
 * instance's children.
 */
package app.filewatch

import android.os.FileObserver
import app.billing2.AppUtils
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File

class RecursiveFileObserver(val path: String) : FileObserver(path,
    FileObserver.MOVED_TO or FileObserver.CREATE
) {
    /**
     * Passed to every child observer, so children report the same two event kinds as the
     * constructor mask.
     */
    val mask: Int = FileObserver.MOVED_TO or FileObserver.CREATE

    var callback: ((String) -> Unit)? = null

    override fun onEvent(event: Int, name: String?) {
        // Names arrive as full paths from ChildFileObserver, so only the last segment is checked
        // for a leading dot.
        if (name == null || File(name).name.startsWith(".")) {
            return
        }

        val mask = this.mask
        var newEvent = false

        // Masking with ALL_EVENTS drops flag bits outside it, so a CREATE or MOVED_TO carrying
        // extra flags still matches.
        if ((event and FileObserver.ALL_EVENTS) == FileObserver.MOVED_TO) { // 文件或目录被移入
            newEvent = true;
        } else if ((event and FileObserver.ALL_EVENTS) == FileObserver.CREATE) { // 文件或目录被创建
            newEvent = true;
        }

        if (newEvent) {
            // 新目录加入监听，新文件交给回调处理
            val file = File(name)
            // The new directory's observer is registered and started under the mutex. It therefore
            // waits for a running scan or stop, and it is keyed by the full path.
            if (file.isDirectory) {
                val observer = ChildFileObserver(this, file.absolutePath, mask)
                AppUtils.applicationScope.launch {
                    mutex.withLock {
                        observers[name] = observer
                        observer.startWatching()
                    }
                }
            } else {
                callback?.invoke(name)
            }
        }
    }

    /**
     * super.startWatching is never called, so this instance gets no events of its own; all events
     * reach it through its children.
     */
    override fun startWatching() {
        AppUtils.applicationScope.launch {
            scanInitial(this@RecursiveFileObserver)
        }
    }

    /**
     * Stops this path's observers in the shared map. Started undispatched, so it takes the mutex
     * ahead of a scan started after it.
     */
    override fun stopWatching() {
        AppUtils.applicationScope.launch(start = CoroutineStart.UNDISPATCHED) {
            stopAllWatchers(this@RecursiveFileObserver)
        }
    }


    companion object {
        val observers = HashMap<String, ChildFileObserver>()
        val mutex = Mutex()
    }
}
