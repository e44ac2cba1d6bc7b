/*
 * Saves the BookmarkBean held in key through BookmarkSaveJob on the IO dispatcher.
 */
package app.web

import app.bookmark.BookmarkSaveJob
import app.core2.BookmarkBean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PageLoadCoroutine(val key: Ref.ObjectRef<*>) {

    suspend fun run() {
        // The cast throws if key holds null or any other type.
        val item = key.element as BookmarkBean
        withContext(Dispatchers.IO) {
            BookmarkSaveJob(item, null).invokeSuspend(Unit)
        }
    }
}
