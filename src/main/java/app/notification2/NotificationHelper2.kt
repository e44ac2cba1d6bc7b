/*
 * Decides when a news push may appear, takes one news item from a locally cached list or from the
 * server, and posts it as a notification. canShowNotify checks a settings flag, a 900000 ms
 * cooldown, notification permission, a recent ad load and fixed hour slots. fetchAndShow, whose
 * network call and image load both wait for their results, stamps the cooldown first, then drains
 * or refills the cached list, loads a cover bitmap and hands a NotificationConfig to
 * NotificationHelper. The in-memory shownIds set and several MmkvCache keys are the state shared
 * across calls: the last show time, the day and hour bit written after a successful show, and the
 * queue of unshown news. The two RemoteViews builders fill a layout from a NotificationConfig's
 * title, text and icon.
 */
package app.notification2

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.RemoteViews
import api.model.ApiResponse
import api.model.HttpSupport
import api.model.NewsFilterRequest
import api.model.ObjectPage
import app.ads.AdManager
import app.analytics2.AnalyticsReporter
import app.ads.MmkvCache
import app.billing2.RemoteConfigLoader
/* Import of the setting read above, out of the build:
import app.config.AppConstants
*/
import app.core2.News
import app.events.ViewEventPredictor
import app.json.GsonProvider
import app.media2.DimensionUtils
import com.tools.web.hi.browser.R
import ep.ViewUtils
import com.bumptech.glide.Glide
import com.google.gson.reflect.TypeToken
import com.tools.web.hi.browser.app.BaseApplication
import notify.NotificationConfig
import notify.NotificationHelper
import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean

object NotificationHelper2 {

    // 已展示的新闻 ID 集合
    @JvmField
    val shownIds: HashSet<Long> = HashSet()

    /** The same check under the name the push handler calls. */
    @JvmStatic
    fun shouldShowNotification(): Boolean = canShowNotify()

    /**
     * Returns true only when Shorts_On is 0, the cooldown has passed, the permission check passes,
     * isRecentlyLoaded is false, the hour is a slot, and either the stored day differs from today
     * or that hour's bit is clear in the stored value.
     */
    @JvmStatic
    fun canShowNotify(): Boolean {
        val fetchStarted: AtomicBoolean = RemoteConfigLoader.fetchStarted
        if (MmkvCache.getInt("Shorts_On", 0) != 0) {
            return false
        }

        val currentTimeMillis = System.currentTimeMillis()
        val mmkvReady = MmkvCache.mmkvReady
        // 距上次展示不足 900000 ms 时不再展示
        if (currentTimeMillis - MmkvCache.getLong("LAST_SHOW_NOTIFY", 0L) < 900000L) {
            AnalyticsReporter.reportEventWithArg("HB_push_failed", "cd")
            return false
        }

        if (ViewEventPredictor.checkNotificationPermission(true)) {
            val adSceneId = AdManager.openAdSceneId
            if (!AdManager.isRecentlyLoaded()) {
                val instance = Calendar.getInstance()
                // Calendar field 11 is HOUR_OF_DAY (0 to 23), and field 5 below is DAY_OF_MONTH.
                var hourOfDay = instance.get(11)
                val calendar = Calendar.getInstance()
                val day = calendar[5]
                // 仅在固定时段展示，同一天的同一时段只展示一次
                if (!arrayOf(10, 14, 18, 21).contains(hourOfDay)) {
                    return false
                }

                // Example: at 14:xx, 1 shl 14 is 16384; a stored value of 16384 leaves 16384, so
                // on the same day the method returns false, while a stored 0 leaves 0 and allows
                // the show.
                hourOfDay = (1 shl hourOfDay) and MmkvCache.getInt("Waefaxczgvwr", 0)
                // A different stored day of month allows the show whatever bits are stored, so the
                // hour check applies only within the day it was written.
                return if (day != MmkvCache.getInt("CXVNXDFG", 0)) true else hourOfDay <= 0

            } else {
                // A recently loaded ad is reported and falls through to false.
                AnalyticsReporter.reportEventWithArg("HB_push_failed", "adClick")
            }
        }
        return false
    }

    // 按配置的布局构建通知视图
    @JvmStatic
    fun buildRemoteViews(config: NotificationConfig): RemoteViews {
        val remoteViews = RemoteViews(
            BaseApplication.getApplication().packageName,
            config.layoutResId
        )

        /* An unused read of a setting the build does not hold (app.config.AppConstants is not in the project):
        val mode = AppConstants.mode
        */
        if (BaseApplication.isPreQ()) {
            // Only before Android Q, the title view is styled using the object that
            // probeNotificationLayout returns.
            BaseApplication.probeNotificationLayout(
                BaseApplication.getApplication()
            ).applyTitleStyle(remoteViews, 2131364284)
        }

        val icon = config.icon
        // A recycled Bitmap can't be drawn, so a null or recycled icon falls back to the
        // notification logo resource.
        if (icon != null && !icon.isRecycled) {
            remoteViews.setImageViewBitmap(2131363161, config.icon);
            remoteViews.setInt(2131363161, "setBackgroundColor", Color.TRANSPARENT);
        } else {
            remoteViews.setImageViewResource(R.id.id_7f0a0559, R.drawable.notification_logo);
        }
        remoteViews.setViewVisibility(2131363161, View.VISIBLE);
        // Title / Content
        remoteViews.setTextViewText(2131364284, config.title);
        remoteViews.setTextViewText(2131364102, config.text);
        remoteViews.setViewVisibility(2131364102, View.VISIBLE);

        remoteViews.setViewVisibility(2131363178, View.VISIBLE);
        remoteViews.setImageViewResource(R.id.id_7f0a056a, R.drawable.ic_news_type_play);

        return remoteViews;
    }

    /**
     * Repeats the icon and visibility steps of buildRemoteViews with a caller-chosen layout, but
     * sets only the title text and skips the pre-Q title styling; the text view is made visible
     * with whatever text the layout holds.
     */
    @JvmStatic
    fun buildLayoutRemoteViews(
        config: NotificationConfig,
        layoutResId: Int
    ): RemoteViews {
        val remoteViews = RemoteViews(
            BaseApplication.getApplication().packageName,
            layoutResId
        )

        remoteViews.setTextViewText(2131364284, config.title);

        val icon = config.icon
        if (icon != null && !icon.isRecycled) {
            remoteViews.setImageViewBitmap(2131363161, config.icon);
            remoteViews.setInt(2131363161, "setBackgroundColor", Color.TRANSPARENT);
        } else {
            remoteViews.setImageViewResource(R.id.id_7f0a0559, R.drawable.notification_logo);
        }
        remoteViews.setViewVisibility(2131363161, View.VISIBLE);
        remoteViews.setViewVisibility(2131364102, View.VISIBLE);
        remoteViews.setViewVisibility(2131363178, View.VISIBLE);
        remoteViews.setImageViewResource(R.id.id_7f0a056a, R.drawable.ic_news_type_play);
        return remoteViews;
    }

    /**
     * 从本地缓存取第一条新闻，记录其 ID，并把其余新闻写回缓存。
     *
     * @return 缓存内第一条 News，本地无缓存则返回 null
     */
    @JvmStatic
    fun takeCachedItem(): News? {
        val result: News?
        val fetchedNews: ArrayList<News?>
        try {
            val mmkvReady = MmkvCache.mmkvReady
            // The cached list is a JSON array; a missing, empty or unparseable value yields null
            // without changing storage.
            val fetchedStr = MmkvCache.getString("xbfdgsvcbn", null)
            if (fetchedStr == null) {
                return null
            }

            fetchedNews = GsonProvider.get().fromJson(
                fetchedStr,
                (object : TypeToken<MutableList<News?>?>() {}).type
            ) as ArrayList<News?>
            if (fetchedNews.size <= 0) {
                return null
            }

            result = fetchedNews.get(0)
        } catch (ex: Exception) {
            return null
        }

        // Failures while recording are swallowed, so the first item is still returned even if its
        // id or the shortened list was not saved. Example: a cached list of 3 items is written
        // back holding items 2 and 3.
        try {
            // The !! throws for a null first element; the catch swallows it, and result is already
            // null in that case.
            shownIds.add(
                fetchedNews.get(0)!!.newsId
            )

            MmkvCache.put(
                GsonProvider.get().toJson(shownIds),
                "aweqwe"
            )

            MmkvCache.put(
                GsonProvider.get().toJson(
                    fetchedNews.subList(1, fetchedNews.size)
                ), "xbfdgsvcbn"
            )
        } catch (ex: Exception) {
        }
        return result
    }

    /**
     * 取一条新闻并展示推送通知
     */
    suspend fun fetchAndShow(canTone: Boolean) {
        // 记录通知时间戳，防止短时间内多次调用
        val mmkvReady = MmkvCache.mmkvReady
        val now = System.currentTimeMillis()
        // Stamping before any network work makes canShowNotify refuse for the next 900000 ms while
        // this call runs, so overlapping triggers don't post twice.
        MmkvCache.put(now, "LAST_SHOW_NOTIFY")
        val context = BaseApplication.getContext()
        var item: News? = null

        // 1. 尝试拉取新闻
        try {
            val today = Calendar.getInstance()[5]
            val savedDay = MmkvCache.getInt("zxcvsdf", 0)
            // On a new day of month the shown ids and the cached queue are dropped, so the server
            // may again return items excluded earlier.
            if (savedDay != today) {
                shownIds.clear()

                MmkvCache.remove(
                    "aweqwe"
                )

                MmkvCache.remove(
                    "xbfdgsvcbn"
                )

                val todayVal = Calendar.getInstance()[5]
                MmkvCache.put(todayVal, "zxcvsdf")
            }

            // The cached queue is used first; the server is asked only when it yields nothing.
            item = takeCachedItem()

            if (item == null) {

                // shownIds is sent with the request so already taken items can be left out; the 2
                // is passed as it stands.
                val call = HttpSupport.client.fetchNews(
                    NewsFilterRequest(ArrayList(shownIds), 2)
                )

                // execute() waits for the response on the calling coroutine's thread.
                val response = call.execute()
                val body = response.body() as ApiResponse<*>?

                if (body != null && body.code == 0 && body.data != null) {
                    // Only code 0 with a non-empty objects list yields an item; any other reply
                    // leaves item null.
                    val pager = body.data as ObjectPage<*>?
                    if (pager?.objects != null) {
                        if (pager != null) {
                            val fetched = pager.objects as ArrayList<News?>?
                            if (fetched != null && fetched.size > 0) {
                                item = fetched.get(0)

                                shownIds.add(
                                    fetched.get(0)!!.newsId
                                )

                                MmkvCache.put(
                                    GsonProvider.get().toJson(shownIds), "aweqwe"
                                )

                                // The first returned item is shown now and the rest are queued for
                                // takeCachedItem; 5 returned items leave 4 queued.
                                MmkvCache.put(
                                    GsonProvider.get().toJson(
                                        fetched.subList(1, fetched.size)
                                    ), "xbfdgsvcbn"
                                )

                                val nowMs = System.currentTimeMillis()
                                MmkvCache.put(nowMs, "zbsrgsg")
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {

            // Any failure above only logs, leaving item null if none was taken, which the next
            // step handles.
            e.message
            e.printStackTrace()
        }

        if (item == null) {
            // 失败了：回退时间戳，允许再次尝试
            val mmkvReady2 = MmkvCache.mmkvReady
            // Writing now minus 905000 ms puts the last show 5000 ms beyond the 900000 ms window,
            // so canShowNotify's cooldown check passes at once.
            val rewind = System.currentTimeMillis() - 905000L
            MmkvCache.put(rewind, "LAST_SHOW_NOTIFY")
            return
        }

        // 2. 加载封面图
        // Load cover image at notification size

        val density = DimensionUtils.getDisplayMetrics().density
        // The cover is sized 344 x 180 dp in pixels; density 2.75 gives 946 x 495.
        val imgW = (344 * density).toInt()
        val imgH = (180 * density).toInt()

        var coverBmp: Bitmap? = null
        try {
            // get() blocks until Glide finishes; any failure leaves coverBmp null, the case in
            // which the builders above show the logo instead.
            coverBmp = Glide.with(context).asBitmap()
                .load(item.imagePath)
                .override(imgW, imgH).submit()
                .get()
        } catch (e: Exception) {
        }

        // 3. 点击意图
        val cache = NotificationConfig.cache
        val id = 404
        // The same id 404 is passed here and to showPushNotification, and the news id travels with
        // the intent as a string.
        val contentIntent = ViewUtils.createPendingIntent(
            id,
            0,
            904,
            item.newsId.toString()
        )

        // 4. 展示通知
        val config = NotificationConfig()
        // A null heading or content becomes an empty string.
        config.title =
            if (item.newsHeading != null) item.newsHeading else ""
        config.text =
            if (item.content != null) item.content else ""
        config.icon = coverBmp

        config.smallIconResId = R.layout.notification_small
        config.largeIconResId = R.layout.notification_large
        config.layoutResId = R.layout.notification_content
        config.subText = item.type.toString()

        config.contentIntent = contentIntent

        val shown = NotificationHelper.showPushNotification(
            id, config,
            if (canTone) true else false
        )

        // Only a successful show records its slot: the stored value holds just the current hour's
        // bit, 16384 at 14:xx, plus today's day, which canShowNotify reads to refuse that slot
        // again today.
        if (shown) {
            val hour = Calendar.getInstance()[11]
            val mmkvReady2 = MmkvCache.mmkvReady
            MmkvCache.put(
                (1L shl hour).toLong(),
                "Waefaxczgvwr"
            )
            val today = Calendar.getInstance()[5]
            MmkvCache.put(today, "CXVNXDFG")
        }
    }
}
