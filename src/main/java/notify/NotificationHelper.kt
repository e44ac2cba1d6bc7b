package notify

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.media2.MediaUtils
import com.tools.web.hi.browser.app.BaseApplication

/** The notification manager for one context: cancel posted notifications and ask whether posting is allowed. */
class NotificationHelper(context: Context) {
    private val manager = NotificationManagerCompat.from(context)

    fun cancel(id: Int) = manager.cancel(id)

    fun areNotificationsEnabled(): Boolean = manager.areNotificationsEnabled()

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
    }
}
