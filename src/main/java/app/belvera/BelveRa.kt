package app.belvera

import com.facebook.FacebookSdk
import app.lanvinia.ErrorLogger
import reports.ReportSender
import reports.ReportType
import java.util.Collections
import java.util.WeakHashMap

object BelveRa {
    var enabled: Boolean = false
    /**
     * The set holds its keys weakly, so an object stops counting as guarded once it is garbage
     * collected.
     */
    private val guardedObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun reportCrash(`object`: Any, t: Throwable?) {
        if (!enabled) return
        // The object is recorded before the report check, so isGuarded returns true even when no
        // report is sent.
        guardedObjects.add(`object`)
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ErrorLogger.logException(t)
            ReportSender(t, ReportType.CrashShield).send()
        }
    }

    @JvmStatic
    fun isGuarded(`object`: Any): Boolean {
        return guardedObjects.contains(`object`)
    }
}
