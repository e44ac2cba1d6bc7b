package app.support

import android.os.Looper

/** Collects the store's used and allowed bytes. */
class StorageStatsBuilder(@JvmField val kind: Int, @JvmField val flags: Int) {
    @JvmField var currentBytes: Long = 0L
    @JvmField var maxBytes: Long = 0L
}

object ThreadChecks {
    /** Throws IllegalStateException unless called on the main thread. */
    @JvmStatic
    fun checkMainThread() {
        check(Looper.getMainLooper().thread === Thread.currentThread()) { "Not in application's main thread" }
    }
}
