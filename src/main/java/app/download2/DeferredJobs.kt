package app.download2

import app.web.PageLoadCoroutine
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The Wi-Fi prompt's continue, as a coroutine body: the Wi-Fi-only setting is turned off and the
 * held start in [start] runs.
 */
class WifiOnlyCoroutine(private val start: kotlin.jvm.internal.Ref.ObjectRef<*>, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        wifiOnlyCoroutine(start as kotlin.jvm.internal.Ref.ObjectRef<suspend () -> Unit>)
    }
}

/** The tools dialog's bookmark save (PageLoadCoroutine) as a coroutine body. */
class PageLoadJob(private val key: kotlin.jvm.internal.Ref.ObjectRef<*>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PageLoadCoroutine(key).run()
    }
}
