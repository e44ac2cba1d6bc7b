package logging

import android.util.Log

/** The log switch of one tag: [log] tells whether messages of that priority are written. */
class Logger(@JvmField val tag: String) {
    fun log(priority: Int): Boolean = Log.isLoggable(tag, priority)

    companion object {
        @JvmField
        val shared = Logger("FirebaseCrashlytics")

        /** Writes [message] to the shared tag's debug log when that tag logs at debug level. */
        @JvmStatic
        fun log(message: String) {
            if (shared.log(Log.DEBUG)) Log.d(shared.tag, message)
        }
    }
}
