package com.tools.web.hi.browser.ui.init

import app.ads2.AdLevel
import app.ads.AdManager
import ad.AdType
import app.ads2.ConsentManager
import app.analytics3.AnalyticsManager
import types.AnimationUtils
import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.preference.PreferenceManager
import android.view.View
import android.view.WindowInsets
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.enableEdgeToEdge
import androidx.core.animation.doOnEnd
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.dialog.BaseActivity
import app.billing.PayDialogHelper
import app.bus.EventBus
import com.facebook.FacebookSdk
import com.facebook.applinks.AppLinkData
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.pay.SplashMaxActivity
import app.billing2.AppUtils
import common.BrowserLauncher
import app.billing2.MimeOverrides
import app.ads.MmkvCache
import app.billing2.UrlUtils
import common.AppScope
import app.ui.binding.InitBinding
import event.InitEvent
import initflow.InitAdCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import notify.NotificationTracker
import app.events.ViewEventPredictor
import app.analytics2.AnalyticsReporter
import scene.SceneRecorder
import util.ThemeUtils
import androidx.lifecycle.ViewModelProvider as ViewModelFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Splash screen. It plays a staggered entrance, handles consent and, where needed, the
 * notification permission, and fills a progress bar while ads load. It then either shows an open,
 * interstitial or native ad or moves on to the main screen. The boolean fields below are the state
 * shared by the animation end, the consent callbacks and onResume, so the order in which they are
 * set and reset decides where the user ends up.
 */
class InitActivity : BaseActivity() {

    /**
     * Set only when a system notification-permission dialog was just requested; onResume reads it
     * once and clears it.
     */
    var permissionNoticePending = false

    /**
     * Set by handleViewIntent when the app was already running, and never reset here; later view
     * intents then open the URL directly and close this screen.
     */
    var launchedWhileRunning = false

    /**
     * Holds the result of the last open-ad attempt. Progress-end navigation needs it false, while
     * onResume navigates only when it is true, i.e. on return from a shown ad.
     */
    var openAdShown = false

    /**
     * Makes handleStartup run at most once per entrance; playEntranceAnimation and the onResume
     * restart put it back to false.
     */
    var startupHandled = false

    var progressValue = 0

    /**
     * The slow 11-second fill from loadAdAndProgress; startProgressAnimation and the onResume
     * restart release it before anything else drives the bar.
     */
    var progressAnimator: ObjectAnimator? = null

    /**
     * Coroutine that waits for ads and then calls startProgressAnimation; cancelled by that call,
     * by the onResume restart and by onCleanup.
     */
    @JvmField
    var loadJob: Job? = null

    /**
     * Marks that the next onResume should replay the whole entrance. It is set when startup ran
     * while the app was not running, or when a new intent carried a deep link.
     */
    var resumedFromBackground = false

    /**
     * Lazy, so the consent object is built on first use; onCleanup touches it too and will create
     * it if consent was never requested.
     */
    val consentManager: ConsentManager by lazy { ConsentManager(this) }

    /**
     * tryShowOpenAd refuses to show anything until this is true; set by onConsentResult, or
     * directly when the stored GDPR-dialog flag is on.
     */
    var consentReady = false

    /**
     * Set when an open-ad attempt arrives before consent; onConsentResult then retries it on the
     * next resume.
     */
    var pendingOpenAd = false

    /**
     * getAndSet makes the consent-string monitoring in initView start once per instance.
     */
    val consentStarted = AtomicBoolean(false)

    /**
     * True while the notification-permission dialog is up; onResume then asks for consent instead
     * of navigating.
     */
    var consentPending = false

    /**
     * While true, back press shows a loading toast instead of leaving; set when an ad wait starts,
     * cleared by each entrance.
     */
    var loadingInProgress = false

    /**
     * What this screen queued to run on its next resume (BaseActivity.pendingActions, e.g. the
     * open-ad try); a full restart drops it before the entrance plays again.
     */
    val history: MutableList<() -> Unit>?
        get() = pendingActions

    /**
     * Returned by isFullScreen, so BaseActivity treats this screen as full screen.
     */
    val fullScreen = true

    /**
     * Non-null assertion: reading this before BaseActivity has set dataBinding throws.
     */
    override val binding: InitBinding
        get() = dataBinding!! as InitBinding

    private val initViewModel: InitViewModel
        get() = viewModel as InitViewModel

    /**
     * Obtains the view model through this activity's ViewModelProvider, so it is the same
     * InitViewModel instance across configuration changes.
     */
    override fun createViewModel(): BaseViewModel =
        ViewModelFactory(this).get(InitViewModel::class.java) as InitViewModel

    override fun isFullScreen(): Boolean = fullScreen

    override fun createBinding(): ViewDataBinding = InitBinding.inflate(layoutInflater)

    /**
     * The entrance starts first; consent monitoring is set up only on the first call for this
     * instance.
     */
    override fun initView() {
        playEntranceAnimation()
        if (!consentStarted.getAndSet(true)) {
            // When the stored GDPR flag is on, consent counts as ready at once and no
            // consent-string listener is registered.
            val showGdpr = MmkvCache.getBoolean("SHOW_GDPR_DIALOG", false)
            MmkvCache.getBoolean("TEST_JUST_SHOW_GDPR", false)
            if (showGdpr) {
                consentReady = true
                consentPending = false
            } else {
                // Any failure in reading preferences or registering the listener is swallowed,
                // leaving consentReady false until requestConsent or onConsentResult sets it.
                try {
                    val prefs = PreferenceManager.getDefaultSharedPreferences(this@InitActivity)
                    monitorConsentString(prefs, "IABTCF_TCString")
                } catch (e: Throwable) {
                }
            }
        }

        // Any post to the InitEvent channel closes this screen, observed for as long as this
        // screen's lifecycle is active.
        EventBus.get(InitEvent::class.java.name).observe<Any?>(this) { finish() }
    }

    /**
     * Watches one key of the default preferences. It calls onConsentResult(true) at once if a
     * non-empty string is already stored, and again after every later write to that key, so the
     * result can arrive more than once.
     */
    private fun monitorConsentString(prefs: SharedPreferences, consentKey: String) {
        val checkConsent = {
            if (!prefs.getString(consentKey, null).isNullOrEmpty()) {
                onConsentResult(true)
            }
        }
        checkConsent()
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
            if (changedKey == consentKey) {
                checkConsent()
            }
        }

        // The lifecycle observer below captures this listener, which keeps it referenced until
        // onDestroy unregisters it.
        prefs.registerOnSharedPreferenceChangeListener(listener)

        lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    flow { emit(prefs.getString(consentKey, null)) }
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    prefs.unregisterOnSharedPreferenceChangeListener(listener)
                }
            }
        )
    }

    /**
     * Blocks leaving while loadAdAndProgress waits for ads; the flag is cleared again only by
     * playEntranceAnimation.
     */
    override fun onBackPressed() {
        if (loadingInProgress) {
            AppUtils.showToast(R.string.init_progress_loading, this@InitActivity)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Ad preloads start before super.onCreate so their requests run while the layout is still
     * being built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AdManager.preloadOpenAd()
        AdManager.preloadInsertAd(AdLevel.PRELOAD)
        lifecycleScope.launch { AdManager.preloadBanner() }

        // Cancels whatever load task AdManager kept from an earlier screen, both here and again in
        // initData.
        AdManager.lastLoadTask?.cancel()

        super.onCreate(savedInstanceState)

        // Read from the stored "agree_pp" flag; when it was never set, view-intent handling is
        // skipped and startup goes through the normal path.
        val privacyNotAgreed = !MmkvCache.getBoolean("agree_pp", false)

        // handleViewIntent returns true only after it opened the URL and finished this screen, so
        // no further setup is needed.
        if (!privacyNotAgreed && handleViewIntent(intent)) {
            return
        }

        initData(savedInstanceState)
        initView()

        enableEdgeToEdge()
        // Edge-to-edge is turned on, then the root view is padded by the system-bar insets so its
        // content stays clear of the bars.
        val rootView = findViewById<View>(2131362539)
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // initData and initView already ran above, so the view model only gets this flag after the
        // entrance animation has started.
        initViewModel.setStartupHandled(privacyNotAgreed)

        initViewModel.setLaunchIntent(intent)
        initViewModel.checkDeepLink(intent)
        initViewModel.checkShareIntent(intent)
        initViewModel.trackPushClick(intent)

        // For a notification deep link, the notification is removed when a positive id came with
        // it, and the click is tracked. Missing type or source extras count as 0.
        if (initViewModel.hasDeepLink()) {
            val notifyId = intent.getIntExtra("KEY_NOTIFY_ID", 0)
            if (notifyId > 0) {
                NotificationManagerCompat.from(this).cancel(notifyId)
            }
            val type = intent.getIntExtra("KEY_NOTIFY_TYPE", 0)
            val from = intent.getIntExtra("KEY_NOTIFY_FROM", 0)
            NotificationTracker.trackClick(type, from)
        }
    }

    /**
     * Hides status and navigation bars, using the insets controller on API 30 and newer and the
     * deprecated immersive flags before that.
     */
    override fun initData(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.let { controller ->
                controller.hide(WindowInsets.Type.navigationBars())
                controller.hide(WindowInsets.Type.statusBars())
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }

        // Records the open-ad scene only for non-VIP users who still have ad quota today.
        if (!PayDialogHelper.isVip()) {
            if (AdManager.canShowAdToday()) {
                SceneRecorder.record(AnalyticsReporter.sceneTracker.scenes, "HB_Ad_open")
            }
        }

        // Clears any leftover interstitial-showing state before this screen can show its own ad.
        AdManager.isInsertShowing = false

        AdManager.lastLoadTask?.cancel()

        // Close any InitFirstActivity still on the stack
        val activityClasses = setOf<Class<*>>(InitFirstActivity::class.java)
        // Finishes and removes every InitFirstActivity in the shared activity list while holding
        // its lock, so other code that locks the same list cannot change it mid-iteration. Null
        // entries are skipped, and subclasses do not match because the class is compared exactly.
        val activities = BaseApplication.activities
        synchronized(activities) {
            val iterator = activities.iterator()
            while (iterator.hasNext()) {
                val activity = iterator.next() ?: continue
                if (activityClasses.contains(activity.javaClass)) {
                    activity.finish()
                    iterator.remove()
                }
            }
        }

        AnalyticsReporter.reportWithFlag(1, "HB_Start_page_show_first")
        AnalyticsReporter.reportEvent("HB_Open_pg_show", null)

        app.ui.SystemBars.drawBehindStatusBar(this@InitActivity, ContextCompat.getColor(this@InitActivity, R.color.color_fd730a))
        setLightStatusBar(!ThemeUtils.isDarkMode())

        // A pending URL means a view intent is being served, so the deferred app link, deep-link
        // preference handling and open-ad preload below are all skipped.
        val pendingUrl = initViewModel.getPendingUrl()
        if (!pendingUrl.isNullOrEmpty()) {
            return
        }

        // The deferred app link is fetched only when the Facebook SDK is initialized and the
        // stored flag is off; the empty callback discards the result.
        if (FacebookSdk.isInitialized()) {
            if (!MmkvCache.getBoolean("ilhudfgzvvaefr", false)) {
                AppLinkData.fetchDeferredAppLinkData(applicationContext) { }
            }
        }

        AnalyticsManager.deepLinkPrefs?.getString("deeplink", "")

        // Drops any earlier preference listener and its preferences before handleDeepLink and
        // registerPrefsListener set up new ones. A failure is reported with its stack trace and
        // does not stop startup.
        try {
            val prefsListener = AnalyticsManager.prefsListener
            if (prefsListener != null) {
                AnalyticsManager.deepLinkPrefs?.unregisterOnSharedPreferenceChangeListener(prefsListener)
            }
            AnalyticsManager.prefsListener = null
            AnalyticsManager.deepLinkPrefs = null
        } catch (tr: Throwable) {
            AnalyticsReporter.reportEventWithArg(
                "HB_OnSharedPreferenceChangeListener",
                "unregisterOnSharedPreferenceChangeListener1 error=${tr.stackTraceToString()}"
            )
        }

        AnalyticsManager.handleDeepLink(this@InitActivity)
        AnalyticsManager.registerPrefsListener()
        AnalyticsManager.syncSession()

        // initData runs inside onCreate before onCreate's own intent checks, so these checks run
        // first and are repeated there.
        initViewModel.checkDeepLink(intent)
        initViewModel.checkShareIntent(intent)

        if (!initViewModel.hasDeepLink()) {
            SystemClock.elapsedRealtime()
            TimeUnit.SECONDS.toMillis(30L)
        }

        // When no FCM init is needed the open ad is preloaded again, on the app-wide scope, so the
        // load is not tied to this screen's lifecycle.
        if (!initViewModel.needsFcmInit()) {
            AppUtils.appScope.launch {
                AdManager.preloadOpenAd()
            }
        }
    }

    /**
     * Resets the bar and the loading flags, places every view transparent and shifted, then
     * animates them in. Only the bar's animation end, on a live screen, moves on to handleStartup.
     */
    fun playEntranceAnimation() {
        initViewModel.needsFcmInit()

        // Resetting startupHandled here lets a replayed entrance run startup again.
        loadingInProgress = false
        startupHandled = false

        lifecycleScope.launch { binding.pbWelcome.progress = 0 }

        // Logo and title start 50 px above their place and slide down, while message and bar start
        // 50 px below and slide up.
        binding.logoImage.setAlpha(0f)
        binding.titleText.setAlpha(0f)
        binding.messageText.setAlpha(0f)
        binding.pbWelcome.setAlpha(0f)

        binding.logoImage.setTranslationY(-50f)
        binding.titleText.setTranslationY(-50f)
        binding.messageText.setTranslationY(50f)
        binding.pbWelcome.setTranslationY(50f)

        // Staggered entrance: logo 100–800 ms, title 500–1200 ms, message 1100–1600 ms, bar
        // 1500–2200 ms. Startup begins when the bar finishes, unless the screen is closing or gone.
        binding.logoImage.animate()
            .setStartDelay(100)
            .setDuration(700)
            .alpha(1f)
            .translationY(0f)
            .start()

        binding.titleText.animate()
            .setStartDelay(500)
            .setDuration(700)
            .alpha(1f)
            .translationY(0f)
            .start()

        binding.messageText.animate()
            .setStartDelay(1100)
            .setDuration(500)
            .alpha(1f)
            .translationY(0f)
            .start()

        binding.pbWelcome.animate()
            .setStartDelay(1500)
            .setDuration(700)
            .alpha(1f)
            .translationY(0f)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Startup is skipped on a destroyed screen, so an animation that ends after
                    // teardown cannot reach the view model.
                    if (!isActivityDestroyed()) handleStartup()
                }
            })
            .start()
    }

    /**
     * On the FCM-init path the notification permission is handled first. If the system dialog was
     * requested, consent waits for onResume; otherwise consent is asked at once, and ad loading
     * starts either way. On the other path consent is asked, and loading starts only while the app
     * is running; if not, the next onResume replays the entrance.
     */
    private fun handleStartup() {
        if (!startupHandled) {
            startupHandled = true

            if (initViewModel.needsFcmInit()) {
                val needsPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val activity = BaseApplication.currentActivity
                    // The request targets whichever activity is current, which need not be this
                    // one. A null activity or an already granted permission skips the dialog.
                    if (activity != null && ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
                        try {
                            // A failing request is treated as no dialog shown, so consent is
                            // requested right away instead.
                            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 8437)
                            true
                        } catch (e: Throwable) {
                            false
                        }
                    } else {
                        false
                    }
                } else {
                    // Versions without the runtime permission get a check notification instead
                    val application = BaseApplication.application
                    // Below API 33 no dialog exists, so an auto-cancelling notification is posted
                    // and a delayed coroutine is started. This branch always reports no permission
                    // request.
                    val notification = NotificationCompat.Builder(application, "CHANNEL_DOWNLOAD")
                        .setContentText(null)
                        .setSmallIcon(R.mipmap.ic_notification)
                        .setAutoCancel(true)
                        .setContentTitle("Permission Check")
                        .build()
                    NotificationManagerCompat.from(application).notify(903, notification)
                    AppScope.get().launch {
                        app.billing2.DelayedStartCoroutine().invoke(this)
                    }
                    false
                }

                if (needsPermission) {
                    AnalyticsReporter.reportEventWithArg("HB_Perm_notice_show", "system")
                    consentPending = true
                    permissionNoticePending = true
                } else {
                    requestConsent()
                }
            } else {
                requestConsent()
                // Returns before loadAdAndProgress; resumedFromBackground makes the next onResume
                // restart the entrance and run startup again.
                if (!BaseApplication.isRunning()) {
                    resumedFromBackground = true
                    return
                }
            }
            loadAdAndProgress()
        }
    }

    /**
     * Final step of the bar. It starts from several paths: ads already loaded, ad wait over, or
     * slow fill ended. Each start releases the slow animator, cancels the wait job, tries the open
     * ad and fills the rest of the bar in 500 ms.
     */
    fun startProgressAnimation() {
        AdManager.preloadInsertAd(AdLevel.DEFAULT)
        AdManager.preloadBanner()

        val currentAnimator = progressAnimator
        if (currentAnimator != null) {
            AnimationUtils.release(currentAnimator)
        }

        loadJob?.cancel()

        // The view model's progress jumps to 100 at once while the visible bar is still animating
        // toward its max.
        initViewModel.setProgress(100)

        // tryShowOpenAd does not suspend, so this job normally completes soon after dispatch; the
        // bar's end reads its state.
        val showAdJob = lifecycleScope.launch { tryShowOpenAd() }

        // Runs from the bar's current value to its max in 500 ms, e.g. from 60 of 100 it covers
        // the last 40 in half a second.
        val anim = ObjectAnimator.ofInt(binding.pbWelcome, "progress", binding.pbWelcome.progress, binding.pbWelcome.max)
        anim.duration = 500L
        AnimationUtils.bindLifecycle(anim, lifecycle)
        // Navigates only if the ad attempt finished and showed nothing. When an ad is shown,
        // moving on is left to onResume on return.
        anim.doOnEnd {
            if (!showAdJob.isActive && !openAdShown) {
                initViewModel.navigateToMain(this@InitActivity)
            }
        }
        anim.start()
    }

    /**
     * Starts the ad wait unless every ad is already cached. The bar creeps to 100 over 11 seconds
     * while AdManager.awaitAdLoaded runs, and whichever finishes first, the fill or the wait, goes
     * on to startProgressAnimation.
     */
    fun loadAdAndProgress() {
        initViewModel.hasDeepLink()

        if (AdManager.isAllLoaded()) {
            startProgressAnimation()
            return
        }

        loadingInProgress = true

        val previousAnimator = progressAnimator
        if (previousAnimator != null) {
            AnimationUtils.release(previousAnimator)
        }
        loadJob?.cancel()

        // Launched on this screen's lifecycle scope, so leaving the screen cancels the wait.
        val waitJob = lifecycleScope.launch { AdManager.awaitAdLoaded() }

        // The 11000 ms fill with ease-in-out is the longest the wait can last; each frame's value
        // is mirrored into the view model.
        val animator = ObjectAnimator.ofInt(binding.pbWelcome, "progress", 100)
        animator.duration = 11000L
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener { initViewModel.setProgress(it.animatedValue as Int) }
        // At the end of the fill the wait is cancelled and the final fill starts, even if ads are
        // still loading.
        animator.doOnEnd {
            waitJob.cancel()
            startProgressAnimation()
        }
        AnimationUtils.bindLifecycle(animator, lifecycle)
        progressAnimator = animator
        animator.start()

        // With the stored TEST_JUST_OPEN flag on, the wait is not awaited and the final fill
        // starts at once.
        val testJustOpen = MmkvCache.getBoolean("TEST_JUST_OPEN", false)

        progressValue = 0

        // Kept in loadJob so startProgressAnimation, onResume and onCleanup can cancel it.
        loadJob = lifecycleScope.launch {
            if (!testJustOpen) {
                waitJob.join()
            }
            startProgressAnimation()
        }
    }

    /**
     * Serves a view intent only when this package can handle it. Returns true only after opening
     * the URL and finishing, which happens when the app was already running; otherwise it goes to
     * the main screen with the URL pending and returns false.
     */
    fun handleViewIntent(intent: Intent?): Boolean {
        // View intents whose MIME type is one of the override values are left to normal startup.
        if (intent != null && intent.action == Intent.ACTION_VIEW
            && !MimeOverrides.overrideMimeTypes.values.contains(intent.type)
        ) {
            // Checks that one of the resolving activities belongs to this package; if none does,
            // the intent is ignored.
            val resolveInfoList = packageManager.queryIntentActivities(intent, 0)
            if (resolveInfoList.none { it.activityInfo.packageName == packageName }) {
                return false
            }

            if (BaseApplication.isRunning()) {
                launchedWhileRunning = true
            }

            // The normalized URL is stored first, because both navigation paths and later startup
            // checks read it from the view model.
            initViewModel.setPendingUrl(UrlUtils.normalize(intent.data?.toString()))

            if (!initViewModel.getPendingUrl().isNullOrEmpty()) {
                if (launchedWhileRunning) {
                    BrowserLauncher.openUrl(this, initViewModel.getPendingUrl()!!, true)
                    finish()
                    return true
                }
                // Navigation starts but false is returned, so onCreate still runs the rest of its
                // setup.
                initViewModel.navigateToMain(this)
            }
        }
        return false
    }

    /**
     * Marks consent ready when the stored GDPR flag is on. Otherwise it asks the consent manager,
     * with InitAdCallback handling the later result. If ads may already be requested, or anything
     * throws, consent counts as ready without starting a load.
     */
    fun requestConsent() {
        try {
            val showGdpr = MmkvCache.getBoolean("SHOW_GDPR_DIALOG", false)
            val testJustShowGdpr = MmkvCache.getBoolean("TEST_JUST_SHOW_GDPR", false)
            if (showGdpr) {
                consentReady = true
                consentPending = false
                return
            }

            // The test device id from storage is passed only when TEST_JUST_SHOW_GDPR is set.
            val testDeviceId = MmkvCache.getString("TEST_GDPR_ID", "TEST-DEVICE-HASHED-ID")
            consentManager.requestConsent(
                if (!testJustShowGdpr) "" else testDeviceId,
                true,
                InitAdCallback(this@InitActivity)
            )

            // A null consent info counts as "cannot request ads", so readiness then depends on the
            // callback.
            val consentInfo = consentManager.consentInfo
            if (consentInfo?.canRequestAds() ?: false) {
                onConsentResult(false)
            }
        } catch (e: Throwable) {
            // Any failure still marks consent ready, so startup is never held by a consent error.
            onConsentResult(false)
        }
    }

    /**
     * Ignored once the screen is finishing or destroyed. Otherwise it marks consent ready, then
     * either retries a deferred open ad or starts loading.
     */
    fun onConsentResult(loadAds: Boolean) {
        if (!isDestroyed && !isFinishing) {
            consentReady = true
            consentPending = false

            // The retry runs only after the screen is resumed, through BaseActivity's
            // pending-action queue.
            if (pendingOpenAd) {
                runWhenResumed { tryShowOpenAd() }
            } else if (initViewModel.needsFcmInit() && loadAds) {
                loadAdAndProgress()
            }
        }
    }

    /**
     * A new intent clears the old pending URL and runs the same checks as onCreate. A deep link
     * also makes the next onResume replay the entrance; the view intent is handled last.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        initViewModel.setPendingUrl(null)
        initViewModel.setLaunchIntent(intent)
        initViewModel.trackPushClick(intent)
        initViewModel.checkDeepLink(intent)
        initViewModel.checkShareIntent(intent)

        if (initViewModel.hasDeepLink()) {
            val notifyId = intent.getIntExtra("KEY_NOTIFY_ID", 0)
            if (notifyId > 0) {
                NotificationManagerCompat.from(this@InitActivity).cancel(notifyId)
            }
            val type = intent.getIntExtra("KEY_NOTIFY_TYPE", 0)
            val from = intent.getIntExtra("KEY_NOTIFY_FROM", 0)
            NotificationTracker.trackClick(type, from)

            resumedFromBackground = true
        }

        handleViewIntent(intent)
    }

    /**
     * Clears the screen's own notifications and reports a granted permission. It then either
     * replays the entrance, asks for consent again, or moves on to the main screen after a shown
     * ad. Any exception restarts this screen with its current intent and a fade.
     */
    override fun onResume() {
        try {
            super.onResume()

            // Removes the fixed-id notifications on every resume.
            val notificationManager = NotificationManagerCompat.from(this@InitActivity)
            notificationManager.cancel(906)
            notificationManager.cancel(902)
            notificationManager.cancel(907)
            notificationManager.cancel(904)
            notificationManager.cancel(905)

            // Consumed once after the system dialog; the grant is reported and passed to the view
            // model on the app-wide scope.
            if (permissionNoticePending) {
                permissionNoticePending = false
                if (ViewEventPredictor.checkNotificationPermission(true)) {
                    AnalyticsReporter.reportEventWithArg("HB_Perm_notice_enable", "system")
                    AppUtils.appScope.launch {
                        initViewModel.onNotificationPermissionGranted()
                    }
                }
            }

            // While a view URL is pending, navigation is left to handleViewIntent.
            if (!initViewModel.getPendingUrl().isNullOrEmpty()) {
                return
            }

            if (!initViewModel.needsFcmInit()) {
                // Full restart: the clock is reset, queued actions are dropped, the wait and slow
                // fill are stopped and the bar is reset to 0. Ads are preloaded again and the
                // entrance replays, which runs startup anew.
                if (resumedFromBackground) {
                    initViewModel.setStartTime(SystemClock.elapsedRealtime())
                    openAdShown = false
                    history?.clear()
                    binding.pbWelcome.setVisibility(View.GONE)
                    loadJob?.cancel()
                    val anim = progressAnimator
                    if (anim != null) {
                        AnimationUtils.release(anim)
                    }
                    progressAnimator = null
                    binding.pbWelcome.setProgress(0)
                    binding.pbWelcome.setVisibility(View.VISIBLE)
                    AdManager.preloadOpenAd()
                    AdManager.preloadInsertAd(AdLevel.PRELOAD)
                    lifecycleScope.launch { AdManager.preloadBanner() }
                    startupHandled = false
                    playEntranceAnimation()
                    resumedFromBackground = false
                    return
                }
                // Without a shown ad there is nothing to return from, so the running progress flow
                // decides the next step.
                if (!openAdShown) {
                    return
                }
            } else {
                // The permission dialog has closed, so consent is requested now; navigation waits
                // for the following resume.
                if (consentPending) {
                    requestConsent()
                    return
                }
                if (!openAdShown) {
                    return
                }
            }
            initViewModel.navigateToMain(this)
        } catch (e: Throwable) {
            // The intent is read before finish so the restarted screen gets the same launch data.
            val currentIntent = intent
            finish()
            startActivity(currentIntent)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    /**
     * Stops the ad wait and marks the consent manager destroyed so late consent work can tell the
     * screen is gone.
     */
    override fun onCleanup() {
        loadJob?.cancel()
        consentManager.destroyed = true
    }

    /**
     * Runs before creation: the layout extends under the bars, the status bar is transparent and
     * the day/night mode is applied. Two version-specific window fixes follow, each with failures
     * ignored.
     */
    override fun onPreCreate() {
        val window = window
        val flags = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        window.decorView.systemUiVisibility = flags
        window.statusBarColor = Color.TRANSPARENT
        val appDelegate = delegate
        if (appDelegate != null) {
            // appcompat keeps the base-context flag and its config step private; applyDayNight()
            // is the public form of that step.
            appDelegate.applyDayNight()
        }

        // Android 8.0 rejects a fixed orientation on a translucent activity, so the private
        // ActivityInfo's orientation is set to -1 (unspecified) through reflection.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucent()) {
            try {
                val activityInfoField = Activity::class.java.getDeclaredField("mActivityInfo")
                activityInfoField.setAccessible(true)
                val activityInfo = activityInfoField.get(this) as ActivityInfo
                activityInfo.screenOrientation = -1
                activityInfoField.setAccessible(false)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        // On API 28 and newer, content may extend into the short-edge display cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                val params = getWindow().attributes
                params.layoutInDisplayCutoutMode = android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                getWindow().attributes = params
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Returns true when an ad or the native splash was started. It runs only while no ad has been
     * shown and isPrivacyAgreed() is false; before consent it only marks the attempt as pending.
     * Each non-showing branch calls the callback's onFinish so the flow can continue.
     */
    private fun tryShowOpenAd(): Boolean {
        initViewModel.isPrivacyAgreed()

        var adShown = false

        if (!openAdShown && !initViewModel.isPrivacyAgreed()) {
            // Returns false with pendingOpenAd set; onConsentResult retries after consent.
            if (!consentReady) {
                pendingOpenAd = true
            } else {
                initViewModel.needsFcmInit()

                val callback = InitAdCallback(this)

                // Gates in order: VIP, the SDK check, app in the foreground, today's ad quota.
                // Each failing gate finishes without an ad and, except VIP, reports which gate
                // stopped it.
                try {
                    if (PayDialogHelper.isVip()) {
                        callback.onFinish()
                    } else if (!com.bumptech.glide.d_2.e()) {
                        AdManager.initAds(applicationContext, "showOpenAd")
                        callback.onFinish()
                        AnalyticsReporter.reportEvent("HB_opensdknoinit", null)
                    } else if (!BaseApplication.isRunning()) {
                        callback.onFinish()
                        AnalyticsReporter.reportEvent("HB_opennoforegroud", null)
                    } else if (!AdManager.canShowAdToday()) {
                        callback.onFinish()
                        AnalyticsReporter.reportEvent("HB_openjqr", null)
                    } else {
                        // The scene id is set before reading the caches, and the native preload
                        // and the fallback preload below use it.
                        AdManager.openAdSceneId = "HB_Ad_open"

                        val openResult = AdManager.getOpenLoader().getCached()
                        val interResult = AdManager.getInterLoader().getCached()
                        val nativeResult = AdManager.getNativeLoader().getCached()

                        val hasOpenLoaded = openResult != null
                        val hasInterLoaded = interResult != null
                        val hasNativeLoaded = nativeResult != null

                        // Any one cached ad is enough to show something; which one follows the
                        // revenue rule below.
                        val canShowLoaded = hasOpenLoaded || hasInterLoaded || hasNativeLoaded

                        AnalyticsReporter.reportEventWithArg(
                            "HB_Ad_open_shouldshow",
                            "sceneId=${AdManager.openAdSceneId},isLoadOpenAd=$hasOpenLoaded,isLoadInsertAd=$hasInterLoaded,isLoadNativeAd=$hasNativeLoaded,isNet=${AdManager.isNetworkConnected()}"
                        )

                        if (canShowLoaded) {
                            // Native is used only when neither open nor interstitial is cached.
                            // Otherwise the higher revenue wins, and a tie goes to open if it is
                            // loaded: 0.02 vs 0.05 gives interstitial, 0.03 vs 0.03 gives open.
                            var adToShow = if (!hasOpenLoaded && !hasInterLoaded) {
                                AdType.NATIVE
                            } else {
                                val openPriority = if (hasOpenLoaded && openResult != null) openResult.revenue else 0.0
                                val interPriority = if (hasInterLoaded && interResult != null) interResult.revenue else 0.0

                                if (openPriority > interPriority || !(interPriority > openPriority) && hasOpenLoaded) {
                                    AdType.DEFAULT
                                } else {
                                    AdType.INTERSTITIAL
                                }
                            }

                            // The stored flag forces the native splash whatever the revenue
                            // comparison picked.
                            if (MmkvCache.getBoolean("THRTHRTdsfgHsfRTYHSfDGF", false)) {
                                adToShow = AdType.NATIVE
                            }

                            adToShow.toString()

                            // The branch is chosen by ordinal, so the declaration order of AdType
                            // decides which show call runs.
                            adShown = when (adToShow.ordinal) {
                                0 -> AdManager.showOpenAd(this, callback)
                                1 -> AdManager.showInterstitialAd(this, callback)
                                // The native path opens SplashMaxActivity with its flags set,
                                // finishes the callback later on the app scope, and always counts
                                // as shown.
                                2 -> {
                                    AdManager.getNativeLoader().preload(AdManager.openAdSceneId)
                                    AnalyticsReporter.reportEvent("HB_opennass", null)
                                    SplashMaxActivity.splashAdShown = true
                                    SplashMaxActivity.splashAdLoaded = false
                                    startActivity(Intent(this, SplashMaxActivity::class.java))
                                    AppScope.get().launch { callback.onFinish() }
                                    true
                                }
                                else -> throw NoWhenBranchMatchedException()
                            }
                        } else {
                            // Nothing cached: the flow goes on without an ad and the open ad is
                            // requested again for next time.
                            callback.onFinish()
                            AdManager.preloadOpenAd()
                            AdManager.getOpenLoader().preload(AdManager.openAdSceneId)
                            AnalyticsReporter.reportEvent("HB_opennoisLoad", null)
                        }
                    }
                } catch (e: Throwable) {
                }

                // An exception in the block above leaves adShown as it was, so a failed attempt
                // counts as not shown.
                openAdShown = adShown
            }
        }
        return adShown
    }

    /**
     * Static entry points that let code outside this class drive the splash through its private
     * steps.
     */
    companion object {
        /** The splash's steps, for the tasks that drive it from outside (InitAction, delayed coroutines). */
        @JvmStatic
        fun tryShowOpenAd(activity: InitActivity): Boolean = activity.tryShowOpenAd()

        /**
         * Goes through the same startupHandled guard, so a call after startup already ran does
         * nothing.
         */
        @JvmStatic
        fun handleStartup(activity: InitActivity) = activity.handleStartup()

        @JvmStatic
        fun getBinding(activity: InitActivity): InitBinding = activity.binding
    }
}
