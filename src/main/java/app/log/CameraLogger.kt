package app.log

import android.util.Log

object CameraLogger {
    /** Whether messages of [level] are logged for [tag]. */
    @JvmStatic
    fun isLoggable(level: Int, tag: String): Boolean = Log.isLoggable(tag, level)
}
