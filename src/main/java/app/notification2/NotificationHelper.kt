/*
 * Gates, builds and shows one news notification while persisting throttle state in MmkvCache.
 * shouldShowNotification reads the last-notify time, the stored day of month and an hour bitmask.
 * showNotificationSuspend writes the time first, loads a News item and its image, and fills a
 * NotificationConfig with the layout ids used by the two builders. After a successful show it
 * writes the hour bit and the day, which the next check compares against.
 */
package app.notification2

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.RemoteViews
import app.analytics2.AnalyticsReporter
import app.ads.AdManager
import app.ads.MmkvCache
import app.core2.News
import app.events.ViewEventPredictor
import app.json.GsonProvider
import app.media2.DimensionUtils
import com.tools.web.hi.browser.R
import ep.ViewUtils
import com.bumptech.glide.Glide
import com.tools.web.hi.browser.app.BaseApplication
import java.util.Calendar
import notify.NotificationConfig
import notify.NotificationHelper as PushNotifier
import kotlinx.coroutines.Dispatchers
import xl.CoroutineLauncher

// Decides whether a news notification may be shown, builds its custom layouts, shows it and
// records the time, hour and day of the last one to throttle the next notifications.
object NotificationHelper {

    private const val KEY_LAST_NOTIFY_TIME = "LAST_SHOW_NOTIFY"
    /**
     * Holds the day of month (1 to 31) of the last shown notification, so a different day skips
     * the hour-mask check.
     */
    private const val KEY_NOTIFICATION_DAY = "xdhrtxt"
    /**
     * Holds a bitmask where hour h is bit 1 shl h; hours only go up to 23, so the bit always fits
     * in an Int.
     */
    private const val KEY_HOURLY_MASK = "znkwzehrlzerj"
    private const val EVENT_NOTIFICATION_FAILED = "HB_push_failed"
    /**
     * Also used at 217 to backdate the last-notify time so the cooldown check passes at once.
     */
    private const val COOLDOWN_MS = 900000L
    private const val NOTIFICATION_DEFAULT_IMAGE_WIDTH = 344
    private const val NOTIFICATION_DEFAULT_IMAGE_HEIGHT = 180

    @JvmField
    val notifiedIds = HashSet<Any>()

    @JvmStatic
    fun shouldShowNotification(): Boolean {
        // Cooldown: minimum 15 minutes between notifications
        if (System.currentTimeMillis() - MmkvCache.getLong(KEY_LAST_NOTIFY_TIME, 0L) < COOLDOWN_MS) {
            AnalyticsReporter.reportEventWithArg(EVENT_NOTIFICATION_FAILED, "cd"); return false
        }

        if (!ViewEventPredictor.checkNotificationPermission(true)) return false

        // Recent ad activity → skip this notification
        if (AdManager.isRecentlyLoaded()) {
            AnalyticsReporter.reportEventWithArg(EVENT_NOTIFICATION_FAILED, "adClick"); return false
        }

        val hour = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
        val day = Calendar.getInstance()[Calendar.DAY_OF_MONTH]

        // The hour must match exactly: at 9:00 the check returns false whatever the stored day or
        // mask.
        val allowedHours = arrayOf(8, 12, 16, 20)
        if (!allowedHours.contains(hour)) return false

        val dayNow = MmkvCache.getInt(KEY_NOTIFICATION_DAY, 0)
        if (day != dayNow) return true  // new day, always allow

        val bitmask = MmkvCache.getInt(KEY_HOURLY_MASK, 0)
        // For example, at hour 12 the bit is 4096; if the stored mask has it, this hour already
        // fired today.
        val hourBit = 1 shl hour
        return (bitmask and hourBit) <= 0  // allow if this hour hasn't fired yet
    }

    // ─── Notification view builder ───────────────────────────────────────────

    @JvmStatic
    fun buildNotificationView(config: NotificationConfig): RemoteViews {
        val pkg = BaseApplication.application.packageName
        val rv = RemoteViews(pkg, config.layoutResId)

        // On pre-Q devices a probed notification layout is applied to the title view before any
        // content is set.
        if (BaseApplication.isPreQ()) {
            val notificationLayout = BaseApplication.probeNotificationLayout(BaseApplication.application)
            notificationLayout.applyTo(rv, 2131364284) // title
        }

        when {
            // A recycled bitmap is not used, so the logo resource is shown instead.
            config.icon != null && !config.icon!!.isRecycled -> {
                rv.setImageViewBitmap(2131363161, config.icon)
                rv.setInt(2131363161, "setBackgroundColor", Color.TRANSPARENT)
            }
            else -> rv.setImageViewResource(R.id.id_7f0a0559, R.drawable.notification_logo)
        }
        rv.setViewVisibility(2131363161, View.VISIBLE)
        rv.setTextViewText(2131364284, config.title)
        rv.setTextViewText(2131364102, config.text)
        rv.setViewVisibility(2131364102, View.VISIBLE)

        // subText must parse as an integer or parseInt throws; showNotificationSuspend fills it
        // from tile.type. Value 3 shows the play badge, 4 the video badge.
        when (Integer.parseInt(config.subText)) {
            3 -> { rv.setViewVisibility(R.id.id_7f0a056a, View.VISIBLE); rv.setImageViewResource(R.id.id_7f0a056a, R.drawable.ic_news_type_play) }
            4 -> { rv.setViewVisibility(R.id.id_7f0a056a, View.VISIBLE); rv.setImageViewResource(R.id.id_7f0a056a, R.drawable.ic_news_type_video) }
            else -> rv.setViewVisibility(2131363178, View.GONE)
        }
        return rv
    }

    /**
     * Same icon and badge handling as buildNotificationView, but the caller picks the layout and
     * only the title text is set.
     */
    @JvmStatic
    fun buildNotificationViewWithLayout(config: NotificationConfig, layoutRes: Int): RemoteViews {
        val pkg = BaseApplication.application.packageName
        val rv = RemoteViews(pkg, layoutRes)
        rv.setTextViewText(2131364284, config.title)

        if (config.icon != null && !config.icon!!.isRecycled) {
            rv.setImageViewBitmap(2131363161, config.icon)
            rv.setInt(2131363161, "setBackgroundColor", Color.TRANSPARENT)
        } else {
            rv.setImageViewResource(R.id.id_7f0a0559, R.drawable.notification_logo)
        }
        rv.setViewVisibility(2131363161, View.VISIBLE)
        rv.setViewVisibility(2131364102, View.VISIBLE)

        when (Integer.parseInt(config.subText)) {
            3 -> { rv.setViewVisibility(R.id.id_7f0a056a, View.VISIBLE); rv.setImageViewResource(R.id.id_7f0a056a, R.drawable.ic_news_type_play) }
            4 -> { rv.setViewVisibility(R.id.id_7f0a056a, View.VISIBLE); rv.setImageViewResource(R.id.id_7f0a056a, R.drawable.ic_news_type_video) }
            else -> rv.setViewVisibility(2131363178, View.GONE)
        }
        return rv
    }

    suspend fun showNotificationSuspend(shouldInit: Boolean) {
        // Written before the slow load, so a check made meanwhile fails the cooldown.
        MmkvCache.put(System.currentTimeMillis(), KEY_LAST_NOTIFY_TIME)
        val context = BaseApplication.getAppContext()
        val tile = CoroutineLauncher.runBlocking(Dispatchers.IO, LoadNewsBlock(null)) as News?
        if (tile == null) {
            // With no news, the time is set 905000 ms in the past; now minus that is at least
            // 900000, so the next check is not held back by the cooldown.
            MmkvCache.put(System.currentTimeMillis() - COOLDOWN_MS - 5000L, KEY_LAST_NOTIFY_TIME)
            return
        }

        val density = DimensionUtils.getDisplayMetrics().density
        val imagePath = tile.imagePath

        var icon: Bitmap? = null
        // The target is 344 by 180 scaled by density, e.g. 688 by 360 at density 2.0. The get call
        // blocks; any failure leaves icon null, so the builders fall back to the logo.
        try { icon = Glide.with(context).asBitmap().load(imagePath).override(
            (NOTIFICATION_DEFAULT_IMAGE_WIDTH * density).toInt(),
            (NOTIFICATION_DEFAULT_IMAGE_HEIGHT * density).toInt()
        ).submit().get() } catch (e: Exception) {}

        // The intent carries the news id and original text as a JSON pair.
        val contentIntent = ViewUtils.createPendingIntent(
            402,
            0,
            902,
            GsonProvider.getGson().toJson(Pair(tile.newsId, tile.originalText))
        )
        val cfg = NotificationConfig().apply {
            title = tile.newsHeading ?: ""
            text = tile.content ?: ""
            this.icon = icon
            smallIconResId = R.layout.notification_small
            largeIconResId = R.layout.notification_large
            layoutResId = R.layout.notification_content
            subText = tile.type.toString()
            this.contentIntent = contentIntent
        }
        val shown = PushNotifier.showPushNotification(402, cfg, shouldInit)
        // Hour and day are recorded only when the notifier reports the notification as shown, so a
        // failed show leaves the hour free to retry.
        if (shown) {
            val h = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
            MmkvCache.put(1L shl h, KEY_HOURLY_MASK)
            val d = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
            MmkvCache.put(d, KEY_NOTIFICATION_DAY)
        }
    }

}
