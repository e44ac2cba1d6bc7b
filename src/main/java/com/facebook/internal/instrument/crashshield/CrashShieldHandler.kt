/*
 * Records objects reported as crashed in a weakly keyed set, so recording them does not keep them
 * reachable. When automatic app event logging is enabled, it also logs the throwable and saves it
 * as CrashShield instrument data. Nothing happens unless enabled is set.
 */
package com.facebook.internal.instrument.crashshield

import com.facebook.FacebookSdk
import app.lanvinia.ErrorLogger
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentData.Type as ReportType
import java.util.Collections
import java.util.WeakHashMap

object CrashShieldHandler {
    var enabled: Boolean = false
    private val guardedObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun reportCrash(`object`: Any, t: Throwable?) {
        if (!enabled) return
        // The object is recorded even when logging is off, so isGuarded turns true after any
        // report made while enabled.
        guardedObjects.add(`object`)
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ErrorLogger.logException(t)
            // ErrorLogger still receives a null throwable, but instrument data is saved only for a
            // non-null one.
            if (t != null) InstrumentData.Builder.build(t, ReportType.CrashShield).save()
        }
    }

    @JvmStatic
    fun isGuarded(`object`: Any): Boolean {
        return guardedObjects.contains(`object`)
    }
}
