package app.lanvinia

import android.util.Log

/**
 * Records a caught exception in the log (tag "ErrorLogger", with its stack trace). The names
 * callers use (log, logError, report, ...) all do the same.
 */
object ErrorLogger {
    private const val TAG = "ErrorLogger"

    @JvmStatic
    fun log(t: Throwable?) {
        if (t == null) return
        Log.e(TAG, t.toString(), t)
    }

    @JvmStatic
    fun logError(t: Throwable?) = log(t)

    @JvmStatic
    fun report(t: Throwable?) = log(t)

    @JvmStatic
    fun logException(t: Throwable?) = log(t)

    @JvmStatic
    fun capture(t: Throwable?) = log(t)

    @JvmStatic
    fun record(t: Throwable?) = log(t)
}
