package app.tasks

import android.view.View
import android.webkit.WebView
import android.webkit.ValueCallback
import app.feed.NewsScrollHandler
/* Import of the library copy out of the build:
import app.news.AdLoadRequest
*/
import app.pdf.PdfPageIndicatorView
import app.webview.ResultCallback
import com.tools.web.hi.browser.ui.file.GesturePlayerView
import com.tools.web.hi.browser.ui.history.HistoryVM
import com.tools.web.hi.browser.ui.news.ScrollAwareWebView
import com.tools.web.hi.browser.ui.translate.LanguageSelectVM
import com.tools.web.hi.browser.ui.web.WebVM
import com.tools.web.hi.browser.ui.web.WebViewActivity
import com.tools.web.hi.browser.ui.widget.GradientTextView
import com.tradplus.ads.base.network.BaseHttpRequest
import com.tradplus.ads.mgr.interstitial.InterstitialMgr
import com.vungle.ads.BaseAd
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.omsdk.OMInjector
import com.vungle.ads.internal.session.UnclosedAdDetector

/**
 * Runs one of several actions chosen by taskId. target must be the type that branch casts to, or a
 * ClassCastException is thrown. Any id outside 0 to 15 takes the last branch.
 */
class CallbackRunnable(val target: Any, val taskId: Int) : Runnable {
    override fun run() {
        when (taskId) {
            /* Kinds 0-1: scheduled-action and retry-scheduler runs (library copies, no caller here); out of the build.
            0 -> ScheduledAction.fire((target as MultiTypeHolder).item as ScheduledAction)
            1 -> {
                val scheduler = (target as RetryHolder).scheduler
                scheduler.isScheduled = false
                scheduler.schedule()
            }
            */
            2 -> {
                val view = target as GesturePlayerView
                // Clears the error text, the hint icon, the highlight and the start position
                // together.
                view.setCustomErrorMessage(null)
                view.gestureHintView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                view.setHighlight(false)
                view.gestureStartPosition = -1L
            }
            3 -> HistoryVM.queryHistory(target as HistoryVM)
            4 -> {
                val view = target as ScrollAwareWebView
                val listener = view.scrollListener
                if (listener != null) {
                    (listener as NewsScrollHandler).onScrollStopped()
                }
            }
            5 -> {
                val view = target as PdfPageIndicatorView
                view.onVisibilityChanged?.invoke(false)
                view.visibility = View.INVISIBLE
            }
            6 -> (target as LanguageSelectVM).loadLanguages()
            7 -> {
                val activity = target as WebViewActivity
                // Hides the indicator only once the page has stopped loading. postValue lets this
                // run off the main thread.
                if (!activity.isLoading()) {
                    (activity.viewModel as WebVM).loadingVisible.postValue(false)
                }
            }
            8 -> GradientTextView.applyGradient(target as GradientTextView)
            9 -> {
                val view = target as WebView
                // Skips the script on a blank page. Its result is handled by ResultCallback(1).
                if (view.url != "about:blank") {
    view.evaluateJavascript("javascript:processTnaflixPageToFindPlaylists();", ResultCallback(1) as ValueCallback<String>)
                }
            }
            /* Kind 10: the ad SDK's load-request start (a copy of the SDK's own runnable, no caller here); out of the build.
            10 -> {
                val request = target as AdLoadRequest
                // Any Throwable from execute is caught and reported to the listener as failure
                // code 2 with the exception message. Without a callback the failure is dropped.
                try {
                    request.execute(request.params)
                } catch (e: Throwable) {
                    val message = e.message
                    val callback = request.callback
                    if (callback != null) {
                        InnerLog.d("request start error")
                        callback.listener?.onFailed(2, message)
                    }
                }
            }
            */
            11 -> BaseHttpRequest.a(target as BaseHttpRequest)
            12 -> InterstitialMgr.i(target as InterstitialMgr)
            13 -> BaseAd.a(target as BaseAd)
            14 -> BaseAdLoader.a(target as BaseAdLoader)
            15 -> OMInjector.a(target as OMInjector)
            else -> UnclosedAdDetector.a(target as UnclosedAdDetector)
        }
    }
}
