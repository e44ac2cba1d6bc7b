/*
 * Runs a foreground service that posts its notification under id 900 and can be stopped with an
 * ACTION_STOP intent. onCreate and each start that is not a stop pass the service instance to
 * coroutines launched on the application scope (ForegroundStartCoroutine,
 * ForegroundStartGuardCoroutine). Callers hand a finished Notification to
 * startForegroundNotification. The companion holds state shared across the process:
 * foregroundActive gates the startForeground call, isRunning is cleared on stop, and lock
 * serialises the component enable. NotifyCleanReceiver sends ACTION_STOP when notification 900 is
 * dismissed.
 */
package com.tools.web.hi.browser.push

import android.app.Notification
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import app.base.AppUtils
import app.sharing.events.AdCacheManager
import common.AppScope
import app.language.LocaleManager
import xl.CoroutineLauncher
import notify.ForegroundStartCoroutine
import notify.ForegroundStartGuardCoroutine

class ForegroundService : Service() {

    /**
     * Preferences come from the unwrapped base before the locale wrapper is applied. This sets
     * AdCacheManager.preferences before super.attachBaseContext returns and before onCreate runs.
     */
    override fun attachBaseContext(base: Context) {
        if (base == null) {
            AdCacheManager.noBaseContext = true
        } else {
            AdCacheManager.preferences =
                base.getSharedPreferences("my_preferences", Context.MODE_PRIVATE)
        }
        super.attachBaseContext(LocaleManager.wrapContext(base))
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // On API 27 the start coroutine is not launched from onCreate, but onStartCommand still
        // launches its guard coroutine on every version.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) {
            try {
                CoroutineLauncher.launch(
                    AppScope.applicationScope,
                    null,
                    null,
                    ForegroundStartCoroutine(this, null),
                    3
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A stop removes the notification, stops the service and clears both companion flags.
        // START_NOT_STICKY keeps the system from recreating the service after this stop.
        if (intent?.action == "ACTION_STOP") {
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
            foregroundActive = false
            isRunning = false
            return START_NOT_STICKY
        }
        // Any other start, including a null intent from a sticky restart, launches the guard
        // coroutine. START_STICKY asks the system to recreate the service if its process is
        // killed.
        CoroutineLauncher.launch(
            AppScope.applicationScope,
            null,
            null,
            ForegroundStartGuardCoroutine(this, null),
            3
        )
        return START_STICKY
    }

    /**
     * Posts the notification as foreground id 900 only while foregroundActive is true, then
     * enables this service's component either way. Every failure is caught, so the method never
     * throws to its caller.
     */
    fun startForegroundNotification(notification: Notification) {
        try {
            if (foregroundActive) {
                try {
                    // From Q the three-argument form declares the data-sync type. If it throws,
                    // the two-argument form is tried once, and a second failure is ignored.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        startForeground(
                            900,
                            notification,
                            ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                        )
                    } else {
                        startForeground(
                            900,
                            notification
                        )
                    }
                } catch (ignored: Throwable) {
                    try {
                        startForeground(
                            900,
                            notification
                        )
                    } catch (ignored2: Throwable) {
                    }
                }
            }
            // Re-enables this service's manifest component under the shared lock. DONT_KILL_APP
            // keeps the app process alive when the state changes.
            synchronized(lock) {
                try {
                    packageManager.setComponentEnabledSetting(
                        ComponentName(packageName, ForegroundService::class.java.name),
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP
                    )
                } catch (ignored: Throwable) {
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmField
        val serviceHelper = AppUtils(26, 0)
        /**
         * Empty array used only as the monitor for the synchronized block in
         * startForegroundNotification.
         */
        val lock = ByteArray(0)

        /**
         * Volatile so that a write from a coroutine thread is seen by the service thread. When
         * false, startForegroundNotification skips startForeground but still enables the
         * component. ACTION_STOP resets it to false.
         */
        @Volatile
        var foregroundActive: Boolean = false

        /** The service has been started and keeps its notification (set by its start coroutine). */
        @Volatile
        var isRunning: Boolean = false
    }
}
