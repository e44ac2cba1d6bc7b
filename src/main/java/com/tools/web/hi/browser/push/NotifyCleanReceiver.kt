/*
 * Handles dismissal broadcasts for the app's notifications, keyed by the KEY_NOTIFY_ID extra. Id
 * 900 records the close time, clears StaticNotifier.notificationShown and stops ForegroundService.
 * Any other positive id, such as 5, cancels that notification and frees its cached bitmaps. A
 * missing extra (-1), zero or a negative id does nothing.
 */
package com.tools.web.hi.browser.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.billing2.AppUtils
import app.ads.MmkvCache
import notify.NotificationHelper
import notify.NotificationConfig
import notify.StaticNotifier

class NotifyCleanReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return
        if (intent == null) return
        intent.action
        val notificationId = intent.getIntExtra("KEY_NOTIFY_ID", -1)
        // 900 is the id of the foreground service notification
        if (notificationId == 900) {
            MmkvCache.put(
                System.currentTimeMillis(),
                "KEY_LAST_CLOSE_STATIC_NOTIFY"
            )
            StaticNotifier.notificationShown = false
            // The stop intent is sent only when serviceHelper reports the service running. A
            // failure to start it or to cancel 900 is swallowed.
            if (ForegroundService.serviceHelper.isRunning()) {
                try {
                    val appContext = AppUtils.application
                    appContext.startService(
                        Intent(
                            appContext,
                            ForegroundService::class.java
                        ).setAction("ACTION_STOP")
                    )
                    NotificationHelper(AppUtils.application).cancel(900)
                } catch (ignored: Throwable) {
                }
            }
        } else if (notificationId > 0) {
            NotificationHelper(context).cancel(notificationId)
            // Bitmaps cached for this id are recycled and the list emptied, but the list itself
            // stays in NotificationConfig.cache. An absent entry or one that is not a list returns
            // early.
            @Suppress("UNCHECKED_CAST")
            val bitmaps = NotificationConfig.cache[notificationId] as? MutableList<android.graphics.Bitmap>
                ?: return
            for (bitmap in bitmaps) {
                bitmap.recycle()
            }
            bitmaps.clear()
        }
    }
}
