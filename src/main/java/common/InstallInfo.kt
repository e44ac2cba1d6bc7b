package common

import app.ads.MmkvCache

/** When the app was first opened (ms), as recorded by ActivityTracker under KEY_FIRST_START_APP; now if not yet recorded. */
object InstallInfo {
    @JvmStatic
    val firstOpenTime: Long
        get() {
            val stored = MmkvCache.getLong("KEY_FIRST_START_APP", -1L)
            return if (stored == -1L) System.currentTimeMillis() else stored
        }
}
