package ext

import android.os.SystemClock
import android.view.View

/** Sets a click listener that ignores further clicks within [interval] ms of the last accepted one (no double opens). */
fun View.setOnSingleClickListener(interval: Long = 500L, onClick: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { v ->
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= interval) {
            lastClick = now
            onClick(v)
        }
    }
}

fun View.setOnSingleClickListener(onClick: (View) -> Unit) = setOnSingleClickListener(500L, onClick)
