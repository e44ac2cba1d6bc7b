package logging

import android.util.Log

/** The log switch of one tag: [log] tells whether messages of that priority are written. */
class Logger(@JvmField val tag: String) {
    fun log(priority: Int): Boolean = Log.isLoggable(tag, priority)

    companion object {
        @JvmField
        val shared = Logger("FirebaseCrashlytics")
    }
}
