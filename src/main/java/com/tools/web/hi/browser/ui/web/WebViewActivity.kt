/*
 * Hosts the browser screen for the active tab of TabManager, putting that tab's WebView and chrome
 * client into this layout and acting as the tab's UI controller through the WebViewCallbacks
 * overrides. Pages arrive through the intent, onNewIntent or restoreState, and every load goes
 * through loadUrl, which normalizes the address before resolveTitle updates the view model's
 * search text and find query. Events from the shared EventBus, ad screens and download requests
 * are routed to observers and lambdas that get this activity, so they rely on its public fields
 * such as pendingItems and currentUrl. Leaving the screen saves a tab thumbnail and state, then
 * shows the back ad.
 */
package com.tools.web.hi.browser.ui.web

import app.ads.AdManager
import app.ads.AdState
import app.analytics2.AnalyticsReporter
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.FrameLayout
import app.anim.AnimBindings
import app.dialog.BaseActivity
import app.common.bind.ActionAdapter
import app.media3.ActionFactory
import app.bus.EventBus
import com.tools.web.hi.browser.R
import common.AppScope
import app.billing2.DebouncedClickListener
import app.ads.MmkvCache
import app.billing2.UrlUtils
import app.billing2.ViewHeightListener
import app.ui.binding.WebFragmentBinding
import app.dialogs.DownloadDialog
import app.history.storage.DownloadManager
import app.events.ResourceFoundEvent
import app.events.IconUpdatedEvent
import app.events.AdShownEvent
import app.events.AdShowFailedEvent
import app.events.AdClosedEvent
import app.events.AdLoadFailedEvent
import app.events.DownloadRequestEvent
import app.events.ToolsActionEvent
import app.events.SnifferEvent
import app.events.ProbeEvent
import java.util.regex.Pattern
import keyboard.KeyboardUtils
import kotlin.math.max
import kotlinx.coroutines.launch
import app.bookmark.DispatchListener as LayoutCallback
import observers.ObserverAdapter
import app.events.ViewEventPredictor
import android.widget.PopupWindow as PagePopup
import app.state.TabEntry
import app.state.TabManager
import app.tasks.CallbackRunnable
import app.billing2.AppUtils
import kotlin.jvm.internal.Ref.LongRef as TimeHolder
import androidx.lifecycle.ViewModelProvider
import app.web.DelayedLoadLambda
import app.web.OpenWebLambda
import app.web.SaveStateCoroutine
import app.web.WebActionLambda
import app.web.WebMenuAction
import app.web.WebViewEventObserver
import app.download2.startBatchDownload
import app.webview.WebViewCallbacks

/**
 * currentUrl is set from the intent in initData and onNewIntent, cleared by loadUrl, and decides
 * in restoreState whether a URL load or a state restore happens.
 */
class WebViewActivity : BaseActivity(), WebViewCallbacks {

    override val viewModel: WebVM get() = baseViewModel as WebVM
    private val binding2: WebFragmentBinding get() = binding as WebFragmentBinding
    var pagePopup: PagePopup? = null
    var currentUrl: String? = null
    var downloadDialog: DownloadDialog? = null
    var pageTitle: String = ""
    var pageText: String = ""
    var isLoaded: Boolean = false
    var pendingUrl: String? = null
    /**
     * Bound to the main looper; resolveTitle and onDestroy remove hideTitleRunnable from it.
     */
    val handler = Handler(Looper.getMainLooper())

    /** The page address the title was last shown for. */
    var lastUrl: String? = null

    /** The "looking for videos" notice, while shown. */
    @JvmField
    var snifferDialog: android.app.Dialog? = null

    /** True while a video plays full screen. */
    @get:JvmName("getIsFullScreenProp") var isFullScreen = false

    /** The download (address and file name) kept when its interstitial failed to load. */
    @JvmField
    var pendingDownloadUrl: String? = null
    @JvmField
    var pendingDownloadName: String? = null

    /** The wait dialog shown while an ad is loading, if any. */
    var loadingDialog: androidx.fragment.app.DialogFragment? = null

    /** Set while the download interstitial shows; the chosen media wait in pendingItems. */
    var waitingForAd = false
    var pendingItems: List<app.history.storage.MediaEntry>? = null
    var pendingSource: app.webview.ProbeSource? = null

    /** Downloads the chosen media found on the page. */
    fun startDownload(items: List<app.history.storage.MediaEntry>?, source: app.webview.ProbeSource?) {
        // A null list does nothing; otherwise pendingItems is cleared so the list is not
        // downloaded a second time, and the batch runs in the application scope, outliving this
        // activity.
        val list = items ?: return
        pendingItems = null
        pendingSource = source
        AppUtils.applicationScope.launch {
            app.download2.DownloadHelper.startBatchDownload(list)
        }
    }
    /**
     * Held from onFileChooser until onActivityResult answers it, then cleared.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    override fun createViewModel(): WebVM {
        return ViewModelProvider(this).get(WebVM::class.java)
    }

    override fun createBinding(): WebFragmentBinding {
        return WebFragmentBinding.inflate(layoutInflater)
    }

    override fun initView() {
    }

    /**
     * The order matters: the active tab gets the layout's WebView before TabManager.applyForceDark
     * runs on it, and observers are bound to this lifecycle, so they stop when the activity is
     * destroyed.
     */
    override fun initData(bundle: Bundle?) {
        AnalyticsReporter.reportOnce("HB_Brow_pg_enter", null)
        setLightStatusBar(!AppUtils.isDarkTheme())
        app.ui.SystemBars.drawBehindStatusBar(this, getColor(R.color.title_bar_background))

        val b = binding2
        val statusBarHeight = AppUtils.getStatusBarHeight()
        // Pushes the top bar below the status bar, since initData draws the screen behind it.
        b.topBar.setPadding(0, statusBarHeight, 0, 0)

        AdState.preload()

        currentUrl = intent.getStringExtra("dfsgiweht")
        val activeTab = TabManager.activeTab
        TabManager.activeTab?.setUiController(this)
        // The tab's previous WebView is destroyed before being replaced, and its chrome client is
        // given the content view and the full-screen container used by onVisibilityChanged.
        activeTab?.let { tab ->
            // 移除旧 WebView
            tab.webView?.destroy()
            tab.webView = binding2.webview
            val chrome = tab.chromeClient.value
            chrome.contentView = binding2.srlWebView
            chrome.customViewContainer = binding2.flFullScreen
        }
        TabManager.applyForceDark()

        viewModel.bridge.apply {
            adapter1 = ActionAdapter(ActionFactory.reloadPageAction, 1)
            adapter2 = ActionAdapter(WebMenuAction(this@WebViewActivity, 0), 1)
            adapter3 = ActionAdapter(WebMenuAction(this@WebViewActivity, 1), 1)
            adapter4 = ActionAdapter(WebMenuAction(this@WebViewActivity, 2), 1)
            adapter5 = ActionAdapter(WebMenuAction(this@WebViewActivity, 3), 1)
        }


        // Each event type gets its own WebViewEventObserver, told apart by the index 0 to 9.
        EventBus.get(ResourceFoundEvent::class.java.name).observe(this, WebViewEventObserver(this, 0))
        EventBus.get(IconUpdatedEvent::class.java.name).observe(this, WebViewEventObserver(this, 1))
        EventBus.get(AdShownEvent::class.java.name).observe(this, WebViewEventObserver(this, 2))
        EventBus.get(AdShowFailedEvent::class.java.name).observe(this, WebViewEventObserver(this, 3))
        EventBus.get(AdClosedEvent::class.java.name).observe(this, WebViewEventObserver(this, 4))
        EventBus.get(AdLoadFailedEvent::class.java.name).observe(this, WebViewEventObserver(this, 5))
        EventBus.get(DownloadRequestEvent::class.java.name).observe(this, WebViewEventObserver(this, 6))
        EventBus.get(ToolsActionEvent::class.java.name).observe(this, WebViewEventObserver(this, 7))
        EventBus.get(SnifferEvent::class.java.name).observe(this, WebViewEventObserver(this, 8))
        EventBus.get(ProbeEvent::class.java.name).observe(this, WebViewEventObserver(this, 9))

        setupKeyboardDismiss()

        viewModel.scrollY.observe(this, ObserverAdapter(16, WebActionLambda(this, 0)))
        // Clicks within 1500 ms of the last handled one are ignored by the debounced listener.
        b.llDownload.setOnClickListener(
            DebouncedClickListener(TimeHolder(), 1500L, WebActionLambda(this, 2))
        )

        // Runs DelayedLoadLambda in the coroutine scope EventBus.scopeOf returns for this
        // activity.
        EventBus.scopeOf(this).launch(block = DelayedLoadLambda(this))
    }

    // Watches the content root's layout changes to track the soft keyboard
    private fun setupKeyboardDismiss() {
        val window: Window = this.window
        // Clearing FLAG_LAYOUT_NO_LIMITS lets the content root resize with the window, so its
        // layout changes follow the keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        val rootView = window.findViewById<FrameLayout>(android.R.id.content)
        // The starting keyboard height is passed as a one-element array, a holder whose element
        // can be changed in place.
        val initialHeight = intArrayOf(
            KeyboardUtils.getKeyboardHeight(window)
        )

        val listener = ViewHeightListener(window, initialHeight, LayoutCallback(this, 15))

        rootView.viewTreeObserver.addOnGlobalLayoutListener(listener)
        // Stored under tag -8 so onDestroy can find and remove the same listener.
        rootView.setTag(-8, listener)
    }

    /**
     * Draws the visible part of the active WebView into a bitmap 360 pixels wide, keeping the
     * aspect ratio, stores it on the current tab and saves it in the application scope.
     */
    fun captureThumbnail() {
        val tabs = if (TabManager.privateMode.value as Boolean) TabManager.privateTabs else TabManager.tabs
        // The current tab of the list in use gets the snapshot. Returning here keeps the lookup
        // below in range.
        if (tabs.size <= TabManager.currentIndex) return
        val wv = TabManager.activeTab?.webView
        var bmp: Bitmap? = null
        if (wv != null) {
            try {
                val w = binding2.srlWebView.width
                val h = binding2.srlWebView.height
                if (w > 0 && h > 0) {
                    val tw = 360
                    // For a 1080×1920 view, th = 1920 * 360 / 1080 = 640 and scale = 360 / 1080 ≈
                    // 0.333.
                    val th = h * tw / w
                    bmp = Bitmap.createBitmap(tw, th, Bitmap.Config.RGB_565)
                    val canvas = Canvas(bmp)
                    canvas.save()
                    val scale = tw.toFloat() / w.toFloat()
                    val matrix = Matrix().apply {
                        // The translation comes before the scale, so it is in view pixels: it
                        // shifts the page up by its scroll position and down by the status bar
                        // height, and then the whole result is reduced to thumbnail size.
                        postTranslate(0f, -wv.scrollY.toFloat() + AppUtils.getStatusBarHeight())
                        postScale(scale, scale)
                    }
                    canvas.setMatrix(matrix)
                    wv.draw(canvas)
                    canvas.restore()
                }
            } catch (e: Throwable) {
            }
        }
        // The tab list is picked again from privateMode; the size check at the top guards this
        // index.
        val tab = (if (TabManager.privateMode.value as Boolean) TabManager.privateTabs else TabManager.tabs)[TabManager.currentIndex]
        tab.setThumbnail(bmp)
        AppScope.applicationScope.launch {
            SaveStateCoroutine(kotlin.jvm.internal.Ref.ObjectRef<Any?>().also { it.element = bmp }, kotlin.jvm.internal.Ref.ObjectRef<TabEntry>().also { it.element = tab }).run()
        }
    }

    /**
     * currentUrl is cleared first, so a later restoreState does not load this address again.
     */
    fun loadUrl(url: String) {
        currentUrl = null

        if (url.isBlank()) return

        try {
            val finalUrl = if (UrlUtils.isValidWebUrl(url) && !url.startsWith("http")) {
                if (url.isNotEmpty()
                    && Pattern.matches(
                        "((2[0-4]\\d|25[0-5]|[01]?\\d\\d?)\\.){3}(2[0-4]\\d|25[0-5]|[01]?\\d\\d?)",
                        url
                    )
                ) {
                    "http://$url"
                } else {
                    "https://$url"
                }
            } else url

            // Without an active WebView nothing loads; stopLoading ends any page still in progress
            // before the new load.
            val wv = TabManager.activeTab?.webView ?: return
            wv.stopLoading()

            // The two blank placeholders skip title resolution and are still passed to the
            // WebView.
            if (finalUrl != "about:blank" && finalUrl != "search:blank") {
                resolveTitle(finalUrl)
            }
            wv.loadUrl(finalUrl)
        } catch (e: Throwable) {
        }
    }

    /**
     * When a saved WebView state exists and init is set, the WebView is rebuilt and restored. If
     * no currentUrl is pending, the saved BUNDLE_URL is then restored instead of loaded. With no
     * state and no URL, the screen finishes with result 100. In every other case currentUrl is
     * loaded.
     */
    fun restoreState(bundle: Bundle?, init: Boolean) {
        val state = bundle?.getBundle("STATE.cache")

        if (state != null) {
            if (init) {
                try {
                    binding2.srlWebView.removeAllViews()
                    TabManager.activeTab?.webView?.destroy()
                    TabManager.activeTab?.webView = WebView(this)
                    TabManager.activeTab?.let { tab ->
                        tab.setupWebView()
                        tab.attachToContainer(binding2.srlWebView)
                        tab.webView?.restoreState(state)
                    }
                    TabManager.applyForceDark()
                } catch (e: Throwable) {
                }
            }
            if (currentUrl.isNullOrEmpty()) {
                currentUrl = bundle?.getString("BUNDLE_URL")
                // This restore also runs after the rebuild above when init is true, so the state
                // is applied twice in that case.
                TabManager.activeTab?.webView?.restoreState(state)
                resolveTitle(currentUrl)
                return
            }
        } else if (currentUrl.isNullOrEmpty()) {
            setResult(100)
            finish()
            return
        }

        loadUrl(currentUrl!!)
    }

    private fun showBackAd() {
        // Loaded with the placement "HB_Ad_web_Back"; WebActionLambda(this, 3) is passed to
        // AnimBindings.showAd together with the ad view.
        val adView = AdManager.loadAd(this, "HB_Ad_web_Back", null, true, false)
        AnimBindings.showAd(this, adView, false, WebActionLambda(this, 3))
    }

    fun showDownloadDialog(downloadUrl: String?, fileName: String?) {
        // Nothing is shown while the activity is destroyed or an ad is on screen, and the dialog
        // itself waits until the activity is resumed.
        if (this.isActivityDestroyed) return
        if (AdState.isAdShowing()) return

        runWhenResumed {
            // One download dialog at a time; it shows the file's address.
            if (!DownloadDialog.isShowing) {
                val dialog = DownloadDialog()
                dialog.message = downloadUrl
                downloadDialog = dialog
                dialog.showSafely(supportFragmentManager)
            }
        }
    }



    /**
     * Resets the page state (makes the WebView visible, empties both download lists, turns off
     * find), puts the URL in the search text, then looks up a title for the host.
     */
    private fun resolveTitle(url: String?) {
        if (this.isActivityDestroyed) return
        TabManager.activeTab?.webView?.setVisibility(View.VISIBLE)
        DownloadManager.pendingDownloads.clear()
        DownloadManager.completedDownloads.clear()
        if (!this.isActivityDestroyed) viewModel.findActive.setValue(false)
        if (url == null) return


        viewModel.searchText.setValue(url)

        var title: String? = null
        try {
            synchronized(DownloadManager.lock) {
                val documentTitle = UrlUtils.getHost(url)
                for (pattern in DownloadManager.patternTitles.keys) {
                    // A key matches at the start of the host or right after non-alphanumeric
                    // characters, case-insensitively. With key "video", host "m.video.net" matches
                    // through ".video". The end is not anchored, so "m.videos.net" also matches.
                    val regexPattern = "(^${Regex.escape(pattern)})|([^a-zA-Z0-9]+${Regex.escape(pattern)})"
                    val compiledPattern = Pattern.compile(regexPattern, Pattern.CASE_INSENSITIVE)
                    val matcher = compiledPattern.matcher(documentTitle)

                    if (matcher.find()) {
                        // The first matching key wins, and its mapped title is used, or the key
                        // itself when the mapped value is null. Iteration order is the key set's
                        // order.
                        title = DownloadManager.patternTitles[pattern] ?: pattern
                        break
                    }
                }
            }
        } catch (ex: Throwable) {
            // Any exception during the lookup leaves no title, so findQuery becomes empty.
            title = null
        }
        title = title ?: ""
        if (title.isNotEmpty()) {
            // A queued hideTitleRunnable is dropped before the new title is set.
            handler.removeCallbacks(hideTitleRunnable)
            viewModel.findQuery.setValue(title)
        } else {
            viewModel.findQuery.setValue("")
        }
    }

    val hideTitleRunnable = CallbackRunnable(this, 7)

    override fun onClose() {}

    override fun onDownloadStart(url: String?, contentLength: Long) {
        // A null URL throws here. Only http or https addresses with a port UrlUtils accepts, or
        // data: and file: addresses, go on; every other scheme is ignored.
        val downloadUrl = url!!
        if (!downloadUrl.startsWith("http:") && !downloadUrl.startsWith("https:")) {
            if (!downloadUrl.startsWith("data:") && !downloadUrl.startsWith("file:")) return
        } else if (!UrlUtils.hasValidPort(downloadUrl)) {
            return
        }

        val runnable = OpenWebLambda(this, downloadUrl, contentLength)

        // The download runs through OpenWebLambda only after storage permission is granted; a
        // refusal shows the toast from showStorageDenied.
        ViewEventPredictor.requestStoragePermission(
            activity = this,
            onDenied = { showStorageDenied() },
            onGranted = { granted -> runnable.invoke(granted) }
        )
    }

    /** Told when storage access was refused: the download needs it to save the file. */
    fun showStorageDenied() {
        android.widget.Toast.makeText(
            this,
            getString(com.tools.web.hi.browser.R.string.request_permission_description, getString(com.tools.web.hi.browser.R.string.storage_permission_function)),
            android.widget.Toast.LENGTH_SHORT
        ).show()
    }

    override fun onUserAgentSet(
        path: String,
        title: String,
        url: String
    ) {
    }

    override fun onPageFinished() {
    }

    override fun onPageStarted(url: String) {
        if (url != "about:blank") {
            resolveTitle(url)
        }
        // Posted rather than set, so this is safe to call off the main thread; a missing WebView
        // gives false.
        viewModel.pageLoading.postValue(TabManager.activeTab?.webView?.canGoForward() ?: false)
    }

    /**
     * State 0 enters edit mode, focuses the address field and opens the keyboard; state 1 leaves
     * edit mode; state 2 stores find results.
     */
    override fun onProgressChanged(state: Int, value: Int, count: Int) {
        when (state) {
            0 -> {
                viewModel.editing.setValue(true)
                binding2.edtSwbContent.requestFocus()
                KeyboardUtils.focusAndShowKeyboard(this, binding2.edtSwbContent)
            }
            1 -> {
                viewModel.editing.setValue(false)
            }
            2 -> {
                // Negative values are clamped, so a report of -1 matches shows 0.
                viewModel.findIndex.setValue(max(value, 0))
                viewModel.findCount.setValue(max(count, 0))
            }
        }
    }

    fun isFinishingOrDestroyed(): Boolean = isActivityDestroyed()

    /** Whether the page is still loading (its progress is below 100). */
    fun isLoading(): Boolean = (viewModel.progress.value ?: 100) < 100

    /**
     * Full-screen video forces landscape and hides the status bar; leaving it goes back to
     * portrait and shows the status bar again.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        isFullScreen = visible
        requestedOrientation = (if (visible) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        if (visible) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    override fun onTitleReceived(title: String) {
        viewModel.searchText.setValue(title)
    }

    override fun onLoadProgress(value: Int) {
        viewModel.progress.setValue(value)
    }

    override fun onGeolocationPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        if (this.isActivityDestroyed || origin == null) return
        // An origin saved under "WebKitSave:<origin>" as true (a permanent denial, stored by
        // PermissionCallback) gets no prompt and is refused directly.
        if (!MmkvCache.getBoolean("WebKitSave:$origin", false)) {
            // The page asks for the location: allowed (and remembered by the WebView) or refused.
            android.app.AlertDialog.Builder(this)
                .setTitle(com.tools.web.hi.browser.R.string.weather_tip_location_title)
                .setMessage(origin)
                .setPositiveButton(com.tools.web.hi.browser.R.string.ok) { _, _ -> callback?.invoke(origin, true, true) }
                .setNegativeButton(com.tools.web.hi.browser.R.string.cancel) { _, _ -> callback?.invoke(origin, false, false) }
                .show()
        } else {
            callback?.invoke(origin, false, false)
        }
    }

    /**
     * Offers any openable file type through a system chooser; the answer arrives in
     * onActivityResult under FILE_CHOOSER_RESULT_CODE.
     */
    override fun onFileChooser(filePathCallback: ValueCallback<Array<Uri>>) {
        this.filePathCallback = filePathCallback
        val intent = Intent(Intent.ACTION_CHOOSER)
        val fileSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
        fileSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
        fileSelectionIntent.type = "*/*"
        intent.putExtra(Intent.EXTRA_INTENT, fileSelectionIntent)
        intent.putExtra(Intent.EXTRA_TITLE, "File Chooser")
        startActivityForResult(intent, FILE_CHOOSER_RESULT_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            FILE_CHOOSER_RESULT_CODE -> {
                var result: Array<Uri>? = null
                // Only the single URI in dataString is returned; a cancel, missing data or a parse
                // failure gives null. The callback is still answered, because the WebView expects
                // every file request to get a reply.
                if (resultCode == RESULT_OK && data != null) {
                    try {
                        val dataString = data.dataString
                        if (dataString != null) {
                            result = arrayOf(Uri.parse(dataString))
                        }
                    } catch (e: Exception) {
                        result = null
                    }
                }
                filePathCallback?.onReceiveValue(result)
                filePathCallback = null
            }

            // For request codes 1923 and 2435, any result other than cancelled is passed on and
            // the screen closes.
            1923 -> if (resultCode != RESULT_CANCELED) {
                setResult(resultCode)
                finish()
            }

            2435 -> if (resultCode != RESULT_CANCELED) {
                setResult(resultCode)
                finish()
            }
        }
    }

    /**
     * Goes back in history when possible. Otherwise it saves a thumbnail and the tab state, then
     * leaves through the back ad. Without an active tab the ad is shown without setting a result,
     * and any exception falls back to the default back handling.
     */
    override fun onBackPressed() {
        AnalyticsReporter.reportOnce("HB_Brow_btn_back", null)
        viewModel.editing.setValue(false)
        try {
            val activeTab = TabManager.activeTab
            if (activeTab != null) {
                val wv = activeTab.webView
                if (wv != null) {
                    // A page whose URL is about:blank does not go back, even when it has history.
                    if (wv.canGoBack() && wv.url != "about:blank") wv.goBack()
                    else {
                        captureThumbnail()
                        TabManager.saveCurrentState()
                        setResult(100)
                        showBackAd()
                    }
                    return
                }
                setResult(100)
            }
            showBackAd()
        } catch (e: Throwable) {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        TabManager.applyForceDark()
    }

    override fun onDestroy() {
        // The tab's WebView is destroyed and cleared before super.onDestroy, so the tab no longer
        // holds a WebView tied to this activity.
        TabManager.activeTab?.let {
            it.webView?.destroy()
            it.webView = null
        }

        super.onDestroy()

        val window: Window = this.window
        val rootView = window.findViewById<FrameLayout>(android.R.id.content)
        // Removes the listener that setupKeyboardDismiss stored under tag -8.
        val listener = rootView.getTag(-8) as? ViewTreeObserver.OnGlobalLayoutListener
        listener?.let {
            rootView.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }

        handler.removeCallbacks(hideTitleRunnable)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        currentUrl = intent.getStringExtra("dfsgiweht")

        // An index other than -1 restores that saved tab; otherwise the new URL is loaded in the
        // current WebView.
        val extraIndex = intent.getIntExtra("dzt4hiqt", -1)
        if (extraIndex != -1) {
            restoreState(TabManager.getStateBundle(extraIndex), true)
        } else {
            currentUrl?.let { url ->
                loadUrl(url)
                // A new tab is added unless the current tab shows about:blank, which takes the page.
                if (TabManager.currentTab?.url != "about:blank") {
                    TabManager.addTabDefault(url, 4)
                } else TabManager.currentTab?.url = url
            }
        }
    }

    override fun onStop() {
        super.onStop()
        val window: Window = this.window
        val view = window.currentFocus
        val methodManager: InputMethodManager = window.context.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager

        // Without a focused view, the method manager's general active state is checked; with one,
        // that view's state is checked.
        if (if (view == null) methodManager.isActive else methodManager.isActive(view)) {
            KeyboardUtils.hideSoftKeyboard(window)
        }
    }

    /**
     * about:blank closes the screen with result 100, but the check below still runs. When no title
     * was found and matchTotal is 0, a "not found" analytics event is reported for any other URL.
     */
    override fun onConsoleMessage(url: String) {
        if (url == "about:blank") {
            setResult(100)
            finish()
        }

        if ((viewModel.findQuery.value as CharSequence).length == 0 && (viewModel.matchTotal.value as Number).toInt() == 0) {
            if (url != "about:blank") {
                AnalyticsReporter.reportOnce("HB_Browser_download_Not_found", null)
            }
        }
    }

    companion object {
        /**
         * Request code that onActivityResult matches to answer filePathCallback.
         */
        private const val FILE_CHOOSER_RESULT_CODE = 1252

        /** The flags the download hint's target click is made with (none). */
        const val DEFAULT_FLAG = 0

        /**
         * Opens the browser screen on url ("dfsgiweht"); index ("dzt4hiqt") is the saved tab to
         * restore, -1 for none.
         */
        @JvmStatic
        fun start(context: Context, url: String?, index: Int) {
            val intent = Intent(context, WebViewActivity::class.java)
            if (url != null) intent.putExtra("dfsgiweht", url)
            intent.putExtra("dzt4hiqt", index)
            // An application or service context has no task to start into, so it needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Same as start; openUrl below is also the same.
         */
        @JvmStatic
        fun open(context: Context, url: String?, index: Int) = start(context, url, index)

        @JvmStatic
        fun openUrl(context: Context, url: String?, index: Int) = start(context, url, index)
    }
}
