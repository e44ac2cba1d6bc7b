/*
 * Receives page events from a WebView and forwards them to a WebViewCallbacks controller, while
 * recording history, page titles and favicons in the background. A title event builds a history
 * record, keeps it in lastRecord and saves it through saveHistory on AppScope. Icon and touch-icon
 * events later update that same record through FavIconSaveJob and TitleUpdateJob. The incognito
 * flag makes the history writes here stop early, though favicons are still stored. Full-screen
 * custom views swap visibility between contentView and customViewContainer, which the owner
 * assigns.
 */
package app.webview

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.content.ContextCompat
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.db.BrowserDB
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import app.analytics2.ServerTimeInterceptor
import app.analytics2.AnalyticsReporter
import common.AppScope
import app.core2.Story as HistoryRecord
import app.history.storage.DownloadManager
import app.state.TabManager

class BrowserChromeClient : WebChromeClient() {
    /**
     * Holds the full-screen view added in onShowCustomView; onHideCustomView hides it and removes
     * its children.
     */
    var customViewContainer: ViewGroup? = null
    var incognito = false
    /**
     * Newest record built from a title, used to drop repeats; the icon jobs may change its url or
     * icon url and save it again.
     */
    var lastRecord: HistoryRecord? = null
    var contentView: ViewGroup? = null
    /**
     * Receives prompts, progress, titles and file choosers; each call is skipped while this is
     * null.
     */
    var uiController: WebViewCallbacks? = null
    /**
     * Shared by FavIconSaveJob runs, so the lookup and insert of an icon record for one host do
     * not interleave.
     */
    val mutex = Mutex()

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        super.onGeolocationPermissionsShowPrompt(origin, callback)
        // The UI controller asks the user, also when the app already holds fine location.
        val permission = "android.permission.ACCESS_FINE_LOCATION"
        // A failed check counts as denied, so the prompt still reaches the controller.
        val checkResult = try {
            ContextCompat.checkSelfPermission(
                BaseApplication.getApplication(),
                permission
            )
        } catch (e: Exception) {
            e.printStackTrace()
            PackageManager.PERMISSION_DENIED
        }
        handleLocationFallback(origin, callback, checkResult)
    }

    private fun handleLocationFallback(
        origin: String?,
        callback: GeolocationPermissions.Callback?,
        checkResult: Int
    ) {
        if (checkResult == PackageManager.PERMISSION_GRANTED) {
            // The app's permission is no consent of the user for this origin.
            uiController?.onGeolocationPrompt(origin, callback)
        } else {
            uiController?.onGeolocationPrompt(origin, callback)
        }
    }

    /**
     * Reverses onShowCustomView: the page is shown again and the container is hidden and emptied
     * before the framework is told.
     */
    override fun onHideCustomView() {
        uiController?.onVisibilityChanged(false)
        contentView?.visibility = View.VISIBLE
        customViewContainer?.visibility = View.GONE
        customViewContainer?.removeAllViews()
        super.onHideCustomView()
    }

    override fun onJsAlert(
        view: WebView,
        url: String,
        message: String?,
        result: JsResult?
    ): Boolean {
        // Alerts from the local asset host carrying the event prefix are analytics messages. They
        // are confirmed at once and true is returned, so no dialog appears. Example:
        // "::js_event:guideDownloadTipShow" logs HB_Tutorial_guide_show, while an unknown event
        // name is confirmed but not logged.
        return if (url.contains("appassets.androidplatform.net") && message != null && message.startsWith(
                "::js_event:"
            )
        ) {
            val eventName = message.substringAfter("::js_event:")
            when (eventName) {
                "guideDownloadTipShow" -> AnalyticsReporter.logEvent("HB_Tutorial_guide_show", null)
                "guideDownloadTipHide" -> AnalyticsReporter.logEvent("HB_Tutorial_guide_off", null)
            }
            result?.confirm()
            true
        } else {
            super.onJsAlert(view, url, message, result)
        }
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        uiController?.onLoadProgress(newProgress)
    }

    /**
     * Saving touches files and the database, so it runs on AppScope. It needs both a bitmap and a
     * page url, and any throwable while starting the job is ignored.
     */
    override fun onReceivedIcon(view: WebView?, bitmap: Bitmap?) {
        try {
            if (bitmap != null && view?.url != null) {
                FavIconSaveJob(
                    view.url,
                    this,
                    bitmap,
                ).let { work ->
                    AppScope.launch { work.run() }
                }
            }
        } catch (th: Throwable) {
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        // The controller only gets titles that do not begin with a scheme and are not "blank"; the
        // tab and pageTitle below take every non-null title.
        if (title != null && !title.startsWith("http://") && !title.startsWith("https://") && title != "blank") {
            uiController?.onTitleReceived(title)
        }

        // postValue lets this reach LiveData observers from any thread.
        if (title != null) {
            TabManager.currentTab?.title = title
            TabManager.pageTitle.postValue(title)
        }

        // Incognito stops here, after the title is shown but before anything is stored.
        if (incognito) {
            return
        }
        val url = view?.url ?: return
        val isTitleEmpty = title.isNullOrEmpty()
        if (!isTitleEmpty) {
            // Keeps the title by page url for the download code; the !! holds because of the empty
            // check above.
            DownloadManager.pageTitles[url] = title!!
        }
        // about:blank gets no record. A missing title becomes a single space, so name[0] below
        // always has a character.
        if (!url.startsWith("about:blank")) {
            val record = HistoryRecord().apply {
                this.name = if (title.isNullOrEmpty()) " " else title
                this.url = url
                this.firstName = this.name[0].toString()
            }

            val lastRecord = this.lastRecord
            // The same page reported again within a second is not saved twice
            if (lastRecord != null && lastRecord.name == record.name && lastRecord.url == record.url) {
                if (record.createTime - lastRecord.createTime < 1000) {
                    // The repeat still replaces lastRecord, so later icon jobs update the newest
                    // record.
                    this.lastRecord = record
                    return
                }
            }
            this.lastRecord = record
            // saveHistory adds its own two-second check against the stored last access.
            AppScope.launch {
                saveHistory(this@BrowserChromeClient, record)
            }
        }
    }

    /**
     * Attaches the touch icon to the last title's record; nothing is done without such a record, a
     * view or an icon url.
     */
    override fun onReceivedTouchIconUrl(view: WebView?, url: String?, precomposed: Boolean) {
        if (incognito) {
            return
        }
        val newRecord = lastRecord ?: return
        view ?: return
        url ?: return
        // Read before launching, because the job runs later on AppScope.
        val pageUrl = view.url
        AppScope.launch {
            TitleUpdateJob(newRecord, pageUrl, url, this@BrowserChromeClient).run()
        }
    }

    /**
     * Hides the page and shows the container; a null view is not added, and onHideCustomView
     * removes the added one again.
     */
    override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
        uiController?.onVisibilityChanged(true)
        contentView?.visibility = View.GONE
        customViewContainer?.visibility = View.VISIBLE

        if (view != null) {
            customViewContainer?.addView(view)
        }
        super.onShowCustomView(view, callback)
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams
    ): Boolean {
        // Returning true tells the WebView a chooser will answer, so the controller must deliver a
        // value to filePathCallback.
        uiController?.onFileChooser(filePathCallback)
        return true
    }

    companion object {
        @JvmStatic
        fun saveHistory(ref: BrowserChromeClient, session: HistoryRecord) {
            if (!Intrinsics.areEqual("about:blank", session.url)) {
                session.createTime = ServerTimeInterceptor.currentTimeMillis()
                val historyDao = BrowserDB.getInstance().historyDao()
                val lastAccess = historyDao.recentByUrl(session.url)
                val currentTime = session.createTime
                // Skip the insert when the same url was stored less than two seconds ago
                if (lastAccess == null || currentTime - lastAccess > 2000L) {
                    historyDao.addAccess(session)
                }
            }
        }
    }
}
