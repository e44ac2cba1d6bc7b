/*
 * Sets the process up when Android starts it. attachBaseContext stores the preferences and a
 * locale-wrapped context. onCreate first gives WebView its own data handling per process, then
 * reads the process name and runs the rest of the setup only in the process whose name equals the
 * package name: key-value storage, ads, analytics, clipboard listening, the download engine and
 * background component loading, with the activity tracker registered last. The companion object is
 * the process-wide state the rest of the app reads: the application instance, a localised context,
 * the live activities, the current activity and one foreground flag offered under many alias
 * names.
 */
package com.tools.web.hi.browser.app

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import android.webkit.WebView
import app.ads.AdManager
import adid.AdIdHelper
import app.analytics2.ActionRunner
import app.analytics2.AnalyticsReporter
import app.analytics2.CallbackHolder
import app.analytics3.AnalyticsManager
import app.base.AppUtils
import app.billing.PayDialogHelper
import app.billing2.BackgroundScope
import app.billing2.ClipboardChangeListener
import app.ads.MmkvCache
import app.billing2.NavigationManager
import app.billing2.SessionManager
import app.components.AppComponents
import app.dialog.listener.DialogDownloadListener
import app.language.LocaleManager
import app.lifecycle.ActivityTracker
import app.lifecycle.StartupStep
import app.dialog.listener.HttpCallFactory as ConnectionFactory
import download.OkDownloadBuilder
import app.callbacks.d_2
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.RandomAccessFile
import java.util.Collections
import kotlinx.coroutines.launch
import image.ImageBindingAdapters.appScope
import storage.AppPrefs

class BaseApplication : Application() {
    /**
     * Runs before onCreate, so the preferences and appContext exist before any other code of the
     * app runs; with a null base the preferences stay unset, but the locale and wrap calls still
     * run.
     */
    override fun attachBaseContext(base: Context?) {
        if (base != null) {
            AppPrefs.prefs = base.getSharedPreferences("my_preferences", MODE_PRIVATE)
        }
        // If get(0) yields null, the !! throws a NullPointerException instead of storing null.
        LocaleManager.currentLocale = LocaleList.getDefault().get(0)!!
        appContext = LocaleManager.wrapContext(base)
        super.attachBaseContext(base)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocaleManager.currentLocale = LocaleList.getDefault().get(0)!!
        // Reads instance, so this relies on onCreate having run; the wrapped context is rebuilt
        // from the new configuration rather than the old base.
        appContext = LocaleManager.wrapContext(instance.createConfigurationContext(newConfig))
        screenOrientation = newConfig.orientation
    }

    override fun onCreate() {
        super.onCreate()

        instance = this

        // From Android P, a WebView data directory may not be shared by several processes, so each
        // secondary process gets a suffix taken from its own name; the suffix must be set before
        // that process creates a WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = getProcessName()
            if (packageName != processName) WebView.setDataDirectorySuffix(processName)
            else {
                // In the main process the default WebView directory is kept, and only its lock
                // file is examined.
                val s = applicationContext.getDataDir().getAbsolutePath() + "/app_webview/"
                val lockDataPath = s + "webview_data.lock"
                val lockFile = File(lockDataPath)
                if (lockFile.exists()) {
                    val lockFileAccessFile: RandomAccessFile
                    try {
                        lockFileAccessFile = RandomAccessFile(lockFile, "rw")
                        // tryLock returns null when another process holds the lock; a lock that
                        // was acquired is released at once, because it only serves as a probe.
                        lockFileAccessFile.channel.use { lockFileChannel ->
                            val lock = lockFileChannel.tryLock()
                            if (lock != null) lock.close()
                            try {
                                // The file is deleted and created empty again only when the lock
                                // is held elsewhere; createNewFile runs only if the delete
                                // succeeded.
                                if (lock == null && lockFile.exists()) {
                                    if (lockFile.delete()) lockFile.createNewFile()
                                }
                            } catch (ex: Throwable) {
                                ex.printStackTrace()
                            }
                        }
                    } catch (firstEx: Throwable) {
                        // If the file cannot be opened or probed, the same delete-and-recreate is
                        // tried; failures are only printed, so onCreate carries on.
                        firstEx.printStackTrace()
                        try {
                            if (lockFile.exists()) {
                                if (lockFile.delete()) lockFile.createNewFile()
                            }
                        } catch (ex: Throwable) {
                            ex.printStackTrace()
                        }
                    }
                }
            }
        }

        // Read from /proc/self/cmdline because getProcessName() exists only from Android P; stays
        // null if reading fails.
        var processName: String? = null

        try {
            BufferedReader(FileReader(File("/proc/self/cmdline"))).use { reader ->
                var line: String = reader.readLine()

                var end: Int
                var start = 0
                end = line.length - 1
                var trim = false

                // trim is false while leading blanks are skipped and becomes true at the first
                // visible character; from then on end moves left past trailing blanks until a
                // visible character stops the loop.
                while (start <= end) {
                    val c = line.get(if (!trim) start else end)
                    val secondTrim = c <= ' '
                    if (!trim) {
                        if (!secondTrim) trim = true else start++
                    } else {
                        if (!secondTrim) break
                        end--
                    }
                }
                line = line.subSequence(start, end + 1).toString()
                processName = line
            }
        } catch (e: Exception) {
            // Any failure leaves processName null, which never equals the package name, so all of
            // the setup below is skipped.
            e.message
        }

        val packageName = getPackageName()
        if (processName == packageName) {
            // MMKV storage is initialised first because the version check and the navigation flag
            // below read it through MmkvCache.
            MmkvCache.initMMKV(this@BaseApplication)

            AdManager.initAds(this, "application")
            // Ad preloading starts only for users who are not VIP; its Job is kept in
            // AdManager.initJob.
            if (!PayDialogHelper.isVip()) {
                AdManager.initJob = appScope.launch {
                    AdManager.preloadAds()
                }
            }

            AnalyticsManager.handleDeepLink(this@BaseApplication)
            AnalyticsManager.registerPrefsListener()

            // Remote config syncs on BackgroundScope, so onCreate does not wait for it.
            BackgroundScope.launch {
                AnalyticsManager.syncRemoteConfig()
            }

            d_2.l().addPrimaryClipChangedListener(ClipboardChangeListener())
            // A stored 0 (nothing stored yet) only leads to the literal being recorded; any other
            // value that differs also sets the boolean under the second key first. Either way, the
            // branch runs again only once the stored value differs again.
            val lastVersionCode = MmkvCache.getInt("KEY_LAST_VERSION_CODE", 0)
            if (lastVersionCode != 10103001) {
                if (lastVersionCode != 0) MmkvCache.put(true, "kilFsASSsdsaasdlDdfADsdjSg")
                MmkvCache.put(10103001, "KEY_LAST_VERSION_CODE")
            }
            // Navigation is refreshed only when a flag kept per user id is true.
            if (MmkvCache.getBoolean(
                    "GET_SERVER_NAVIGATION_" + SessionManager.getUserId(),
                    false
                )
            ) NavigationManager.refreshNavigation(false)

            // 触发初始化
            AnalyticsReporter.init(this, StartupStep.DEFAULT)
            // the advertising id: once known, the device registers and the stored events are sent
            AdIdHelper.requestAdId(this, ActionRunner(1, this, CallbackHolder(StartupStep.NO_OP)))

            AppComponents.init(applicationContext)

            // The connection factory and monitor are set on the builder before build() is called.
            val downloadBuilder = OkDownloadBuilder(this)
            downloadBuilder.connectionFactory = ConnectionFactory()
            downloadBuilder.monitor = DialogDownloadListener()
            val M3u8DownloadManager = downloadBuilder.build()

            // Registers the download singleton; it may only be set once.
            if (OkDownloadBuilder.engine != null) {
                throw IllegalArgumentException("OkDownload must be null.")
            }
            // The check is repeated under the class lock so that two threads that both pass the
            // first check cannot both assign; a second run of this code in the same process
            // throws.
            synchronized(OkDownloadBuilder::class.java) {
                if (OkDownloadBuilder.engine != null) {
                    throw IllegalArgumentException("OkDownload must be null.")
                }
                OkDownloadBuilder.engine = M3u8DownloadManager
            }

            if (AppUtils.isScreenOn2()) System.currentTimeMillis()

            // Taken from the current configuration here; onConfigurationChanged keeps it up to
            // date afterwards.
            screenOrientation = resources.configuration.orientation

            // The asynchronous part of component setup runs on appScope, without blocking
            // onCreate.
            appScope.launch {
                AppComponents.initAsync(this@BaseApplication)
            }

            // Registered after all the setup above; secondary processes never register it.
            registerActivityLifecycleCallbacks(ActivityTracker())
        }
    }

    /**
     * Process-wide state; the many accessors below are aliases that return the same few values.
     */
    companion object : base.AppHolder {
        /**
         * Set at the start of onCreate; reading it earlier throws
         * UninitializedPropertyAccessException. The JvmName keeps its getter from clashing with
         * the static getInstance() below.
         */
        @get:JvmName("getInstanceProp") lateinit var instance: Application

        var isInitialized: Boolean = false

        var isWebViewReady: Boolean = false

        /**
         * Single calls lock the list themselves, but iteration must hold its lock explicitly, as
         * the members below do.
         */
        val activityStack: MutableList<Activity?> =
            Collections.synchronizedList(ArrayList<Activity?>())

        @SuppressLint("StaticFieldLeak")
        var currentActivity: Activity? = null

        var configCallback: ((activity: Activity) -> Unit?)? = null

        var screenOrientation: Int = Configuration.ORIENTATION_PORTRAIT

        @SuppressLint("StaticFieldLeak")
        @get:JvmName("getAppContextProp") var appContext: Context? = null

        var currentStartTime: Long = -1

        /**
         * INSTANCE and companion both return the companion itself, for callers that need it as a
         * value.
         */
        @JvmField
        val INSTANCE: Companion = this

        val companion: Companion
            get() = this

        /** The app is in the foreground (an activity is started); kept by ActivityTracker. */
        @get:JvmName("isRunningFlag")
        @set:JvmName("setRunningFlag")
        var isRunning: Boolean = false

        /**
         * The JvmName on the property frees the plain names isRunning and setRunning for these
         * static methods, which read and write the same field.
         */
        @JvmStatic
        fun isRunning(): Boolean = isRunning

        @JvmStatic
        fun setRunning(running: Boolean) {
            isRunning = running
        }

        /** The same foreground flag under the names its callers use: ads load and show only then. */
        @JvmStatic
        fun isActive(): Boolean = isRunning

        @JvmStatic
        fun isReady(): Boolean = isRunning

        @JvmStatic
        fun isConfigReady(): Boolean = isRunning

        @JvmStatic
        fun isAdInitialized(): Boolean = isRunning

        @JvmStatic
        fun isAdEnabled(): Boolean = isRunning

        @JvmStatic
        fun canShowAds(): Boolean = isRunning

        @JvmStatic
        fun canLoadAds(): Boolean = isRunning

        @JvmStatic
        fun canShowAd(): Boolean = isRunning

        @JvmStatic
        fun canLoadAd(): Boolean = isRunning

        /**
         * These accessors return instance and so throw if called before onCreate sets it.
         */
        @JvmStatic
        fun getApplication(): Application = instance

        @JvmStatic
        fun getInstance(): Application = instance

        @JvmStatic
        fun getApp(): Application = instance

        @JvmStatic
        fun application(): Application = instance

        @get:JvmName("applicationValue")
        val application: Application
            get() = instance

        @JvmStatic
        fun get(): Context = instance

        @JvmStatic
        fun getContext(): Context = instance

        @get:JvmName("contextValue")
        val context: Context
            get() = instance

        @JvmStatic
        fun getAppContext(): Context = appContext ?: instance

        @JvmStatic
        fun res(): android.content.res.Resources = instance.resources

        /** The foreground activity if there is one, else the application. */
        @JvmStatic
        fun currentContext(): Context = activityContext ?: instance

        /**
         * Both read currentActivity, so they are null while no activity is current.
         */
        val activityContext: Context?
            get() = currentActivity

        val topActivity: Activity?
            get() = currentActivity

        /** The live activities, oldest first (the same list as activityStack, which holds no nulls). */
        @Suppress("UNCHECKED_CAST")
        val activities: MutableList<Activity>
            get() = activityStack as MutableList<Activity>

        /** First start of the app (ms); -1 until ActivityTracker reads or records it. */
        var startTimestamp: Long = -1L

        var firstStartTimestamp: Long = -1L

        var isLaunched: Boolean = false

        var splashActive: Boolean = false

        var clipboardBlocked: Boolean = false

        var adShowing: Boolean = false

        var isForeground: Boolean = false

        var isLoadAdEnabled: Boolean = false

        var isAdPaused: Boolean = false

        var adsSuspended: Boolean = false

        @JvmStatic
        fun isPreQ(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q

        /** The system notification template's text colours (for custom notification views before Android Q). */
        @JvmStatic
        fun probeNotificationLayout(context: Context): notification.NotificationStyle =
            AppUtils.resolveNotificationStyle(context)

        /** Ad screens, which stand over the app only for a moment. */
        private val transientActivityNames = setOf(
            "com.tools.web.hi.browser.ui.pay.SplashMaxActivity",
            "com.tools.web.hi.browser.ui.pay.InsertMaxActivity"
        )

        /** No activity is alive other than ad screens. */
        val isOnlyTransientActivities: Boolean
            get() = synchronized(activityStack) {
                // all() on an empty list is true, so having no activity at all also counts; null
                // entries are ignored.
                activityStack.all { it == null || it.javaClass.name in transientActivityNames }
            }

        @JvmStatic
        fun hasActivity(cls: Class<*>): Boolean = synchronized(activityStack) {
            // Activities that are already finishing do not count, and subclasses of cls match
            // through isInstance.
            activityStack.any { it != null && cls.isInstance(it) && !it.isFinishing }
        }

        @JvmStatic
        fun hasActivityOf(cls: Class<*>): Boolean = hasActivity(cls)

        @JvmStatic
        fun finishActivityOfClass(cls: Class<*>) {
            // A copy is taken under the lock and finish() is called outside it, so the loop never
            // walks the shared list while it changes, and the lock is not held during finish().
            val list = synchronized(activityStack) { ArrayList(activityStack) }
            for (a in list) if (a != null && cls.isInstance(a) && !a.isFinishing) a.finish()
        }

        @JvmStatic
        fun finishActivitiesExcept(cls: Class<*>) {
            val list = synchronized(activityStack) { ArrayList(activityStack) }
            // Instances of cls and its subclasses are kept; every other activity not already
            // finishing is finished.
            for (a in list) if (a != null && !cls.isInstance(a) && !a.isFinishing) a.finish()
        }

        @JvmStatic
        fun finishAllActivities() {
            val list = synchronized(activityStack) { ArrayList(activityStack) }
            for (a in list) if (a != null && !a.isFinishing) a.finish()
        }
    }
}
