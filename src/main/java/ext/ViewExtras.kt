package ext

import android.os.SystemClock
import android.view.View
import app.billing2.AppUtils

// Small view and screen helpers the screens call as extensions (one definition for the names
// they are imported under).

/** Whether the app runs in night mode. */
fun isDarkMode(): Boolean = AppUtils.isDarkTheme()

/** Whether the app runs in night mode (read as a property). */
val isDarkMode: Boolean
    @JvmName("isDarkModeValue")
    get() = AppUtils.isDarkTheme()

/** The status bar height in pixels. */
fun statusBarHeight(): Int = AppUtils.getStatusBarHeight()

/** The status bar height in pixels (read as a property). */
val statusBarHeight: Int
    get() = AppUtils.getStatusBarHeight()

/** Runs [action] on a click; clicks within 500 ms of the last one are dropped. */
fun View.singleClick(action: (View) -> Unit) {
    setOnSingleClickListener(500L, action)
}

/** Runs [action] on a click; clicks within 500 ms of the last one are dropped. */
fun View.setSingleClickListener(action: (View) -> Any?) {
    setOnSingleClickListener(500L) { action(it) }
}

/** Runs [action] on a click; clicks within 500 ms of the last one are dropped. */
fun View.setClickAction(action: (View) -> Any?) {
    setOnSingleClickListener(500L) { action(it) }
}

/** Runs [action] on a click; clicks within 500 ms of the last one are dropped. */
fun View.setOnClick(action: (View) -> Any?) {
    setOnSingleClickListener(500L) { action(it) }
}

/** Runs [action] on a click, at most once per second. */
fun View.throttleClick(action: (View) -> Unit) {
    var last = 0L
    setOnClickListener { v ->
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= 1000L) {
            last = now
            action(v)
        }
    }
}
