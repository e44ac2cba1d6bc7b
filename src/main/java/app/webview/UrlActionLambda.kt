/*
 * Serves as the callback for dialog buttons: mode chooses the action on the url, and each branch
 * casts the argument to the type it expects.
 */
package app.webview

import app.billing2.UrlUtils
import app.binding.TextBindingAdapters
import app.dialog2.MessageDialog
import app.dialog2.OkDialog
import app.launcher.BrowserHelper
import kotlinx.coroutines.launch

class UrlActionLambda(
    private val controller: BrowserController,
    private val url: String,
    private val mode: Int
) : Function1<Any?, Unit> {
    // Mode 1 starts parsing the url; every other mode opens it in the in-app browser.
    override fun invoke(p1: Any?): Unit {
        when (mode) {
            0 -> {
                // A mismatched argument type throws ClassCastException here.
                p1 as MessageDialog
                BrowserHelper.openInWebView(controller.activity, url, -1)
            }
            1 -> {
                p1 as OkDialog
                // The static state is reset before the guard below, so it changes even when the
                // load is skipped.
                BrowserController.currentUrl = UrlUtils.getRegistrableDomain(url)
                BrowserController.loadError = null
                // Skipped for an empty url or while a load is running; otherwise newJob's result
                // is stored, the url is loaded and loadingInProgress is raised before awaitLoad
                // runs in the activity's lifecycle scope.
                if (url.isNotEmpty() && !controller.loadingInProgress) {
                    controller.loadCancelled = false
                    controller.jobHandle = TextBindingAdapters.newJob()
                    (controller.webViewHolder.value as WebViewHolder).webView?.clearHistory()
                    (controller.webViewHolder.value as WebViewHolder).webView?.loadUrl(url)
                    controller.loadingInProgress = true
                    TextBindingAdapters.lifecycleScopeOf(controller.activity).launch {
                        ProcessUrlCoroutine(controller, url).run()
                    }
                }
            }
            else -> {
                p1 as String
                BrowserHelper.openInWebView(controller.activity, url, -1)
            }
        }
    }
}
