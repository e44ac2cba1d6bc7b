/*
 * Implements WebViewCallbacks for a BrowserController, ignoring every event except page starts.
 * onPageStarted stores the registrable domain of the new URL in the shared
 * BrowserController.currentUrl. When SizeChooser excludes the URL, it then invokes a
 * DialogCallback for the owner with argument 2.
 */
package app.webview

import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import app.billing2.UrlUtils
import app.size.SizeChooser

class WebCallbacks(val owner: BrowserController) : WebViewCallbacks {

    override fun onUserAgentSet(path: String, title: String, url: String) = Unit

    override fun onDownloadStart(url: String, sizeBytes: Long) = Unit

    override fun onLoadProgress(value: Int) = Unit

    override fun onTitleReceived(title: String) = Unit

    override fun onVisibilityChanged(canChange: Boolean) = Unit

    override fun onGeolocationPrompt(url: String?, callback: GeolocationPermissions.Callback?) = Unit

    override fun onClose() = Unit

    override fun onPageFinished() = Unit

    /**
     * currentUrl is overwritten on each page start, excluded URLs included, before the dialog
     * callback runs.
     */
    override fun onPageStarted(url: String) {
        BrowserController.currentUrl = UrlUtils.getRegistrableDomain(url)
        if (SizeChooser.isExcluded(url)) DialogCallback(this.owner, 2).invoke()
    }

    override fun onProgressChanged(state: Int, value: Int, count: Int) = Unit

    override fun onFileChooser(filePathCallback: ValueCallback<Array<android.net.Uri>>) = Unit

    override fun onConsoleMessage(url: String) = Unit
}
