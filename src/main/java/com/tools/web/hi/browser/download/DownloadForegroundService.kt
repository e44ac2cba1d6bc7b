/*
 * Runs a foreground service that keeps a download notification on screen and stops on the
 * ACTION_STOP or ACTION_STOP_CLEAR intent actions. State is shared through companion fields:
 * notificationId is the id given to startForeground, and isForegroundStarted records whether the
 * service has already called startForegroundService on itself. Every other start command takes
 * DownloadNotifications.foregroundNotification when it is set, builds a low-priority placeholder
 * when it is not, and then calls startForeground with that notification.
 */
package com.tools.web.hi.browser.download

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder

import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import androidx.core.app.NotificationCompat
import app.lanvinia.ErrorLogger
import notification.DownloadNotifications

class DownloadForegroundService : Service() {
    companion object {
        /**
         * Set after the service first calls startForegroundService on itself. Both stop actions
         * reset it, so the next start command makes that call again.
         */
        @JvmField
        var isForegroundStarted = false
        /**
         * Id given to startForeground. foregroundTaskId and currentTaskId both read and write this
         * same field, so setting either one changes the id used by the next start command.
         */
        @JvmField
        var notificationId = 0

        /** The id of the download whose notification the service shows (0 for none). */
        var foregroundTaskId: Int
            get() = notificationId
            set(value) {
                notificationId = value
            }

        var currentTaskId: Int
            get() = notificationId
            set(value) {
                notificationId = value
            }
    }

    /**
     * Returning null means the service can only be started, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()

    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        intent.toString()
        intent?.action
        // A null intent, which the system delivers when it recreates a START_STICKY service,
        // removes the foreground notification and returns START_NOT_STICKY.
        if (intent == null) {
            stopForeground(STOP_FOREGROUND_REMOVE)
            return START_NOT_STICKY
        }
        when (intent.action) {
            "ACTION_STOP" -> {
                // DETACH leaves the notification on screen after the service stops, while
                // ACTION_STOP_CLEAR below uses REMOVE to take it away. Both reset the shared id
                // and flag.
                stopForeground(STOP_FOREGROUND_DETACH)
                stopSelf()
                notificationId = 0
                isForegroundStarted = false
                return START_NOT_STICKY
            }

            "ACTION_STOP_CLEAR" -> {
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf()
                notificationId = 0
                isForegroundStarted = false
                return START_NOT_STICKY
            }
        }
        // Fall back to a plain download notification when none is shared yet
        val notification: Notification =
            DownloadNotifications.foregroundNotification ?: run {
                val context = BaseApplication.getAppContext()
                NotificationCompat.Builder(context, "CHANNEL_DOWNLOAD")
                    .setContentText(null)
                    .setSmallIcon(R.mipmap.ic_notification)
                    .setColor(context.getColor(R.color.progress_accent))
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setContentTitle("Notification")
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setContentIntent(DownloadNotifications.createPendingIntent(403, -1))
                    .setCategory("Download")
                    .build()
                    .also { it.flags = it.flags or Notification.FLAG_SHOW_LIGHTS }
            }
        try {
            if (!isForegroundStarted) {
                startForegroundService(
                    Intent(
                        this.applicationContext,
                        DownloadForegroundService::class.java
                    )
                )
                isForegroundStarted = true
            }
            // From Android 10 (Q) onward the data sync service type is passed; older versions use
            // the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(
                    notificationId,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                )
            } else {
                startForeground(
                    notificationId,
                    notification
                )
            }
        } catch (ex: Throwable) {
            // The failure is reported, then startForeground is tried once more without a type. An
            // error on that second try is dropped.
            ErrorLogger.report(ex)
            try {
                startForeground(notificationId, notification)
            } catch (e: Throwable) {
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed; that restart
        // arrives with a null intent and is handled at the top.
        return START_STICKY
    }

}
