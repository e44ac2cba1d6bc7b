/*
 * Takes links found on the clipboard from a prompt through to a page load. checkClipboardUrl
 * screens the clipboard text. It then shows a confirmation MessageDialog through loadUrl, or, if a
 * dialog is still up, retries through RetryLoadCoroutine; OK on that dialog opens the link in the
 * in-app browser. UrlActionLambda mode 1, given an OkDialog, loads a url into the held WebView and
 * runs awaitLoad, which keeps a progress dialog up around awaitJobCompletion on the IO dispatcher
 * and then tidies up. The current dialog, the loading flags and the static loadError and
 * currentUrl are shared with UrlActionLambda and the coroutines.
 */
package app.webview

import androidx.fragment.app.DialogFragment
import app.ads.AdState
import app.analytics2.AnalyticsReporter
import app.ads.MmkvCache
import app.billing2.UrlUtils
import app.binding.TextBindingAdapters
import app.bookmark.DispatchListener
import app.callbacks.ClipboardHelper
import app.dialog.BaseActivity
import app.dialog.BaseDialogFragment
import app.dialog2.CancelableLoadingDialog
import app.events.ClipboardUrlEvent
import app.launcher.BrowserHelper
import app.webview.DialogCallback as ControllerValueFactory
import app.bookmark.DispatchAware as ListenerDialog
import image.ImageBindingAdapters
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.home.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BrowserController(@JvmField val activity: MainActivity) {

    /**
     * One-shot switch: when true, the next checkClipboardUrl call clears it and returns false
     * without reading the clipboard.
     */
    var suppressClipboardCheck = false
    /**
     * Picks the event awaitLoad logs: "HB_Cancel_load" when true, "HB_Fail_load" otherwise;
     * UrlActionLambda resets it to false before each load.
     */
    @JvmField
    var loadCancelled = false
    @JvmField
    val webClient = WebCallbacks(this)
    val webViewHolder = lazy(ControllerValueFactory(this, 4))
    @JvmField
    val dialogHolder = lazy(ControllerValueFactory(this, 3))
    val progressDialogHolder = lazy(ControllerValueFactory(this, 1))
    @JvmField
    var jobHandle: Job? = null
    val dismissCallback = DispatchListener(this, 16)
    var dialogFragment: DialogFragment? = null
    /**
     * Raised by UrlActionLambda mode 1 when a load starts and cleared by awaitLoad after
     * runLoadingTask returns, so a second url is ignored while one is in flight.
     */
    var loadingInProgress = false

    companion object {
        @JvmField
        val loginUrls = arrayOf(
            "https://www.instagram.com/accounts/login",
            "https://m.facebook.com/login.php"
        )
        @JvmField
        val socialSiteNames = listOf("TikTok", "Twitter")
        /**
         * Static; UrlActionLambda resets it to null before each load, and awaitLoad logs a cancel
         * or fail event if it is still null at the end.
         */
        @JvmField
        var loadError: String? = null
        @JvmField
        var currentUrl: String? = null

        /** awaitLoad of [controller], for the Java callers (the member is internal). */
        @JvmStatic
        suspend fun awaitLoad(controller: BrowserController, url: String) = controller.awaitLoad(url)
    }

    /**
     * Runs after UrlActionLambda has started the WebView load. loadingInProgress is cleared only
     * once runLoadingTask returns, then any open dialog is dismissed; if loadError is still null,
     * the WebView history is cleared and about:blank is loaded before the event is logged.
     */
    internal suspend fun awaitLoad(url: String) {
        runLoadingTask(url)
        loadingInProgress = false
        val label = BrowserHelper.errorLabel(null)
        dismissDialog()
        if (loadError == null) {
            (webViewHolder.value as WebViewHolder).webView?.clearHistory()
            (webViewHolder.value as WebViewHolder).webView?.loadUrl("about:blank")
            val event = if (loadCancelled) "HB_Cancel_load" else "HB_Fail_load"
            AnalyticsReporter.logEvent(event, label)
        }
    }

    suspend fun runLoadingTask(url: String): Boolean {
        // Raised before the progress dialog is shown; if show throws, the flag is lowered again
        // but the wait below still runs.
        AdState.parsing = true
        try {
            (progressDialogHolder.value as CancelableLoadingDialog).show(activity.supportFragmentManager)
        } catch (_: Throwable) {
            AdState.parsing = false
        }
        val startTime = System.currentTimeMillis()
        // awaitJobCompletion runs on the IO dispatcher so the wait does not block the main thread;
        // its result is cast to Boolean and returned.
        val result = withContext(Dispatchers.IO) {
            this@BrowserController.awaitJobCompletion()
        } as Boolean
        val elapsed = System.currentTimeMillis() - startTime
        // Dismissal failures are swallowed so the url is still recorded and ClipboardHelper is
        // still notified.
        try {
            (progressDialogHolder.value as CancelableLoadingDialog).dismissAllowingStateLoss()
        } catch (_: Throwable) {
        }
        MmkvCache.put(url, "last_parse_url")
        ClipboardHelper.onUrlParsed()
        return result
    }

    fun dismissDialog() {
        dialogFragment?.let { dialog ->
            if (!dialog.isDetached) {
                dialog.dismissAllowingStateLoss()
            }
        }
        // The reference is cleared even when the dialog was detached and not dismissed.
        setDialog(null)
    }

    fun checkClipboardUrl(): Boolean {
        val shouldCheck = BaseApplication.topActivity is BaseActivity
        // Written before any early return, so every call sets this flag.
        MmkvCache.putBoolean("KEY_FIRST_CLICK_DOWNLOAD_GUIDE", true)
        if (suppressClipboardCheck) {
            suppressClipboardCheck = false
            return false
        }
        if (!shouldCheck || BaseApplication.clipboardBlocked) return false
        val clip = ClipboardHelper.getClipboardText()
        val text = clip?.toString()
        if (text.isNullOrEmpty()) return false
        // Text equal to the string stored under "app_copy_clipboard" is skipped.
        val lastCopy = MmkvCache.getString("app_copy_clipboard", null)
        if (text == lastCopy) return false
        // A stored start count of 0 or 1 returns false; 2 or more goes on.
        if (MmkvCache.getInt("KEY_START_APP_COUNT", 0) < 2) return false
        val urls = UrlUtils.extractUrls(text)
        urls.toString()
        if (urls.isEmpty()) return false
        val url: String = urls.first()
        dismissDialog()
        // Read before the event is posted; the retry path is taken only if a dialog was showing
        // before the post and is still showing after it.
        val adWasLoading = AdState.dialogShowing
        TextBindingAdapters.eventChannel(ClipboardUrlEvent::class.java.name).post(ClipboardUrlEvent())
        if (adWasLoading && AdState.dialogShowing) {
            ImageBindingAdapters.appScope.launch {
                RetryLoadCoroutine(this@BrowserController, url).run()
            }
        } else {
            loadUrl(url)
        }
        // True once a url was found, even if RetryLoadCoroutine later gives up without loading it.
        return true
    }

    fun loadUrl(url: String) {
        // Set before launching so RetryLoadCoroutine and checkClipboardUrl see a dialog pending;
        // reset only if launch itself throws.
        AdState.dialogShowing = true
        try {
            ImageBindingAdapters.appScope.launch {
                ShowConfirmDialogCoroutine(this@BrowserController, url).run()
            }
        } catch (_: Throwable) {
            AdState.dialogShowing = false
        }
    }

    fun setDialog(dialog: BaseDialogFragment<*, *>?) {
        dialogFragment = dialog
        // Only dialogs that implement ListenerDialog get dismissCallback attached; others are just
        // stored.
        if (dialog is ListenerDialog) {
            dialog.setDispatchListener(dismissCallback)
        }
    }
}
