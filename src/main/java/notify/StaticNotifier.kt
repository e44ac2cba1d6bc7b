/*
 * Builds and posts one ongoing custom notification with a fixed id on its own quiet channel, and
 * tracks whether that notification is currently shown. The init block runs on first use of the
 * object: it creates the channel and seeds notificationShown from the system's active
 * notifications. postNotification applies its gates (the user switch, a day since the last close,
 * and the notification guide), then builds RemoteViews with click intents and a delete intent. It
 * posts on the main dispatcher unless a refresh finds the notification already shown.
 * notificationShown and lastNotifyTime are shared mutable fields written by both paths.
 */
package notify

import app.analytics2.AnalyticsReporter
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.text.format.DateUtils
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.push.NotifyCleanReceiver
import guide.NotificationGuide
import ep.ViewUtils.createPendingIntent as generatePendingIntentV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ads.MmkvCache as Prefs

object StaticNotifier {
    private const val CHANNEL_ID = "static"
    /**
     * Used to post the notification, to find it among active notifications, and as the extra sent
     * to the delete receiver.
     */
    private const val NOTIFY_ID = 900
    /**
     * Request code of the delete PendingIntent; with FLAG_UPDATE_CURRENT, later builds update that
     * same intent.
     */
    private const val NOTIFY_DELETE_ID = 5900

    /**
     * elapsedRealtime of the last status check or post, used to throttle the check in init.
     */
    @JvmField
    var lastNotifyTime = 0L

    @Volatile
    @JvmField
    var notificationShown = false

    /** Whether the app may post notifications (permission and the app's switch), as last checked. */
    @Volatile
    @JvmField
    var notificationsEnabled = true

    init {
        (BaseApplication.getContext()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).apply {
            // The channel has no lights, vibration, sound or badge.
            val channem = NotificationChannel(
                CHANNEL_ID,
                "static_notify",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channem.enableLights(false)
            channem.enableVibration(false)
            channem.setSound(null, null)
            channem.setShowBadge(false)
            this.createNotificationChannel(channem)
        }
        // 防止频繁查询通知状态
        if (SystemClock.elapsedRealtime() - lastNotifyTime >= 5000L) {
            lastNotifyTime = SystemClock.elapsedRealtime()
            // Any failure while reading active notifications is printed and counted as not shown.
            notificationShown = kotlin.runCatching {
                val systemService = BaseApplication.getContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE)
                (systemService as? NotificationManager)?.activeNotifications?.any { it.id == NOTIFY_ID }
                    ?: false
            }.onFailure { it.printStackTrace() }.getOrDefault(false)
        }
    }

    suspend fun postNotification(
        isRefresh: Boolean
    ): Notification? {
        // The switch counts as on when it has never been stored.
        if (!Prefs.getBoolean("KEY_STATIC_NOTIFY_OPEN", true)) {
            return null
        }
        val lastTime = Prefs.getLong("KEY_LAST_CLOSE_STATIC_NOTIFY", 0L)
        // With no stored close time, the default 0 always passes; for example, a close 10 hours
        // ago gives 36,000,000 ms, which is below 86,400,000, so null is returned.
        if (System.currentTimeMillis() - lastTime < DateUtils.DAY_IN_MILLIS) {
            // 24小时内关闭过常驻通知，不再显示
            return null
        }

        val context: Context = BaseApplication.getApp()
        val over31 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

        // A false result from the guide stops posting and returns null.
        if (!NotificationGuide.createNotificationGuide(true)) {
            return null
        }
        // API 31 and above get their own layout; both layouts receive the same texts and click
        // targets.
        val customRemoteView = (if (over31) {
            R.layout.remote_view_static_v31_custom
        } else {
            R.layout.remote_view_static_v24_custom
        })
            .let { RemoteViews(context.packageName, it) }.apply {
                setTextViewText(R.id.title, context.getString(R.string.application_name))
                setTextViewText(R.id.time_tv, context.getString(R.string.n_time))
                setTextViewText(R.id.intro_content_tv, context.getString(R.string.web_content))
                setTextViewText(R.id.action_open_tv, context.getString(R.string.open_tab))

                // Each clickable area gets its own PendingIntent, distinguished by the first
                // argument to generatePendingIntentV2.
                setOnClickPendingIntent(
                    R.id.root_notification_ll,
                    generatePendingIntentV2(410, 1, -1, null)
                )
                setOnClickPendingIntent(
                    R.id.static_notify_close_iv,
                    generatePendingIntentV2(409, 1, -1, null)
                )
                setOnClickPendingIntent(
                    R.id.main_icon,
                    generatePendingIntentV2(402, 1, -1, null)
                )
                setOnClickPendingIntent(
                    R.id.action_open_ll,
                    generatePendingIntentV2(411, 1, -1, null)
                )
            }
        // Dismissing the notification broadcasts to NotifyCleanReceiver with the notification id
        // as an extra; Android 12 and later require a mutability flag, so FLAG_IMMUTABLE is added
        // there.
        val deletedIntent = PendingIntent.getBroadcast(
            context,
            NOTIFY_DELETE_ID,
            Intent(
                context,
                NotifyCleanReceiver::class.java
            ).apply { putExtra("KEY_NOTIFY_ID", NOTIFY_ID) },
            PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
        )
        val customNotifyBuilder = NotificationCompat.Builder(
            context,
            CHANNEL_ID
        )
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setSmallIcon(R.drawable.ic_notify)
            .setOngoing(true)
            .setContentText(null)
        val notification: Notification
        // Turns off default sound, vibration and lights.
        customNotifyBuilder.setDefaults(0)
        customNotifyBuilder.setDeleteIntent(deletedIntent)

        // The same RemoteViews serves as both the collapsed and the expanded content.
        customNotifyBuilder.setCustomContentView(customRemoteView)
            .setCustomBigContentView(customRemoteView)

        customNotifyBuilder.setChannelId(CHANNEL_ID)
        notification = customNotifyBuilder.build()

        // The ongoing flag is also set directly on the built notification.
        notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT
        // A refresh of a notification already shown returns the built object without posting it or
        // reporting the show event.
        if (isRefresh && notificationShown) {
            return notification
        }
        AnalyticsReporter.reportOnce("HB_Stay_push_show", null)
        // Posts from the main dispatcher; the shared fields below change only after the post call
        // returns.
        withContext(Dispatchers.Main) {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)
                ?.notify(NOTIFY_ID, notification)
        }
        notificationShown = true
        lastNotifyTime = SystemClock.elapsedRealtime()
        return notification
    }
}
