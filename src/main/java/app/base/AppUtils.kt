/*
 * Groups app helpers, several of whose instance methods branch on the integer kind set at
 * construction: ZXing barcode encoding, picking an empty container type, reading or writing a
 * running flag, and registering a screen or connectivity receiver. Other instance methods lazily
 * build the shared Room database and start or bind ForegroundService for the static notification.
 * The companion works on BaseApplication's shared activity list, copies upload and resource beans
 * into records and tasks, and derives notification text colors by rendering a sample notification
 * and falling back through three lookups. Shared state lives in BaseApplication,
 * BrowserDB.instance and ForegroundService.isRunning.
 */
package app.base

import android.app.Application
import android.app.Notification
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.PowerManager
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import base.TransientActivity
import net.branovo.ResourceItem as UploadBean

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeg
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.push.ForegroundService
import com.tools.web.hi.browser.receiver.NetworkReceiver
import com.tools.web.hi.browser.ui.home.MainActivity

import kotlinx.coroutines.launch

import app.bookmark.RecordStatus as ItemState
import app.bookmark.RecordType as ItemType

import notification.NotificationStyle

import app.notify.NotifyPermission

import remote.UploadEntry
import api.model.CategoryItem as UploadItem

import service.ServiceConnector

import notify.ScreenReceiver
import notify.StaticNotifyBlock

import app.core2.RecordItem as UploadRecord
import app.core2.BookmarkBean as UploadTask

import util.AccountUtils
import util.AppHelper
import util.IdGenerator
import app.ads.MmkvCache as Prefs

import java.io.UnsupportedEncodingException
import java.lang.reflect.Field
import java.util.ArrayDeque
import java.util.EnumMap
import java.util.Stack
import java.util.TreeMap
import java.util.TreeSet
import java.util.UUID
import java.util.concurrent.ConcurrentSkipListMap

/**
 * The kind is mutable and exposed as a plain field, and methods read it on each call: c checks 8
 * and 9, j checks 1 to 4, isRunning and setRunning check 21, registerReceiver checks 27, and any
 * other value takes each method's else branch.
 */
class AppUtils(@JvmField var kind: Int) {

    // The second argument only selects this constructor; unknown kinds fall back to 0.
    constructor(kind: Int, ignored: Int) : this(
        when (kind) {
            // For example, AppUtils(20, x) keeps kind 20, while AppUtils(5, x) stores 0, so its
            // isRunning reads ForegroundService.isRunning and registerReceiver registers the
            // network receiver.
            14, in 18..29 -> kind
            else -> 0
        }
    )

    /**
     * Kinds 8, 9 and the QR kinds draw contents as a 200 x 200 barcode through ZXing's writers:
     * 8 any format ZXing writes, 9 Data Matrix only, the others QR code only (hints as ZXing's).
     */
    @Suppress("UNCHECKED_CAST")
    fun c(
        contents: String,
        format: com.google.zxing.BarcodeFormat,
        hints: EnumMap<*, *>?
    ): com.google.zxing.common.BitMatrix {
        // The generic cast is unchecked at runtime, so a map whose keys are not EncodeHintType is
        // only caught once the writer reads them; a null map passes through as no hints.
        val encodeHints = hints as Map<com.google.zxing.EncodeHintType, *>?
        return when (kind) {
            8 -> com.google.zxing.MultiFormatWriter().encode(contents, format, 200, 200, encodeHints)
            9 -> com.google.zxing.datamatrix.DataMatrixWriter().encode(contents, format, 200, 200, encodeHints)
            else -> com.google.zxing.qrcode.QRCodeWriter().encode(contents, format, 200, 200, encodeHints)
        }
    }

    /**
     * Returns a new empty container on each call; the TreeSet and TreeMap kinds order by natural
     * ordering, so the elements or keys added later must be mutually comparable.
     */
    fun j(): Any = when (kind) {
        1 -> TreeSet<Any>()
        2 -> ArrayDeque<Any>()
        3 -> ConcurrentSkipListMap<Any, Any>()
        4 -> TreeMap<Any, Any>()
        else -> com.google.gson.internal.LinkedTreeMap<Any, Any>(true)
    }

    /**
     * Fast path returns the existing database without locking; only the first callers reach the
     * synchronized block.
     */
    fun getDatabase(): BrowserDB {
        val existing = BrowserDB.instance
        if (existing != null) {
            return existing
        }
        synchronized(this) {
            val context = getApplication()
            // Reading the instance again under the lock stops a thread that waited on the lock
            // from building a second database after another thread has set it.
            var db = BrowserDB.instance
            if (db == null) {
                val applicationContext = context.applicationContext
                // The builder gets the application context, so the database does not hold on to
                // any activity; it opens the file named browser.db.
                db = androidx.room.Room.databaseBuilder(applicationContext, BrowserDB::class.java, "browser.db").build()
                BrowserDB.instance = db
            }
            return db
        }
    }

    /**
     * Uses the activity context when BaseApplication has one, otherwise the Application itself.
     */
    fun currentContext(): Context = BaseApplication.activityContext ?: getApplication()

    /**
     * Reads the same flag that setRunning writes for the same kind, so the two must be used with
     * matching kinds.
     */
    fun isRunning(): Boolean = when (kind) {
        21 -> BaseApplication.isForeground
        else -> ForegroundService.isRunning
    }

    fun registerReceiver(context: Context) {
        when (kind) {
            27 -> {
                // Each call stores a fresh receiver in ScreenReceiver.instance, replacing whatever
                // it held; the re-read and null check only satisfy the nullable type.
                ScreenReceiver.instance = ScreenReceiver()
                val filter = IntentFilter()
                filter.addAction("android.intent.action.SCREEN_ON")
                filter.addAction("android.intent.action.SCREEN_OFF")
                filter.addAction("android.intent.action.USER_PRESENT")
                val receiver = ScreenReceiver.instance
                if (receiver != null) {
                    AppHelper.registerReceiver(context, receiver, filter)
                }
            }

            else -> {
                // Registers a new NetworkReceiver for the connectivity change broadcast, storing
                // it in NetworkReceiver.instance first.
                NetworkReceiver.instance = NetworkReceiver()
                val filter = IntentFilter()
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
                AppHelper.registerReceiver(context, NetworkReceiver.instance, filter)
            }
        }
    }

    fun setRunning(running: Boolean) {
        when (kind) {
            21 -> BaseApplication.isForeground = running
            else -> ForegroundService.isRunning = running
        }
    }

    fun startStaticNotify(context: ContextWrapper, refresh: Boolean) {
        // If the notification was closed 10 hours ago the difference is under DAY_IN_MILLIS and
        // nothing happens; with no stored time the default 0 makes the difference huge, so it
        // proceeds.
        if (System.currentTimeMillis() - Prefs.getLong(
                "KEY_LAST_CLOSE_STATIC_NOTIFY",
                0L
            ) <= DateUtils.DAY_IN_MILLIS
        ) {
            return
        }
        // Which running flag is read depends on kind, since isRunning branches on it.
        if (!isRunning()) {
            if (!NotifyPermission.isAllowed(true)) {
                return
            }
            try {
                val intent =
                    Intent(context.applicationContext, ForegroundService::class.java)
                // Starts the service while the app is running, otherwise binds it with flag 1
                // (BIND_AUTO_CREATE); any failure in either path is swallowed.
                if (BaseApplication.isRunning()) {
                    context.startService(intent)
                } else {
                    context.bindService(intent, ServiceConnector(1), 1)
                }
            } catch (th: Throwable) {
            }
        } else {
            // When the service is already running, the notification work runs as a coroutine on
            // AppHelper.scope with the refresh flag.
            AppHelper.scope.launch(block = StaticNotifyBlock(refresh, null))
        }
    }

    companion object {

        @JvmStatic
        fun resolveNotificationStyle(context: Context): NotificationStyle {
            val applicationContext = context.applicationContext
            val style = NotificationStyle(applicationContext)
            val appContext = style.context
            val builder = Notification.Builder(appContext)
            val title = style.title
            val text = style.text
            builder.setContentTitle(title).setContentText(text).setTicker("fackTicker")
            val views = builder.createContentView()
            style.detectMethod = "ByText"
            var anyTextView: TextView? = null
            var foundAnyTextView = false

            // Look for the views showing the sample title and text
            val matchedByText: Boolean = if (views != null) {
                try {
                    // Applying the RemoteViews into a throwaway FrameLayout produces a real view
                    // tree whose TextViews can be compared with the sample strings.
                    val root = views.apply(appContext, FrameLayout(appContext))
                    val stack = Stack<View>()
                    stack.push(root)
                    var textView: TextView? = null
                    var titleView: TextView? = null
                    // Depth-first walk over the tree, stopping as soon as both the title and the
                    // text views have been seen.
                    while (!stack.isEmpty()) {
                        val view = stack.pop()
                        if (view is TextView) {
                            val viewText = view.text
                            if (TextUtils.equals(title, viewText)) {
                                titleView = view
                            } else if (TextUtils.equals(text, viewText)) {
                                textView = view
                            }
                            if (titleView != null && textView != null) {
                                break
                            }
                        }
                        if (view is ViewGroup) {
                            val childCount = view.childCount
                            for (i in 0 until childCount) {
                                stack.push(view.getChildAt(i))
                            }
                        }
                    }
                    stack.clear()
                    // The Boolean from readColors becomes the match result; any exception in this
                    // walk counts as no match.
                    style.readColors(titleView, textView)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    false
                }
            } else {
                false
            }
            val debug = style.debug
            if (!matchedByText) {
                // detectMethod stays empty while the id lookup runs and is overwritten if that
                // lookup fails.
                style.detectMethod = ""

                // Look up the platform's title and text view ids
                val matchedById: Boolean = try {
                    val titleId = findAndroidId("title")
                    val textId = findAndroidId("text")
                    if (debug) {
                        // The hex string is built and discarded; it has no effect on the result.
                        Integer.toHexString(textId)
                    }
                    // A positive layout id is required to inflate; otherwise this strategy reports
                    // no match.
                    if (views != null && views.layoutId > 0) {
                        val root = LayoutInflater.from(appContext).inflate(views.layoutId, null)
                        val titleCandidate = root.findViewById<View>(titleId)
                        val titleView = if (titleCandidate is TextView) titleCandidate else null
                        val textView: TextView? = if (textId > 0) {
                            // The cast throws if the id resolves to no view or to a non-TextView,
                            // which the catch below turns into no match.
                            root.findViewById<View>(textId) as TextView
                        } else {
                            null
                        }
                        style.readColors(titleView, textView)
                    } else {
                        false
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    false
                }
                if (!matchedById) {
                    // Third strategy: the first TextView met in the inflated layout decides the
                    // palette by its default text color.
                    style.detectMethod = "ByAnyTextView"
                    val defaultTextColor = style.defaultTextColor
                    val defaultTitleColor = style.defaultTitleColor
                    if (views != null) {
                        try {
                            if (views.layoutId > 0) {
                                val root = LayoutInflater.from(appContext).inflate(views.layoutId, null)
                                val stack = Stack<View>()
                                stack.push(root)
                                while (!stack.isEmpty()) {
                                    val view = stack.pop()
                                    if (view is TextView) {
                                        anyTextView = view
                                        break
                                    }
                                    if (view is ViewGroup) {
                                        val childCount = view.childCount
                                        for (i in 0 until childCount) {
                                            stack.push(view.getChildAt(i))
                                        }
                                    }
                                }
                                stack.clear()
                                if (anyTextView != null) {
                                    val textColor: Int
                                    // An average channel value of 128 or more selects the style's
                                    // dark title and text colors; for white text, 255 per channel
                                    // averages to 255, so the dark pair is used.
                                    if (isDarkColor(anyTextView.textColors.defaultColor)) {
                                        style.titleColor = style.darkTitleColor
                                        textColor = style.darkTextColor
                                    } else {
                                        style.titleColor = defaultTitleColor
                                        textColor = defaultTextColor
                                    }
                                    style.textColor = textColor
                                    foundAnyTextView = true
                                }
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                    // Last resort when no TextView was found or inflation failed: the default
                    // title and text colors.
                    if (!foundAnyTextView) {
                        style.detectMethod = "BySdkVersion"
                        style.titleColor = defaultTitleColor
                        style.textColor = defaultTextColor
                    }
                }
            }
            if (debug) {
                // The string is built and discarded, like the hex string above.
                style.toString()
            }
            return style
        }

        @JvmStatic
        fun isScreenOn2(): Boolean = try {
            (getApplication().getSystemService(Context.POWER_SERVICE) as PowerManager).isScreenOn
        } catch (t: Throwable) {
            t.printStackTrace()
            false
        }

        @JvmStatic
        fun isPreQ(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q

        @JvmStatic
        fun isOnlyTransientActivities(): Boolean =
            BaseApplication.activities.all { it is TransientActivity }

        @JvmStatic
        fun hasActivityOf(targetActivity: Class<*>): Boolean =
            BaseApplication.activities?.any { it.javaClass == targetActivity } == true

        @JvmStatic
        fun getApplication(): Application = BaseApplication.instance

        @JvmStatic
        fun findAndroidId(name: String): Int {
            val resIdFromResources: Int = Resources.getSystem().getIdentifier(name, "", "android")
            if (resIdFromResources > 0) {
                return resIdFromResources
            }
            return try {
                val field: Field = Class.forName("com.android.internal.R\$id").getField(name)
                field.setAccessible(true)
                field.getInt(null)
            } catch (exception: Exception) {
                0
            }
        }

        @JvmStatic
        fun finishActivitiesExcept(keepActivity1: Class<*>) {
            val iter = BaseApplication.activities?.iterator()
            while (iter?.hasNext() == true) {
                val activity = iter.next()
                if (activity.javaClass != keepActivity1 && activity.javaClass != MainActivity::class.java) {
                    activity.finish()
                    iter.remove()
                }
            }
        }

        @JvmStatic
        fun finishAllActivities() {
            try {
                for (activity in BaseApplication.activities) {
                    activity.finish()
                }
                BaseApplication.activities.clear()
            } catch (t: Throwable) {
            }
        }

        @JvmStatic
        fun finishActivityOfClass(activityClass: Class<*>) {
            try {
                val targetActivity = BaseApplication.activities.firstOrNull { it.javaClass == activityClass }
                targetActivity?.finish()
                BaseApplication.activities.remove(targetActivity)
            } catch (t: Throwable) {
            }
        }

        @JvmStatic
        fun fromUploadBean(uploadBean: UploadBean): UploadRecord {
            val targetUploadMgr = UploadRecord()
            targetUploadMgr.title = uploadBean.title
            targetUploadMgr.category = uploadBean.category
            targetUploadMgr.icon = uploadBean.icon
            targetUploadMgr.url = uploadBean.url
            targetUploadMgr.description = uploadBean.description
            return targetUploadMgr
        }

        @JvmStatic
        fun isDarkColor(color: Int): Boolean {
            var colorTot = Color.red(color)
            colorTot += Color.green(color)
            colorTot += Color.blue(color)
            return ((colorTot / 3f) + .5f).toInt() >= 128
        }

        @JvmStatic
        fun toUploadRecord(upload: UploadEntry): UploadRecord {
            val copyRet: UploadRecord = UploadRecord()
            copyRet.title = upload.title.orEmpty()
            copyRet.sort = upload.sort ?: 0
            copyRet.url = upload.url.orEmpty()
            copyRet.description = upload.description.orEmpty()
            copyRet.category = upload.category.orEmpty()
            copyRet.icon = upload.icon.orEmpty()
            copyRet.type = "TYPE_ADDED"
            return copyRet
        }

        @JvmStatic
        fun toUploadTask(upload: UploadItem): UploadTask {
            val id: Long = IdGenerator.nextId()
            val context: Context = BaseApplication.currentContext()
            val taskType: ItemType = when (upload.type) {
                0 -> ItemType.FOLDER
                else -> ItemType.URL
            }
            val status: ItemState = ItemState.EXIST
            val title: String = upload.title.orEmpty()
            val url: String = upload.url.orEmpty()
            val accountId: Int = AccountUtils.currentAccountId(context)
            val parentId: String = upload.parentId ?: "0"
            val time: Long = upload.time ?: System.currentTimeMillis()
            val uniKey: String = upload.key ?: UUID.randomUUID().toString()

            return UploadTask(
                id,
                taskType,
                status,
                title,
                url,
                accountId,
                parentId,
                time,
                uniKey,
                false,
                false
            )
        }
    }
}
