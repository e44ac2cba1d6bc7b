package notify

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.media2.MediaUtils
import app.text.util.AppUtils
import com.tools.web.hi.browser.app.BaseApplication

/** The notification manager for one context: cancel posted notifications and ask whether posting is allowed. */
class NotificationHelper(context: Context) {
    private val manager = NotificationManagerCompat.from(context)

    fun cancel(id: Int) = manager.cancel(id)

    fun areNotificationsEnabled(): Boolean = manager.areNotificationsEnabled()

    /** Posts notification under id (NotificationManagerCompat.notify); the foreground and default notifications go this way. */
    fun show(notification: android.app.Notification, id: Int) = manager.notify(id, notification)

    companion object {
        private const val CHANNEL_ID = "push"

        /**
         * Posts config as notification id on the push channel: collapsed, its small layout;
         * expanded, the layout with the content and the drawn date when showCover, else its main
         * layout. False when the user has notifications off.
         */
        @JvmStatic
        fun show(id: Int, config: NotificationConfig, showCover: Boolean): Boolean {
            val context = BaseApplication.getAppContext()
            if (!NotificationHelper(context).areNotificationsEnabled()) return false
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "push", NotificationManager.IMPORTANCE_HIGH))
            }
            val collapsed = MediaUtils.buildRemoteViews(config, config.smallLayoutId)
            val expanded = if (showCover) MediaUtils.buildTextRemoteViews(config)
                else MediaUtils.buildRemoteViews(config, config.layoutId)
            val notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.applicationInfo.icon)
                .setCustomContentView(collapsed)
                .setCustomBigContentView(expanded)
                .setContentIntent(config.contentIntent)
                .setAutoCancel(true)
                .build()
            manager.notify(id, notification)
            return true
        }

        private const val SILENT_CHANNEL_ID = "push_silent"

        /**
         * Posts a push notification for config under id: the collapsed view from its smallIconResId
         * layout, the expanded view from its largeIconResId layout and the heads-up view from its
         * layoutResId layout, each filled with its title, text and picture
         * (AppUtils.buildNotificationViews). With prompt it alerts (sound and heads-up, on the push
         * channel); without, it is posted quietly on the silent channel. False when the user has
         * notifications off.
         */
        @JvmStatic
        fun showPushNotification(id: Int, config: NotificationConfig, prompt: Boolean): Boolean {
            val context = BaseApplication.getAppContext()
            if (!NotificationHelper(context).areNotificationsEnabled()) return false
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "push", NotificationManager.IMPORTANCE_HIGH))
                manager.createNotificationChannel(NotificationChannel(SILENT_CHANNEL_ID, "push_silent", NotificationManager.IMPORTANCE_LOW))
            }
            val builder = NotificationCompat.Builder(context, if (prompt) CHANNEL_ID else SILENT_CHANNEL_ID)
                .setSmallIcon(context.applicationInfo.icon)
                .setCustomContentView(AppUtils.buildNotificationViews(config, config.smallIconResId))
                .setCustomBigContentView(AppUtils.buildNotificationViews(config, config.largeIconResId))
                .setCustomHeadsUpContentView(AppUtils.buildNotificationViews(config, config.layoutResId))
                .setContentIntent(config.contentIntent)
                .setAutoCancel(true)
                .setPriority(if (prompt) NotificationCompat.PRIORITY_HIGH else NotificationCompat.PRIORITY_LOW)
                .setSilent(!prompt)
            manager.notify(id, builder.build())
            return true
        }
    }
}
