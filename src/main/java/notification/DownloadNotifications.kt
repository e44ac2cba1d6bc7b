/*
 * Builds, posts and tracks the app's download notifications from one singleton. Its init block
 * creates the silent "CHANNEL_DOWNLOAD" channel that every notification built by buildNotification
 * is posted to. Progress and finished layouts are filled as RemoteViews, wired to activity and
 * DownloadEventReceiver PendingIntents, wrapped by buildNotification and posted under a
 * per-download id. Every show path publishes an AdResponse on the EventBus before the
 * notification-permission check, so listeners are told of progress even when nothing is posted.
 * The module-level fields are shared state: a throttle clock, the set of ids seen on screen, a
 * key-to-id map with its counter, and the notification the foreground download service shows.
 */
package notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.analytics2.AnalyticsReporter
import app.analytics2.EventReporter
import image.ImageBindingAdapters
import app.bus.EventBus
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.download.DownloadEventReceiver
import com.tools.web.hi.browser.download.DownloadForegroundService
import db.DbUtil
import download.DownloadJob
import events.AdResponse
import app.util.FileIcons as DefaultsHelper
import app.billing2.UrlUtils
import kotlinx.coroutines.launch
import app.core2.MediaItem
import app.events.ViewEventPredictor
import ep.ViewUtils

object DownloadNotifications {

    /**
     * Time in SystemClock.elapsedRealtime milliseconds of the last status check in
     * updateActiveStatus; it starts at 0 so the first check always runs.
     */
    var lastRefreshTime = 0L
    /**
     * Ids that updateActiveStatus last found among the posted notifications; the same set object
     * is also exposed as shownIds.
     */
    @JvmField
    val activeNotificationIds = HashSet<Int>()
    /**
     * Maps subtitle plus cover of a finished download to the notification id that
     * showDownloadStarted gave it.
     */
    val notificationIdsByKey = HashMap<String, Int>()
    /**
     * Counter behind finished-download ids; each showDownloadStarted call raises it by one after
     * using it.
     */
    var nextNotificationId = 0

    /**
     * Notification that the foreground download service is to show, set by startForegroundFor and
     * replaced by showDownloadProgress when its id matches.
     */
    var foregroundNotification: Notification? = null


    /**
     * Runs once, on first use of the object, so the channel exists before any notification is
     * built; creating a channel with an existing id again only updates its name and description.
     */
    init {
        val context = BaseApplication.context
        val channelName = context.getString(R.string.download_channel_name)
        val channelDescription = context.getString(R.string.download_channel_description)
        val channelDownload =
            NotificationChannel("CHANNEL_DOWNLOAD", channelName, NotificationManager.IMPORTANCE_DEFAULT)
                .apply {
                    description = channelDescription
                    // A null sound keeps the frequent progress updates on this channel silent.
                    setSound(null, null)
                }
        NotificationManagerCompat.from(context).createNotificationChannel(channelDownload)
    }

    /**
     * The same RemoteViews is used for the collapsed and expanded layout, so both sizes show the
     * same content; the channel id matches the one made in init.
     */
    fun buildNotification(
        customContentView: RemoteViews,
        autoCancel: Boolean,
        contentText: String
    ): Notification {
        val context = BaseApplication.context

        val notification = NotificationCompat.Builder(context, "CHANNEL_DOWNLOAD")
            .setCustomContentView(customContentView)
            .setContentIntent(null)
            .setSmallIcon(R.mipmap.ic_notification)
            .setAutoCancel(autoCancel)
            .setCustomBigContentView(customContentView)
            .setContentText(contentText)
            .setCategory("Download")
            .build()

        // Keep at most 10 notifications outside the 900..999 id range; cancel the extra ones.
        runCatching {
            // If the service is missing or not a NotificationManager, the safe cast yields null
            // and the pruning below is skipped.
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            val downloadNotifications = nm?.activeNotifications?.filter { sbn ->
                sbn.id !in 900..999
            }?.sortedBy { it.postTime }

            if (downloadNotifications != null && downloadNotifications.size > 10) {
                // The list is sorted oldest first by postTime, so with 13 matching notifications
                // toRemove is 3 and the three oldest are cancelled.
                val toRemove = downloadNotifications.size - 10
                repeat(toRemove) {
                    NotificationManagerCompat.from(context).cancel(downloadNotifications[it].id)
                }
            }
        }
        return notification
    }

    @JvmStatic
    fun cancelNotification(id: Int) {
        val context = BaseApplication.context
        NotificationManagerCompat.from(context).cancel(id)
    }

    fun updateActiveStatus(id: Int) {
        // The 5000 ms throttle is shared by all ids: a call for one id within 5 s of a call for
        // another returns without updating the set.
        if (SystemClock.elapsedRealtime() - lastRefreshTime < 5000) return
        lastRefreshTime = SystemClock.elapsedRealtime()

        val context = BaseApplication.context
        var active = false
        // If reading the active notifications throws, active stays false and the id is removed
        // from the set.
        runCatching {
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            active = nm?.activeNotifications?.any { it.id == id } == true
        }.onFailure {
            it.printStackTrace()
        }

        if (active) {
            activeNotificationIds.add(id)
        } else {
            activeNotificationIds.remove(id)
        }
    }

    /**
     * Request codes used here are 401 for a finished download's open button and 403 for a progress
     * view's open button.
     */
    fun createActivityIntent(requestCode: Int, arg: Int): PendingIntent? {
        return ViewUtils.createActivityPendingIntent(requestCode, 0, arg, null)
    }

    fun createDownloadEventIntent(
        id: Int, action: Int,
        url: String, fileName: String
    ): PendingIntent? {
        // DownloadEventReceiver reads the extras under these keys; the progress views pass action
        // 6 for their action button.
        val intent = Intent(BaseApplication.context, DownloadEventReceiver::class.java).apply {
            this.action = "com.tools.web.hi.browser.DOWNLOAD_EVENT"
            putExtra("action", action)
            putExtra("id", id)
            putExtra("url", url)
            putExtra("file_name", fileName)
        }
        // The request code comes from the id and action, so each download's action keeps its own
        // PendingIntent, and FLAG_UPDATE_CURRENT refreshes that PendingIntent's extras.
        return PendingIntent.getBroadcast(
            BaseApplication.context, java.util.Objects.hash(id, action), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Fills the finished-download layout: title in the file name line, content in the message
     * line, and an open button wired to the activity intent with request code 401 and the given
     * id.
     */
    fun createDownloadedView(
        id: Int, iconRes: Int, title: String,
        content: String
    ): RemoteViews {
        val context = BaseApplication.context
        // Android 12 (API 31) and later get a separate layout; both layouts must keep the view ids
        // used below.
        val downloadedView = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            RemoteViews(context.packageName, R.layout.layout_download_new_success_msg)
        } else RemoteViews(context.packageName, R.layout.layout_download_success_msg)
        downloadedView.setTextViewText(R.id.tvFileName, title)
        // An empty content hides the message line instead of leaving a blank row.
        if (content.isEmpty()) {
            downloadedView.setViewVisibility(R.id.tvMessage, View.GONE)
        } else {
            downloadedView.setViewVisibility(R.id.tvMessage, View.VISIBLE)
            downloadedView.setTextViewText(R.id.tvMessage, content)
        }
        downloadedView.setTextViewText(R.id.tvDownloadOpenFile, BaseApplication.res().getString(R.string.open_file))
        val pendingIntent = createActivityIntent(401, id)
        if (pendingIntent != null) {
            downloadedView.setOnClickPendingIntent(R.id.tvDownloadOpenFile, pendingIntent)
            // Text and icon of the open button share one PendingIntent, so both open the same
            // thing.
            downloadedView.setOnClickPendingIntent(R.id.ivDownloadOpenFile, pendingIntent)
        }
        // Each build of this view also reports a shown event to analytics, so it counts once per
        // call.
        AnalyticsReporter.reportEventWithArg("HB_push_show", "downloaded")
        AnalyticsReporter.reportStop(AnalyticsReporter.events, "downloaded")
        downloadedView.setImageViewResource(R.id.ivFileIcon, iconRes)
        // On Android 13 (API 33) and later the file icon and loading indicator are hidden even
        // though the icon resource was set above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            downloadedView.setViewVisibility(R.id.ivFileIcon, View.GONE)
            downloadedView.setViewVisibility(R.id.ivDownloadLoading, View.GONE)
        }
        return downloadedView
    }

    /**
     * The progress bar has a maximum of 100, so progress must be a percentage from 0 to 100; it is
     * drawn as determinate.
     */
    fun createProgressView(
        title: String,content1: String,content2: String,content3: String,
        iconRes: Int, iconDownloadRes: Int, progress: Int
    ): RemoteViews {
        val downloadView = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            RemoteViews(BaseApplication.context.packageName, R.layout.layout_download_new_progress)
        } else RemoteViews(BaseApplication.context.packageName, R.layout.layout_download_progress)
        downloadView.setTextViewText(R.id.tvFileName, title)
        downloadView.setTextViewText(R.id.tvMessage1, content1)
        downloadView.setTextViewText(R.id.tvMessage2, content2)
        downloadView.setTextViewText(R.id.tvCurrentDownload, content3)
        downloadView.setImageViewResource(R.id.ivDownloadAction, iconDownloadRes)
        downloadView.setProgressBar(R.id.downloadProgress, 100, progress, false)
        downloadView.setImageViewResource(R.id.ivFileIcon, iconRes)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            downloadView.setViewVisibility(R.id.ivFileIcon, View.GONE)
            downloadView.setViewVisibility(R.id.ivDownloadLoading, View.GONE)
        }
        return downloadView
    }

    // The same helpers under the names the download listeners call them by.

    var current: Notification?
        get() = foregroundNotification
        set(value) {
            // Writes go straight to the shared foregroundNotification used by the foreground
            // service path.
            foregroundNotification = value
        }

    /**
     * Returns the same set object as activeNotificationIds, so changes through either name are
     * seen by both.
     */
    val shownIds: HashSet<Int> get() = activeNotificationIds

    fun createRemoteViews(
        title: String, content1: String, content2: String, content3: String,
        iconRes: Int, iconDownloadRes: Int, progress: Int
    ): RemoteViews = createProgressView(title, content1, content2, content3, iconRes, iconDownloadRes, progress)

    fun createProgressViews(
        title: String, content1: String, content2: String, content3: String,
        iconRes: Int, iconDownloadRes: Int, progress: Int
    ): RemoteViews = createProgressView(title, content1, content2, content3, iconRes, iconDownloadRes, progress)

    fun contentIntent(requestCode: Int, arg: Int): PendingIntent? = createActivityIntent(requestCode, arg)

    fun createClickIntent(requestCode: Int, arg: Int): PendingIntent? = createActivityIntent(requestCode, arg)

    fun createPendingIntent(requestCode: Int, arg: Int): PendingIntent? = createActivityIntent(requestCode, arg)

    fun actionIntent(id: Int, action: Int, url: String, fileName: String): PendingIntent? =
        createDownloadEventIntent(id, action, url, fileName)

    fun createActionIntent(id: Int, action: Int, url: String, fileName: String): PendingIntent? =
        createDownloadEventIntent(id, action, url, fileName)

    fun build(customContentView: RemoteViews, autoCancel: Boolean, contentText: String): Notification =
        buildNotification(customContentView, autoCancel, contentText)

    /** Records whether the notification [id] is still on screen (at most every 5 s). */
    fun show(id: Int) = updateActiveStatus(id)

    /**
     * Shares show's 5 s throttle and its lastRefreshTime.
     */
    fun prepareNotification(id: Int) = updateActiveStatus(id)

    /** Posts [notification] under [id] (nothing without the notification permission). */
    fun showNotification(id: Int, notification: Notification) {
        // A failed post, such as one refused for missing permission, is only logged; the
        // foreground hand-off below still runs.
        runCatching {
            NotificationManagerCompat.from(BaseApplication.context).notify(id, notification)
        }.onFailure { it.printStackTrace() }
        startForegroundFor(id, notification)
    }

    /**
     * A running download keeps the download service in the foreground: the first progress
     * notification while the service is not started becomes the service's notification (under
     * that download's id) and the service is started.
     */
    private fun startForegroundFor(id: Int, notification: Notification) {
        // Id 0 is never handed to the service, since showDownloadProgress treats a service id of 0
        // as unset.
        if (DownloadForegroundService.isForegroundStarted || id == 0) return
        // The service's id and notification are stored in shared state before the start request is
        // sent.
        DownloadForegroundService.notificationId = id
        foregroundNotification = notification
        val context = BaseApplication.context
        runCatching {
            androidx.core.content.ContextCompat.startForegroundService(
                context, Intent(context, DownloadForegroundService::class.java)
            )
        }.onFailure { it.printStackTrace() }
    }

    /**
     * Shows a DownloadJob's progress under the job's own id; status 3 picks the paused title, any
     * other status the downloading title.
     */
    fun showTaskProgress(status: Int, task: DownloadJob) {
        runCatching {
            val cover = task.getOutputFile().name ?: ""
            val extension = UrlUtils.getFileExtension(cover)

            // Multiplying before dividing keeps whole-percent precision: 512 of 2048 bytes gives
            // 51200 / 2048 = 25; an unknown or zero total gives 0.
            val downloaded = task.info()?.downloadedSize ?: 0L
            val total = task.info()?.totalSize ?: 0L
            val percent = if (total > 0) {
                (downloaded * 100 / total).toInt()
            } else {
                0
            }
            EventBus.get(AdResponse::class.java.name).tryPublish(
                AdResponse(
                    task.getUrl(),
                    cover,
                    percent,
                    downloaded,
                    "",
                    true
                )
            )

            // Listeners are told of progress above even when this check stops the notification
            // from being posted.
            if (ViewEventPredictor.checkNotificationPermission(false) == false)
                return@runCatching
            // Body reads as formatted downloaded size, a slash, then formatted total size.
            val body = "${
                DbUtil.formatSize(downloaded)
            }/${DbUtil.formatSize(total)}"
            val title = BaseApplication.res().getString(
                if (status == 3) {
                    R.string.download_paused
                } else {
                    R.string.downloading
                }
            )

            val processView =
                createProgressView(cover, body,
                    title,
                    "$percent%", DefaultsHelper.iconResFor(extension),
                    R.drawable.download_download, percent
                )
            // Request code 403 with -1 opens the activity without a particular download id.
            createActivityIntent(403, -1)?.let {
                processView.setOnClickPendingIntent(R.id.ivDownloadOpenFile, it)
            }
            createDownloadEventIntent(task.id, 6, task.getUrl(), cover)?.let {
                processView.setOnClickPendingIntent(R.id.ivDownloadAction, it)
            }

            val notification =
                buildNotification(
                    processView, true,
                    "${BaseApplication.res().getString(R.string.downloading_)} $cover"
                ).apply {
                    // The ongoing flag is added after building, so the user cannot swipe the
                    // progress notification away even though auto-cancel is set.
                    flags = flags or Notification.FLAG_ONGOING_EVENT
                }
            // Posting runs in a coroutine on appScope, so it happens after this method returns.
            ImageBindingAdapters.appScope.launch {
                NotificationManagerCompat.from(BaseApplication.context).notify(task.id, notification)
            }
        }.onFailure { it.printStackTrace() }
    }

    /**
     * Replaces a download's progress notification with a finished one under a new id, starting at
     * 5000 and counting up: first call 5000, next 5001.
     */
    fun showDownloadStarted(downloadFileBean: MediaItem) {
        val body = downloadFileBean.subtitle
        val cover = downloadFileBean.cover
        runCatching {
            // Cancels the id stored in the item's status field, the id showDownloadProgress posts
            // progress under.
            cancelNotification(downloadFileBean.status)
            val notificationId = nextNotificationId + 5000
            // Two finished items with the same subtitle and cover share a key, so the later id
            // replaces the earlier one in the map.
            notificationIdsByKey[body + cover] = notificationId
            nextNotificationId++
            EventBus.get(AdResponse::class.java.name).tryPublish(
                AdResponse(
                    downloadFileBean.subtitle,
                    cover, 100, downloadFileBean.startTime,
                    "",
                    false
                )
            )
            if (ViewEventPredictor.checkNotificationPermission(false) == false)
                return@runCatching
            // The title slot gets the finished string and the message line gets the cover, so an
            // empty cover hides the message line.
            val contents = createDownloadedView(
                notificationId, R.mipmap.ic_download_large,
                BaseApplication.res().getString(R.string.download_finish), cover
            )
            val notification = buildNotification(
                contents, true,
                "${BaseApplication.res().getString(R.string.download_finish)} ${downloadFileBean.cover}"
            )
            // Any exception in this block is caught by runCatching and dropped without logging.
            ImageBindingAdapters.appScope.launch {
                NotificationManagerCompat.from(BaseApplication.context).notify(notificationId, notification)
            }
        }
    }


    /**
     * Shows an item's progress under the id in its status field, using its quality field as the
     * percentage; status 3 picks the paused title.
     */
    @JvmStatic
    fun showDownloadProgress(downloadFileBean: MediaItem, status: Int) {
        runCatching {
            EventBus.get(AdResponse::class.java.name).tryPublish(
                AdResponse(
                    downloadFileBean.subtitle,
                    downloadFileBean.cover,
                    downloadFileBean.quality,
                    downloadFileBean.startTime,
                    downloadFileBean.title,
                    true
                )
            )
            if (ViewEventPredictor.checkNotificationPermission(false) == false)
                return@runCatching
            val extension = UrlUtils.getFileExtension(downloadFileBean.cover)
            val cover = downloadFileBean.cover
            val progress = downloadFileBean.quality
            val title = BaseApplication.res().getString(
                if (status == 3) {
                    R.string.download_paused
                } else {
                    R.string.downloading
                }
            )
            // The message slot gets the status title and the second message slot stays empty,
            // unlike showTaskProgress, which fills both.
            val processView = createProgressView(
                cover, title, "", "$progress%",
                DefaultsHelper.iconResFor(extension),
                R.drawable.download_download, progress
            )
            createActivityIntent(403, -1)?.let {
                processView.setOnClickPendingIntent(R.id.ivDownloadOpenFile, it)
            }
            createDownloadEventIntent(downloadFileBean.status, 6, downloadFileBean.subtitle, downloadFileBean.cover)?.let {
                processView.setOnClickPendingIntent(R.id.ivDownloadAction, it)
            }
            val notification = buildNotification(
                processView, true,
                "${BaseApplication.res().getString(R.string.downloading_)} ${downloadFileBean.cover}"
            ).apply {
                flags = flags or Notification.FLAG_ONGOING_EVENT
            }
            val foregroundId = DownloadForegroundService.notificationId
            // The notification becomes the foreground one when no service id is set yet (0) or
            // when the item's progress field equals that id.
            if (foregroundId == 0 || downloadFileBean.progress == foregroundId) {
                foregroundNotification = notification
            }
            // Posting runs later on appScope; as in showDownloadStarted, any exception in this
            // block is swallowed without logging.
            ImageBindingAdapters.appScope.launch {
                NotificationManagerCompat.from(BaseApplication.context)
                    .notify(downloadFileBean.status, notification)
            }
        }
    }
}
