package app.tasks

import androidx.recyclerview.widget.RecyclerView

/**
 * Posted work on a list. Kind 13 scrolls [list] to its last row (the AI chat after a new message);
 * [owner] is the screen that posted it, and nothing runs once it is finishing.
 */
class SharedTask(private val list: RecyclerView, private val owner: android.app.Activity, private val kind: Int) : Runnable {
    override fun run() {
        if (owner.isFinishing || owner.isDestroyed) return
        when (kind) {
            13 -> {
                val count = list.adapter?.itemCount ?: return
                if (count > 0) list.smoothScrollToPosition(count - 1)
            }
        }
    }
}
