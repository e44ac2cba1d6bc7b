package app.log

import android.util.Log

/** The app's log lines (tag "App" unless one is given). */
object AppLog {
    private const val TAG = "App"

    @JvmStatic
    fun warn(message: String) {
        Log.w(TAG, message)
    }

    @JvmStatic
    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }
}
