package dispatch

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/** The main (UI) thread's dispatcher. */
object UiDispatcher {
    @JvmStatic
    val main: MainCoroutineDispatcher get() = Dispatchers.Main
}
