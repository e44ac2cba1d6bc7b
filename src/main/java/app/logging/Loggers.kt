package app.logging

import android.util.Log

/** Per-class loggers: a logger's tag is its class's simple name. */
object Loggers {

    class Logger(val tag: String) {
        /** The tag, for log lines written under it. */
        fun logTag(): String = tag

        fun d(message: String) {
            Log.d(tag, message)
        }
    }

    @JvmStatic
    fun forClass(cls: Class<*>): Logger = Logger(cls.simpleName)
}
