/*
 * Shows one news article in a WebView. initData reads the news id and page address from saved
 * state or the launching intent, and closes the screen when neither exists. It then sets up the
 * WebView, dark mode and an ad-event observer. initView, which reads the id and address that
 * initData set, wires the click handlers and starts loadContent. Loading waits for connectivity,
 * fetches through NewsDetailVM on the IO dispatcher and loads the built HTML on the main thread,
 * while switchState keeps the loading view, error view and "more" button in step. Back walks the
 * WebView history first, then leaves through an interstitial ad.
 */
package app.news

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.webkit.WebSettings
import androidx.lifecycle.lifecycleScope
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import app.ads.AdManager
import app.analytics2.AnalyticsReporter
import app.analytics3.FirebaseManager
import app.anim.AnimBindings
import xl.CoroutineLauncher as AppUtils
import app.bus.EventBus as AppEventBus
import androidx.lifecycle.ViewModelProvider
import app.dialog.BaseActivity
import app.dispatch2.ChangeDispatcher
import app.events.AdEvent
import app.ads.AdState as FlagManager
import app.init.UrlRedirectWebViewClient
import app.init.WebViewChromeClient
import zoom.TextZoomHelper as AppRuntime
import app.util2.HistoryRecorder as NewsLocalStore
import app.ui.binding.NewsWebBinding
import app.ui.dispatch.ActionHandler
import app.feed.NewsScrollHandler
import app.media3.ActionFactory
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.news.NewsDetailVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import types.AnimationUtils

/**
 * Abstract; as a NewsScrollHandler it receives the WebView's scroll callbacks once initData
 * registers it as the listener.
 */
abstract class BaseNewsDetailActivity : BaseActivity(), NewsScrollHandler {
    /** The "more" button's pop-in animation while it runs (the page's scrolling cancels it). */
    val moreAnimator: AnimatorSet?
        get() = loadingAnimator
    val moreJob: Job?
        get() = pendingJob

    /** Scrolling stopped for a second: the "more" button pops in again. */
    override fun onScrollStopped() {
        // The scroll callback can arrive after destruction, and this guard keeps the animation
        // from touching a torn-down binding.
        if (!isActivityDestroyed()) animateMoreButton()
    }

    /** The "more" button has popped in: its animation is no longer held. */
    fun onMoreButtonShown() {
        loadingAnimator = null
    }

    /** The title bar's more icon (NewsDetailClickHandler kind 1) opens the article's report dialog, made once. */
    val showDeepSeekAssist2 by lazy { ActionFactory.dialogAction.invoke() as InputDialogFragment }

    override val binding: NewsWebBinding
        get() = dataBinding as NewsWebBinding

    /**
     * Reflects connectivity only at the start of loadContent; the offline retry loop does not
     * update it.
     */
    var isOnline = false

    /**
     * The IO load started by fetchDetail; it is cancelled in exitWithAd and in onDestroy.
     */
    private var loadJob: Job? = null

    /**
     * Holds the "more" button's pop-in set from animateMoreButton, not a loading animation; the
     * LOADING state and onDestroy strip its listeners and cancel it.
     */
    private var loadingAnimator: AnimatorSet? = null

    private var pendingJob: Job? = null
    /**
     * Reset to false in initData; while it is false, exitWithAd goes through an interstitial, and
     * once it is true it finishes directly.
     */
    var adShown = false
    /**
     * Page address from saved state or the intent; onBackPressed overwrites it with the WebView's
     * current address, and onSaveInstanceState saves whatever it holds at that moment.
     */
    var url: String? = null

    /**
     * Monotonic start time taken in initData, so wall-clock changes do not affect durations
     * measured from it.
     */
    var startTime = 0L

    /**
     * Passed to the interstitial call in exitWithAd; set from the launching intent and again by
     * onNewIntent.
     */
    var previewMode = false

    val lazyCallback = lazy { FirebaseManager.getPreviewAdEnabled() }
    /**
     * Evaluated on first access in exitWithAd and cached for the activity's life; true selects the
     * preview back slot.
     */
    private val previewAdEnabled = lazy { FirebaseManager.getPreviewAdEnabled() }

    /**
     * Obtained through ViewModelProvider, so the same NewsDetailVM, with its newsId, survives
     * configuration changes.
     */
    override fun createViewModel(): BaseViewModel = ViewModelProvider(this).get(
        NewsDetailVM::class.java
    )

    override fun createBinding() = NewsWebBinding.inflate(
        layoutInflater
    )

    override fun initView() {
        // Same check as initData; with neither an id nor an address it stops the click wiring and
        // the first load.
        if ((viewModel as NewsDetailVM).newsId == -1L && url.isNullOrEmpty()) {
            finish()
            return
        }
        binding.apply {
            // Click kinds: 0 is the back arrow, 1 the title-bar more icon and 2 the floating more
            // button; kind 3 is the refresh link bound in switchState's ERROR branch.
            AppUtils.setClick(ivTitleBack, NewsDetailClickHandler(this@BaseNewsDetailActivity, 0))
            AppUtils.setClick(ivTitleMore, NewsDetailClickHandler(this@BaseNewsDetailActivity, 1))
            AppUtils.setClick(btnMore, NewsDetailClickHandler(this@BaseNewsDetailActivity, 2))
            loadContent()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        FlagManager.init()

        setLightStatusBar(!AppUtils.isDarkMode())
        app.ui.SystemBars.drawBehindStatusBar(
            this, getColor(com.tools.web.hi.browser.R.color.white)
        )
        // Top padding equal to the status bar height keeps the content below the status bar that
        // the window draws behind.
        binding.root.setPadding(0, AppUtils.statusBarHeight(), 0, 0)

        adShown = false
        startTime = SystemClock.elapsedRealtime()

        (viewModel as NewsDetailVM).newsId = savedInstanceState?.getLong(
            SAVE_KEY_ID
        )
            ?: intent?.getLongExtra(
                SAVE_KEY_ID,
                -1
            ) ?: -1
        // As with the id above, a restored Bundle takes priority and the intent is the fallback.
        // For the id, Bundle.getLong returns 0 rather than null for a missing key, so once state
        // is restored the intent's id is never read, while a missing address still falls through
        // to the intent.
        url = savedInstanceState?.getString(SAVE_KEY_URL) ?: intent?.getStringExtra(
                SAVE_KEY_URL
            )

        // Neither an id nor an address means nothing can be shown, so the activity finishes before
        // any WebView setup.
        if ((viewModel as NewsDetailVM).newsId == -1L && url.isNullOrEmpty()) {
            finish()
            return
        }
        // Preview flag from the intent; false when the extra is absent or there is no intent.
        previewMode = intent?.getBooleanExtra(
            "ikladijoiajawasaebkuc",
            false
        ) ?: false
        // Applied before the page loads, and again on each configuration change.
        applyDarkMode()

        // WebView setup
        binding.webView.apply {
            webViewClient = UrlRedirectWebViewClient(1)
            settings.apply {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                defaultTextEncodingName = "UTF-8"
                loadWithOverviewMode = true
                mediaPlaybackRequiresUserGesture = true
                domStorageEnabled = true
                // Compatibility mode lets an HTTPS page load some insecure content, such as
                // images, instead of blocking all of it.
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                setSupportZoom(true)
                allowContentAccess = true
                allowFileAccess = false
                useWideViewPort = true
                displayZoomControls = false
                // Pinch zoom stays on while displayZoomControls hides the on-screen zoom buttons.
                builtInZoomControls = true
                // Percent scale, truncated toward zero: a zoomFactor of 1.5 gives a textZoom of
                // 150.
                textZoom = (AppRuntime.zoomFactor() * 100).toInt()
            }
            webChromeClient = WebViewChromeClient(this@BaseNewsDetailActivity, 1)
        }

        // Ad events, selected by AdEvent's class name, are observed with this activity as owner
        // and handed to ChangeDispatcher kind 13.
        AppEventBus.onlyFor(
            AdEvent::class.java.name
        ).observe(this, ChangeDispatcher(this, 13))

        // Routes the WebView's scroll callbacks, including onScrollStopped, to this activity;
        // onDestroy clears this again.
        binding.webView.onScrollListener = this
    }

    fun loadContent() {
        isOnline = FirebaseManager.isInternetAvailable(this)
        // LOADING hides the more button and cancels its animation before any fetch starts.
        switchState(LoadState.LOADING)

        if (isOnline) {
            fetchDetail()
        } else {
            // When offline, connectivity is polled on the lifecycle scope, which is cancelled
            // together with the activity.
            lifecycleScope.launch {
                var retry = 0
                while (true) {
                    // Post-increment: checks run for retry 0 through 5, so there are six checks,
                    // each failure followed by a 3000 ms wait. After about 18 s offline, the
                    // seventh pass switches to ERROR.
                    if (retry++ > 5) {
                        switchState(LoadState.ERROR)
                        break
                    }
                    if (FirebaseManager.isInternetAvailable(this@BaseNewsDetailActivity)) {
                        fetchDetail()
                        break
                    } else delay(3000)
                }
            }
        }
    }

    fun fetchDetail() {
        (viewModel as NewsDetailVM).newsId?.let {
            // The id is recorded before the network load, whether or not the load succeeds.
            NewsLocalStore.record(
                it
            )
        }

        // Data loads on the IO dispatcher; views are touched only inside
        // withContext(Dispatchers.Main).
        loadJob = lifecycleScope.launch(Dispatchers.IO) {

            val data = (viewModel as NewsDetailVM).loadData(this)
            withContext(Dispatchers.Main) {

                // A null result means there is no article, and the error view with its refresh
                // link replaces the loading view.
                if (data == null) {
                    switchState(LoadState.ERROR)
                    return@withContext
                }

                binding.webView.setBackgroundColor(Color.TRANSPARENT)
                binding.webView.background = null
                val html = buildNewsHtml(
                    data.content, data.title, data.image, data.id.toString()
                )
                // The asset base URL lets relative references in the built HTML resolve to app
                // assets; the last argument, the history URL, is null.
                binding.webView.loadDataWithBaseURL(
                    "file:///android_asset/",
                    html,
                    "text/html",
                    "UTF-8",
                    null
                )
                // SUCCESS starts the more button's pop-in and hides the loading view.
                switchState(LoadState.SUCCESS)
            }
        }
    }

    private fun applyDarkMode() {
        val web = binding.webView
        if (web != null) {
            try {
                // Masking uiMode isolates the night bits, so the test is true only when the system
                // is in night mode.
                if (resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK ==
                    Configuration.UI_MODE_NIGHT_YES
                ) {
                    // Dark mode on
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // API 33 and up use algorithmic darkening; API 29 to 32 use the androidx
                        // force-dark setting when the WebView supports it; below 29 nothing
                        // changes.
                        web.settings.isAlgorithmicDarkeningAllowed = true
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                        WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)
                    ) {
                        WebSettingsCompat.setForceDark(
                            web.settings, WebSettingsCompat.FORCE_DARK_ON
                        )
                        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
                            // Darkens only through the page's own dark theme, when the WebView
                            // supports choosing a strategy.
                            WebSettingsCompat.setForceDarkStrategy(
                                web.settings,
                                WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY
                            )
                        }
                    }
                } else {
                    // Dark mode off
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        web.settings.isAlgorithmicDarkeningAllowed = false
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                        WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)
                    ) {
                        WebSettingsCompat.setForceDark(
                            web.settings, WebSettingsCompat.FORCE_DARK_OFF
                        )
                    }
                }
            } catch (e: Throwable) {
            }
        }
    }

    fun exitWithAd() {
        loadJob?.cancel()
        if (!adShown) {
            // The cached flag picks the slot: the preview back slot when true, the normal back
            // slot otherwise.
            val slot = if (previewAdEnabled.value) {
                "HB_Ad_News_preview_back_insert"
            } else {
                "HB_Ad_News_Back_Insert"
            }
            // showInterAd runs first, as an argument, and its result goes to
            // AnimBindings.showAdThen together with NewsExitAction kind 19, which also receives
            // the slot name.
            AnimBindings.showAdThen(this@BaseNewsDetailActivity,
                AdManager.showInterAd(
                    this@BaseNewsDetailActivity, slot, null, true, previewMode
                ),
                false,
                NewsExitAction(19, this, slot))
        } else {
            finish()
        }
    }

    private fun animateMoreButton() {
        binding.btnMore.apply {
            visibility = View.VISIBLE
            // Both axes grow from 0 to 1 over 300 ms together, so the button pops in from its
            // centre, the default pivot.
            val sx = ObjectAnimator.ofFloat(binding.btnMore, "scaleX", 0f, 1f).setDuration(300)
            val sy = ObjectAnimator.ofFloat(binding.btnMore, "scaleY", 0f, 1f).setDuration(300)
            // Stored so that a later LOADING state or onDestroy can cancel it; the listener is
            // handed this activity.
            loadingAnimator = AnimatorSet().apply {
                playTogether(sx, sy)
                addListener(MoreButtonAnimListener(this@BaseNewsDetailActivity))
                start()
            }
        }
    }

    private fun switchState(state: LoadState) {
        when (state) {
            LoadState.LOADING -> {
                AnalyticsReporter.reportOnce("HB_News_view_loading", null)

                binding.btnMore.setVisibility(View.GONE)
                try {
                    // Listeners are removed before cancel because cancel still calls
                    // onAnimationCancel and onAnimationEnd on any that remain.
                    loadingAnimator?.apply {
                        removeAllListeners()
                        cancel()
                    }
                } catch (e: Throwable) {
                }
                pendingJob?.cancel()

                binding.clLoading.setVisibility(View.VISIBLE)
                // The lottie animation plays only while clLoading is visible; the SUCCESS and
                // ERROR states stop it.
                AnimationUtils.playLottie(binding.lottieLoading)
                binding.llNewsNoNetwork.setVisibility(View.GONE)
            }

            LoadState.SUCCESS -> {
                AnalyticsReporter.reportOnce("HB_News_view_detail", null)
                binding.llNewsNoNetwork.setVisibility(View.GONE)
                animateMoreButton()
                binding.clLoading.setVisibility(View.GONE)
                AnimationUtils.stopLottie(binding.lottieLoading)
            }

            LoadState.ERROR -> {
                // The refresh link's handler is bound each time the error view appears.
                AppUtils.setClick(binding.header.tvRefresh, NewsDetailClickHandler(this, 3))
                binding.llNewsNoNetwork.setVisibility(View.VISIBLE)
                binding.clLoading.setVisibility(View.GONE)
                AnimationUtils.stopLottie(binding.lottieLoading)
            }

            LoadState.EXIT -> finish()

            else -> {}
        }
    }

    override fun onBackPressed() {
        val currentUrl = binding.webView.getUrl()

        // History is walked only while the WebView has an address and somewhere to go back to;
        // otherwise back leaves through exitWithAd.
        if (!currentUrl.isNullOrEmpty() && binding.webView.canGoBack()) {
            // When the current address differs from url, url takes the current address and the
            // WebView goes back one page; when it already equals url, the activity leaves instead.
            if (binding.webView.getUrl() != url) {
                url = binding.webView.getUrl()
                binding.webView.goBack()
            } else {
                exitWithAd()
            }
        } else {
            exitWithAd()
        }
    }

    /**
     * The article's source page (NewsDetailLoader) is ready once its address is known and the entry
     * interstitial had its time: the interstitial shows and the page loads (LoadDetailCoroutine).
     */
    fun onNewsReady() {
        LoadDetailCoroutine(this).run()
    }

    /** The news has no saved row and the page no address: there is nothing to show, the page closes. */
    fun onNewsMissing() {
        finish()
    }

    /** DETAIL: the source page is in the WebView, the loading view gives way to it. */
    fun setMode(mode: PageMode) {
        when (mode) {
            PageMode.DETAIL -> switchState(LoadState.SUCCESS)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyDarkMode()
    }

    override fun onDestroy() {
        // The load is cancelled before the WebView is torn down.
        loadJob?.cancel()
        try {
            binding.webView.apply {
                // Dropping the listener first stops scroll callbacks from reaching the activity
                // during teardown.
                onScrollListener = null
                stopLoading()
                clearHistory()
                clearCache(true)
                removeAllViews()
                // destroy comes last, after loading stops, history and cache are cleared and child
                // views are removed.
                destroy()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            loadingAnimator?.apply {
                removeAllListeners()
                cancel()
            }
        } catch (e: Throwable) {
        }
        pendingJob?.cancel()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only the preview flag follows a new intent; the id, the address and the loaded page stay
        // as they are.
        previewMode = intent.getBooleanExtra(
            "ikladijoiajawasaebkuc",
            false
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        (viewModel as NewsDetailVM).newsId?.let { outState.putLong(SAVE_KEY_ID, it) }
        // Id and address are saved under the same keys that initData reads back, which are also
        // the intent extra keys.
        url?.let { outState.putString(SAVE_KEY_URL, it) }
    }

    companion object {
        /**
         * These keys double as intent extra names; BaseNewsListActivity passes its extras under
         * the same literals.
         */
        private const val SAVE_KEY_ID = "ikladijoiajawebkuc"
        private const val SAVE_KEY_URL = "ikladijoiajawaebkuc"

        @JvmField
        val defaultMode = 0
    }
}
