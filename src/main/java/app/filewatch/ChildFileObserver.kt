/*
 * Watches one directory and forwards each event to its owning RecursiveFileObserver, turning a
 * file name into a full path such as "/d" plus "a.mp4" giving "/d/a.mp4".
 */
package app.filewatch

import android.os.FileObserver

class ChildFileObserver(val owner: RecursiveFileObserver, val path: String, mode:Int): FileObserver(path, mode) {
    override fun onEvent(event: Int, name: String?) {
        if (name != null) {
            owner.onEvent(event, "$path/$name")
        } else {
            // 没有文件名时，事件针对被监听的目录本身。
            owner.onEvent(event, path)
        }
    }

    override fun stopWatching() {
        super.stopWatching()
    }
}
