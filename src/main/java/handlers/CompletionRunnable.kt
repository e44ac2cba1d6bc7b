package handlers

import app.core2.MultiTypeHolder

/** Runs its target holder's completion step ([MultiTypeHolder.runCallback]) once the work it waits on is done. */
class CompletionRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        (target as? MultiTypeHolder)?.runCallback()
    }
}
