/*
 * Walks the owner's directory tree depth-first while holding the shared mutex. It puts a
 * ChildFileObserver for the root and every subdirectory into the shared map, keyed by absolute
 * path. It then starts every observer in that map on the main dispatcher, including those of other
 * owners.
 */
package app.filewatch

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Stack

suspend fun scanInitial(owner: RecursiveFileObserver) {
    // 与 stopAllWatchers 共用同一把锁
    RecursiveFileObserver.mutex.withLock {
        val stack = Stack<String>()
        stack.push(owner.path)

        // 使用非递归深度优先搜索遍历目录树
        // 跳过 "." 和 ".." 以避免无限循环
        while (!stack.isEmpty()) {
            val parent = stack.pop()
            RecursiveFileObserver.observers[parent] = ChildFileObserver(owner, parent, owner.mask)

            // listFiles returns null for an unreadable path or a non-directory, so that directory
            // is registered but not descended into.
            val files = File(parent).listFiles() ?: continue
            for (file in files) {
                if (file.isDirectory && file.name != "." && file.name != "..") {
                    stack.push(file.absolutePath)
                }
            }
        }
        withContext(Dispatchers.Main) {
            // 在主线程启动已登记的子目录监听
            RecursiveFileObserver.observers.values.forEach {
                it.startWatching()
            }
        }
    }
}
