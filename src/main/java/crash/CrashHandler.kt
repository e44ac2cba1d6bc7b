/*
 * Installs a process-wide uncaught-exception handler. It logs and reports crashes whose cause
 * chain touches app code, then passes every crash to the handler that was installed before init.
 */
package crash

import config.BuildConfig
import report.ReportSender
import report.ReportType
import util.Utility

class CrashHandler private constructor(private val defaultHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {

    companion object {
        fun init() {
            val handler = CrashHandler(Thread.getDefaultUncaughtExceptionHandler())
            Thread.setDefaultUncaughtExceptionHandler(handler)
            instance = handler
        }

        @Suppress("unused")
        private var instance: CrashHandler? = null
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        // Walk the cause chain and stop at the first stack frame that belongs to the app.
        var hasAppFrame = false
        run {
            var current: Throwable? = e
            var lastVisited: Throwable? = null
            // The loop stops at the end of the cause chain, when a throwable is its own cause, or
            // at the first app frame found.
            outer@ while (current != null && current != lastVisited) {
                for (el in current.stackTrace) {
                    if (BuildConfig.isAppStackFrame(el)) {
                        hasAppFrame = true
                        break@outer
                    }
                }
                lastVisited = current
                current = current.cause
            }
        }
        if (hasAppFrame) {
            Utility.logError(e)

            ReportSender(e, ReportType.CrashReport).send()
        }

        // Delegating last keeps the previous handler's behavior, such as ending the process, after
        // the report is sent.
        defaultHandler?.uncaughtException(t, e)
    }
}
