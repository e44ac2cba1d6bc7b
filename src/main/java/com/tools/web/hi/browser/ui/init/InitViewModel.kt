/*
 * Runs the splash screen's launch logic: it records whether the app was opened from a
 * notification, shortcut, link or share, and keeps the URL and intent it was opened with. Once the
 * user accepts the privacy policy, it builds the intent for the next screen. agreePrivacyAndStart
 * stores the agreement, may set up push messaging, ends other activities, starts the next screen
 * and reports how long the splash took. buildLaunchIntent copies notification, share, shortcut and
 * push extras from launchIntent into the new intent. setPendingUrl and setLaunchIntent must be
 * called before agreePrivacyAndStart, because the intent is built from whatever those fields hold
 * at that moment.
 */
package com.tools.web.hi.browser.ui.init

import app.analytics2.AnalyticsReporter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.receiver.FirebaseCMService
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.home.MainActivity
import app.dialog.BaseActivity
import app.events.ViewEventPredictor
import xl.CoroutineLauncher
import app.billing2.AppUtils
import app.billing2.DefaultBrowserHelper
import app.billing2.MimeOverrides
import app.ads.MmkvCache
import app.state.TabManager
import app.json.GsonProvider
import notify.NotificationHelper
import notify.StopForegroundAction
import app.init.finishAfterDelay
import app.init.reportIntent
import kotlinx.coroutines.launch

class InitViewModel : BaseViewModel() {
    /**
     * Set from elapsedRealtime when the view model is created. A value of 0 turns off the
     * HB_inittomain timing report.
     */
    var startTime: Long = 0L

    var pendingUrl: String? = null
    var hasDeepLink: Boolean = false
    var isShareIntent: Boolean = false
    var needsFcmInit: Boolean = false
    var privacyAgreed: Boolean = false
    var launchIntent: Intent? = null
    /**
     * Starts at 0 so observers get a value at once. Its setter uses setValue, so LiveData requires
     * it to be called on the main thread.
     */
    val progress = MutableLiveData<Int>().apply { setValue(0) }

    init {
        startTime = SystemClock.elapsedRealtime()
    }

    // Accessors under the names InitActivity calls (Kotlin does not make them for Kotlin properties).
    @JvmName("readPendingUrl")
    fun getPendingUrl(): String? = pendingUrl

    @JvmName("writePendingUrl")
    fun setPendingUrl(url: String?) {
        pendingUrl = url
    }

    @JvmName("writeLaunchIntent")
    fun setLaunchIntent(intent: Intent?) {
        launchIntent = intent
    }

    @JvmName("writeStartTime")
    fun setStartTime(time: Long) {
        startTime = time
    }

    fun hasDeepLink(): Boolean = hasDeepLink

    fun needsFcmInit(): Boolean = needsFcmInit

    /** True once the user went on past the splash (privacy accepted and the next screen started). */
    fun isPrivacyAgreed(): Boolean = privacyAgreed

    /** A first start (privacy not yet accepted) sets up push messaging when the user goes on. */
    fun setStartupHandled(firstStart: Boolean) {
        // needsFcmInit is only read in agreePrivacyAndStart, so this must be called before it.
        needsFcmInit = firstStart
    }

    /** Leaves the splash for the main screen (or the first-run guide). */
    fun navigateToMain(context: Activity) = agreePrivacyAndStart(context)

    /** Notification permission was just granted: push messaging can be set up now. */
    fun onNotificationPermissionGranted() {
        FirebaseCMService.initialize()
    }

    fun setProgress(value: Int) {
        progress.setValue(value)
    }

    /**
     * Counts as a deep link if any one of these holds: a positive notify type, a non-empty
     * shortcut_url or a non-empty link_url. For example, an intent with only link_url set makes
     * this true.
     */
    fun checkDeepLink(intent: Intent) {
        val isNotify = intent.getIntExtra("KEY_NOTIFY_TYPE", 0) > 0
        val hasShortcut = !intent.getStringExtra("shortcut_url").isNullOrEmpty()
        val hasLinkUrl = !intent.getStringExtra("link_url").isNullOrEmpty()
        hasDeepLink = isNotify || hasShortcut || hasLinkUrl
    }

    fun checkShareIntent(intent: Intent) {
        val data = intent.data
        val type = intent.type
        // All three must hold: the action is SEND or VIEW, the data URI is non-null, and the MIME
        // type is one of the override map's values. A VIEW intent with data but an unlisted type
        // gives false.
        isShareIntent = (intent.action == Intent.ACTION_SEND
                || intent.action == Intent.ACTION_VIEW) && data != null &&
                MimeOverrides.overrideMimeTypes.values.contains(type)
    }

    fun agreePrivacyAndStart(context: Activity) {
        try {
            // Guards against starting the next screen twice, for example after a double tap.
            if (privacyAgreed) return
            MmkvCache.put(true, "agree_pp")
            privacyAgreed = true
            // Push setup here is limited to a first start on Android 13 (API 33) or later. On API
            // 32 a first start skips it.
            if (needsFcmInit && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                FirebaseCMService.initialize()
            }
            // Other activities are finished before the next one is started, leaving only this
            // activity's class on the stack. A page that shows in the browser keeps its state
            // first: its WebView goes with the screen, and a link may open over it in a new tab.
            if (TabManager.activeTab?.webView != null) TabManager.saveCurrentState()
            BaseApplication.finishActivitiesExcept(context::class.java)
            // The stored flag defaults to true, so on a fresh install the first-run check in
            // buildLaunchIntent applies.
            val isFirstTime = MmkvCache.getBoolean("kusdasdqikuvvasdhkqwfdfaqusdvds", true)
            context.startActivity(buildLaunchIntent(context, isFirstTime))
            if (startTime != 0L) {
                AnalyticsReporter.reportEventWithArg("HB_inittomain",
                    "time=" + ((SystemClock.elapsedRealtime() - startTime) / 1000))
            }
            // The view model's scope is used, and the coroutine is launched only after the next
            // activity has been started.
            getScope().launch { finishAfterDelay(this@InitViewModel, this) }
        } catch (e: Throwable) {
            // The agreement is reset so that a later call can try again. The stored agree_pp value
            // stays as written.
            privacyAgreed = false
            e.printStackTrace()
        }
    }

    private fun buildLaunchIntent(
        context: Context, isFirstTime: Boolean,
    ): Intent {
        var mode = -1
        // On a first start, MainActivity is chosen only if the app is already the default browser
        // and the notification check passes. Otherwise the first-run InitFirstActivity opens.
        // Later starts always go to MainActivity.
        val targetClass = if (isFirstTime) {
            if (DefaultBrowserHelper.isDefaultBrowser(BaseApplication.getInstance()) && ViewEventPredictor.checkNotificationPermission(
                    true
                )
            ) MainActivity::class.java else InitFirstActivity::class.java
        } else MainActivity::class.java

        val intent = Intent(context, targetClass).apply {
            putExtra("kusdasdikuvvhkqwfdfausdvds", true)
            // An empty pendingUrl is not forwarded.
            pendingUrl?.let { if (it.isNotEmpty()) putExtra("KEY_INTENT_URL", it) }
        }

        // lastNotifyNonce lives in the companion, so it persists across view model instances for
        // the life of the process. A null nonce is always processed.
        launchIntent?.let { source ->
            val nonce = source.getStringExtra("KEY_NOTIFY_NOUNCE")
            // A notification whose nonce was already handled is skipped
            if (nonce == null || nonce != lastNotifyNonce) {
                val notifyType = source.getIntExtra("KEY_NOTIFY_TYPE", 0)
                val notifyFrom = source.getIntExtra("KEY_NOTIFY_FROM", 0)
                val notifyId = source.getIntExtra("KEY_NOTIFY_ID", -1)
                val notifyOther = source.getStringExtra("KEY_NOTIFY_OTHER")
                if (notifyType != 0) {
                    if (notifyId > 0) {
                        // Removes the tapped notification from the tray, but only for positive
                        // IDs.
                        NotificationHelper(context).cancel(notifyId)
                    }
                    // Maps the notification type to the screen mode the next activity receives.
                    // For example, 408 and 411 both give 103, and an unlisted type such as 405
                    // gives -1.
                    mode = when (notifyType) {
                        401 -> {
                            // Type 401 also sets a BaseActivity static flag before yielding mode
                            // 101.
                            BaseActivity.sTranslucentChecked = true; 101
                        }

                        403 -> 101
                        404 -> 111
                        402 -> 110
                        407 -> 112
                        406 -> 109
                        408, 411 -> 103
                        410 -> 106
                        409 -> 113
                        412 -> 114
                        else -> -1
                    }
                    if (notifyFrom == 1) {
                        val lastStatic =
                            MmkvCache.getLong("SHOW_STATIC_RED_POINT_KEY", 0L)
                        // Runs at most once per 24 hours (86400000 ms). With nothing stored yet
                        // (0), the first such notification always passes and records the current
                        // time.
                        if (System.currentTimeMillis() - lastStatic > 86400000L) {
                            MmkvCache.put(
                                System.currentTimeMillis(), "SHOW_STATIC_RED_POINT_KEY"
                            )
                            CoroutineLauncher.launch(
                                AppUtils.applicationScope,
                                null,
                                null,
                                StopForegroundAction(null),
                                3
                            )
                        }
                    }
                    intent.putExtra("INTENT_MODE", mode)
                    notifyOther?.let { data ->
                        intent.putExtra("INTENT_DATA", data)
                    }
                    intent.putExtra("INTENT_FROM", notifyFrom)
                }
                // A null nonce is stored as "".
                lastNotifyNonce = nonce ?: ""
            }
        }

        // Action, data and MIME type are copied even when null, so the next screen sees the same
        // share or view request.
        launchIntent?.let { source ->
            intent.action = source.action
            intent.setDataAndType(source.data, source.type)
            // Shared text goes on too: the main screen's router opens its first link.
            source.getStringExtra(Intent.EXTRA_TEXT)?.let { intent.putExtra(Intent.EXTRA_TEXT, it) }
            try {
                // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, granted on the source URI to
                // the app's own package. Failures are logged and do not stop the launch.
                BaseApplication.getInstance().grantUriPermission(
                    BaseApplication.getInstance().packageName, source.data, 1
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // This runs after pendingUrl was added, so a non-empty shortcut_url replaces it under
        // KEY_INTENT_URL.
        launchIntent?.let { source ->
            source.getStringExtra("shortcut_url")?.let {
                if (it.isNotEmpty()) intent.putExtra("KEY_INTENT_URL", it)
            }
        }

        // Push data is handled last, so when type is present its INTENT_MODE and INTENT_FROM (2)
        // replace any values set from KEY_NOTIFY_TYPE above.
        launchIntent?.let { source ->
            val fcmType = source.getStringExtra("type")
            val newsId = source.getStringExtra("news_id")
            val linkUrl = source.getStringExtra("link_url")
            if (fcmType != null) {
                var intentType = -1
                when (fcmType) {
                    "1" -> {
                        // For type "1", the news ID must parse as a Long: "42" gives the JSON of
                        // the pair (42, link) as INTENT_DATA, while "abc" adds no data. The mode
                        // is 110 either way.
                        val newsIdValue = newsId?.toLongOrNull()
                        if (newsIdValue != null) intent.putExtra(
                            "INTENT_DATA",
                            GsonProvider.get().toJson(
                                Pair(
                                    newsIdValue,
                                    linkUrl ?: ""
                                )
                            )
                        )
                        intentType = 110
                    }

                    "6" -> {
                        if (newsId != null) intent.putExtra(
                            "INTENT_DATA",
                            newsId
                        )
                        intentType = 109
                    }

                    "7" -> {
                        if (newsId != null) intent.putExtra(
                            "INTENT_DATA",
                            newsId
                        )
                        intentType = 111
                    }

                    else -> intentType = -1
                }
                intent.putExtra("INTENT_MODE", intentType)
                intent.putExtra("INTENT_FROM", 2)
            }
        }
        return intent
    }

    fun trackPushClick(intent: Intent?) {
        val type: String? = intent?.getStringExtra("type")
        intent?.getStringExtra("news_id")
        val linkUrl = intent?.getStringExtra("link_url")
        val copyId = intent?.getStringExtra("copy_id")
        val videoId = intent?.getStringExtra("video_id")

        // Only types "1", "6" and "7" are counted as push clicks here. A null intent yields a null
        // type, so nothing is reported.
        when (type) {
            "1" -> AnalyticsReporter.reportEventWithArg("HB_push_click", "news")
            "6" -> AnalyticsReporter.reportEventWithArg("HB_push_click", "today")
            "7" -> AnalyticsReporter.reportEventWithArg("HB_push_click", "short")
        }

        type?.let {
            if (it.isNotEmpty()) {
                // The report runs in the application scope, so it can go on after this view model
                // is cleared.
                AppUtils.applicationScope.launch { reportIntent(intent, it, linkUrl, copyId, videoId) }
            }
        }
    }

    /**
     * The lifecycle callbacks are empty; the view model keeps no state tied to them.
     */
    override fun onCreate(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}

    companion object {
        @JvmStatic
        var lastNotifyNonce: String = ""
    }
}
