/*
 * Tracks the app's activities through Android lifecycle callbacks, keeping BaseApplication's
 * activity stack and current activity up to date and deciding when the whole app moves between
 * foreground and background. A started-activity counter together with the isStarted and isPaused
 * flags marks the edges: the first start after a background period runs the foreground work once,
 * and stopping the last started activity while paused runs the background work. Foreground work
 * records start counts and times in Prefs, queues a launch event at most every three hours,
 * reports a quick return after an ad, resumes active ad loaders and launches session and
 * foreground-ad jobs. Background work pauses the same loaders, stores the background time and
 * launches session and delayed start-up coroutines.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import com.google.gson.JsonObject
import com.google.gson.d
import com.google.gson.e
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.home.MainActivity
import com.tools.web.hi.browser.ui.init.InitActivity
import app.analytics2.AppsFlyerReporter
import app.analytics2.ServerTimeInterceptor
import app.analytics2.AnalyticsReporter
import app.analytics2.SessionResumeJob
import app.analytics2.SessionStartJob
import app.ads.MmkvCache as Prefs
import app.ads.AdManager
import app.ads.AdState
import app.ads.DefaultErrorDomain
import app.ads.DefaultLoaderFactory
import app.ads.InterstitialAdFactory
import app.ads.RewardAdFactory
import app.ads.ExtendedAdInfo
import app.ads.AdFormatBase
import app.ads.lastAdContext
import app.ads2.AdLevel
import app.lifecycle.ForegroundAds as ViewEventPredictor
import app.webview.VideoWebViewClient
import app.util.AppHelpers
import app.work.Conversions
import app.dialog.BaseActivity
import common.AppScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The three fields below are read and written only by these callbacks, so their values depend on
 * the platform calling them in its usual created, started, resumed, paused, stopped order.
 */
class ActivityTracker : Application.ActivityLifecycleCallbacks {
    /**
     * Number of activities between onActivityStarted and onActivityStopped; reaching zero in
     * onActivityStopped is one of the three conditions for going to background.
     */
    var startedActivityCount = 0
    /**
     * True from the first onActivityStarted of a foreground period until the background branch of
     * onActivityStopped clears it, so the foreground block runs once per period, not once per
     * activity.
     */
    var isStarted = false
    /**
     * Starts true, is set false on resume and true on pause, so a stop while another activity is
     * still resumed does not count as going to background.
     */
    var isPaused = true
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        activity.toString()
        // -1 marks a timestamp not yet loaded in this process; the stored KEY_FIRST_START_APP
        // value fills it, and if Prefs has none either this is the first launch, so the current
        // time is saved and analytics are initialized once.
        if (BaseApplication.startTimestamp == -1L) {
            BaseApplication.startTimestamp = Prefs.getLong("KEY_FIRST_START_APP", -1)
            if (BaseApplication.startTimestamp == -1L) {
                BaseApplication.startTimestamp = System.currentTimeMillis()
                Prefs.put(System.currentTimeMillis(), "KEY_FIRST_START_APP")
                AnalyticsReporter.initAnalytics(activity)
            }
        }
        // Every created activity is pushed on the stack and becomes current until a resume, start
        // or destroy replaces it.
        BaseApplication.activityStack.add(activity)
        BaseApplication.currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        activity.toString()
        BaseApplication.activityStack.remove(activity)
        // Only when the destroyed activity was current does current move to the newest remaining
        // stack entry, or null on an empty stack; e.g. stack [A, B], destroying B makes A current.
        if (BaseApplication.currentActivity == activity) {
            BaseApplication.currentActivity =
                if (BaseApplication.activityStack.isEmpty()) null else BaseApplication.activityStack[BaseApplication.activityStack.size - 1]
        }
        AnalyticsReporter.reportOnce(null)
    }

    override fun onActivityPaused(activity: Activity) {
        activity.toString()
        isPaused = true
    }

    override fun onActivityResumed(activity: Activity) {
        activity.toString()
        BaseApplication.currentActivity = activity
        // A pending reset on ForegroundAds is cleared only when a BaseActivity resumes, not when
        // other activities do.
        if (ViewEventPredictor.pendingReset && activity is BaseActivity) {
            ViewEventPredictor.pendingReset = false
        }
        isPaused = false
        // A pending configCallback runs on the next resumed BaseActivity and is then cleared, so
        // it runs at most once per assignment.
        if (activity is BaseActivity) {
            if (BaseApplication.configCallback != null) {
                BaseApplication.configCallback!!.invoke(activity)
            }
            BaseApplication.configCallback = null
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStarted(activity: Activity) {
        activity.toString()
        startedActivityCount++
        val handleForegroundLogic = !isStarted
        isStarted = true
        BaseApplication.Companion.setRunning(true)
        // Only the first start after a background period takes this branch.
        if (handleForegroundLogic) {
            val startCount = Prefs.getInt("KEY_START_APP_COUNT", 0)
            // The counter saturates at 2: stored 0 becomes 1, 1 becomes 2, and 2 stays 2.
            if (startCount < 2) Prefs.put(startCount + 1, "KEY_START_APP_COUNT")
            Prefs.put(System.currentTimeMillis(), "SET_FOREGROUND_TIME")
            val lastTime = Prefs.getLong("KEY_LAST_REPORT_INTERACT_LAUNCH", 0L)
            // 3 * 60 * 60 * 1000 = 10,800,000 ms, three hours; with no stored time the default 0
            // makes the gap huge, so the first foreground queues the event, and the new time is
            // saved before queuing, so a failure below still waits three hours.
            if (System.currentTimeMillis() - lastTime > 3 * 60 * 60 * 1000) {
                Prefs.put(System.currentTimeMillis(), "KEY_LAST_REPORT_INTERACT_LAUNCH")
                val bundle = JsonObject()
                // Exceptions while building or queuing the event are printed and swallowed so the
                // rest of the foreground work still runs.
                try {
                    bundle.e("xvzu", "interact_launch")
                    bundle.d(ServerTimeInterceptor.currentTimeMillis(), "timestamp")
                    AnalyticsReporter.enqueueEvent(bundle, ReportCallbacks.interactLaunch)
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }
            }
            AdManager.inBackground = false
            val timeSinceAdEnd = System.currentTimeMillis() - AdManager.lastAdEndTime
            // A return within 5000 ms of the last ad ending is reported with that ad's context;
            // e.g. ad ended at 10,000 and the app starts at 13,200, giving elapsedMs 3200. After
            // the reset below, lastAdEndTime is 0, the gap is the whole epoch time and nothing is
            // reported.
            if (timeSinceAdEnd < 5000) {
                val ctx = AdManager.lastAdContext
                if (ctx != null) {
                    val adInfo = ExtendedAdInfo()
                    adInfo.adType = ctx.adType
                    adInfo.adFormat = ctx.adFormat
                    adInfo.requestPlacement = ctx.placement
                    adInfo.placement = ctx.placement
                    adInfo.adUnitId = ctx.adUnitId
                    adInfo.adSource = ctx.adSource
                    adInfo.clickFlag = ctx.clickFlag
                    adInfo.elapsedMs = timeSinceAdEnd
                    val bundle = JsonObject()
                    bundle.e("xvzu", "ad_error_click")
                    bundle.d(adInfo.createdAt, "timestamp")
                    bundle.e("hoek", adInfo.source)
                    bundle.d(adInfo.adType, "f6qu")
                    bundle.d(adInfo.adFormat, "snbr")
                    bundle.d(adInfo.placement, "gmn8")
                    bundle.d(adInfo.requestPlacement, "sphi")
                    bundle.e("b1oj", adInfo.adUnitId)
                    bundle.d(adInfo.adSource, "xewz")
                    bundle.d(Conversions.toNumber(adInfo.clickFlag), "efbl")
                    bundle.d(adInfo.elapsedMs, "e427")
                    // The built event is sent only when AdManager has a reporter; otherwise it is
                    // dropped.
                    if (AdManager.reporter != null) AppHelpers.sendEvent(bundle)
                }
            }
            // Clearing the end time keeps a later foreground from reporting the same ad again.
            AdManager.lastAdEndTime = 0L
            // Each of the five loader maps is walked the same way: null or inactive entries are
            // skipped, and every active AdState gets onForeground(true).
            val interstitialEntries: Iterator<*> = DefaultLoaderFactory.instance.loaders.entries.iterator()
            var adState: AdState?
            while (interstitialEntries.hasNext()) {
                adState = (interstitialEntries.next() as Map.Entry<*, *>).value as AdState?
                if (adState != null && adState.active) adState.onForeground(true)
            }
            val entries: Iterator<*> = DefaultErrorDomain.instance.loaders.entries.iterator()
            while (entries.hasNext()) {
                adState = (entries.next() as Map.Entry<*, *>).value as AdState?
                if (adState != null && adState.active) adState.onForeground(true)
            }
            val loaderEntries: Iterator<*> = AdFormatBase.instance.loaders.entries.iterator()
            while (loaderEntries.hasNext()) {
                adState = (loaderEntries.next() as Map.Entry<*, *>).value as AdState?
                if (adState != null && adState.active) adState.onForeground(true)
            }
            val bannerEntries: Iterator<*> = InterstitialAdFactory.instance.loaders.entries.iterator()
            while (bannerEntries.hasNext()) {
                adState = (bannerEntries.next() as Map.Entry<*, *>).value as AdState?
                if (adState != null && adState.active) adState.onForeground(true)
            }
            val rewardEntries: Iterator<*> = RewardAdFactory.instance.loaders.entries.iterator()
            while (rewardEntries.hasNext()) {
                adState = (rewardEntries.next() as Map.Entry<*, *>).value as AdState?
                if (adState != null && adState.active) adState.onForeground(true)
            }
            // The session resume job runs on the IO dispatcher in the app-wide scope, so this
            // callback does not wait for it.
            AppScope.get().launch(Dispatchers.IO) {
                SessionResumeJob().run(this)
            }
            AppsFlyerReporter.report(activity)
            // Both ForegroundAds counters restart at zero for the new foreground period before
            // refresh.
            ViewEventPredictor.pendingCount = 0
            ViewEventPredictor.handledCount = 0
            activity.toString()
            val notInitActivity = activity !is InitActivity
            ViewEventPredictor.refresh()
            // Foreground ads are set to DEFAULT level, prepared and scheduled only when the
            // started activity is not InitActivity and a MainActivity is already in the stack.
            if (notInitActivity && BaseApplication.hasActivity(MainActivity::class.java)) {
                ViewEventPredictor.setLevel(AdLevel.DEFAULT)
                ViewEventPredictor.prepare()
                ViewEventPredictor.schedule()
            }
        }
        // Set on every start, not only the first, so the started activity is current even before
        // it resumes.
        BaseApplication.currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
        activity.toString()
        startedActivityCount--
        if (startedActivityCount == 0 && isStarted && isPaused) {
            val av = BaseApplication.Companion
            // Clearing isStarted here lets the next onActivityStarted run the foreground block
            // again.
            BaseApplication.isInitialized = false
            isStarted = false
            av.setRunning(false)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            Prefs.put(System.currentTimeMillis(), "SET_BACKGROUND_TIME")
            AdManager.inBackground = true
            // Same five loader maps as in onActivityStarted; each active AdState gets
            // onBackground().
            val interstitialEntries: Iterator<*> = DefaultLoaderFactory.instance.loaders.entries.iterator()
            var adState: AdState?
            while (interstitialEntries.hasNext()) {
                adState = (interstitialEntries.next() as Map.Entry<*, *>).value as AdState?
                if (adState != null && adState.active) adState.onBackground()
            }
            val entries: Iterator<*> = DefaultErrorDomain.instance.loaders.entries.iterator()
            while (entries.hasNext()) {
                adState = (entries.next() as Map.Entry<*, *>).value as AdState?
                if (adState != null && adState.active) adState.onBackground()
            }
            val loaderEntries: Iterator<*> = AdFormatBase.instance.loaders.entries.iterator()
            while (loaderEntries.hasNext()) {
                adState = (loaderEntries.next() as Map.Entry<*, *>).value as AdState?
                if (adState != null && adState.active) adState.onBackground()
            }
            val bannerEntries: Iterator<*> = InterstitialAdFactory.instance.loaders.entries.iterator()
            while (bannerEntries.hasNext()) {
                adState = (bannerEntries.next() as Map.Entry<*, *>).value as AdState?
                if (adState != null && adState.active) adState.onBackground()
            }
            val rewardEntries: Iterator<*> = RewardAdFactory.instance.loaders.entries.iterator()
            while (rewardEntries.hasNext()) {
                adState = (rewardEntries.next() as Map.Entry<*, *>).value as AdState?
                if (adState != null && adState.active) adState.onBackground()
            }
            // The session start job goes to the IO dispatcher and DelayedStartup to the scope's
            // own dispatcher; neither blocks this callback.
            AppScope.get().launch(Dispatchers.IO) {
                SessionStartJob().run(this)
            }
            AppScope.get().launch {
                DelayedStartup().run(this)
            }
            // The page count is logged only when positive, then reset so each background period
            // reports only pages counted since the last report.
            if (VideoWebViewClient.pageCount > 0) {
                AnalyticsReporter.logEvent("HB_Tabs_page_count", VideoWebViewClient.pageCount.toString())
                VideoWebViewClient.pageCount = 0
            }
        }
    }

    companion object {
        /** The activity in front (BaseApplication keeps it), or null. */
        @JvmStatic
        fun topActivity(): android.app.Activity? = BaseApplication.currentActivity
    }
}
