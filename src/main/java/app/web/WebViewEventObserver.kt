/*
 * Reacts to events from the WebView screen; t chooses which event this instance handles and what
 * type v is cast to. Found resources and probes drive the download hint and the sniffer dialog. A
 * change of URL shows the title for five seconds. Ad events close the loading dialog or resume a
 * download held back for an ad. Each branch casts v to its own event type, so an observer must be
 * registered only on a source of that type.
 */
package app.web

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import app.ads.AdManager
import app.ads2.AdSourceEvent
import app.ads2.adPlacement
import app.analytics2.AnalyticsReporter
import app.billing2.AppUtils
import app.ads.MmkvCache as Prefs
import app.billing2.UrlUtils
import app.ui.binding.WebFragmentBinding as WebBinding
import app.dialog2.TextDialog
import app.dialogs.DialogInput
import app.events.AdClosedEvent
import app.events.AdLoadFailedEvent
import app.events.AdShowFailedEvent
import app.events.AdShownEvent
import app.events.DownloadRequestEvent
import app.events.ProbeEvent
import app.events.ResourceFoundEvent
import app.events.SnifferEvent
import com.tools.web.hi.browser.R
import menu.WebViewActionHandler
import app.history.storage.SnifferManager
import app.lanvinia.ErrorLogger
import app.notification.ContextFolds
import app.translate2.TransLambda
import app.state.TabManager
import app.webview.ProbeSource
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.web.WebVM
import com.tools.web.hi.browser.ui.web.WebViewActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * t is fixed for each instance; every value above 8 falls through to the ProbeEvent branch.
 */
class WebViewEventObserver(val a: WebViewActivity,val t: Int) : Observer<Any?> {


    override fun onChanged(v: Any?) {
        if(t==0){
                val event = v as ResourceFoundEvent
                if (a.isActivityDestroyed()) {
                    return
                }
                // Both URLs go through pureUrl before the comparison, so an event for a page other
                // than the active tab is ignored, and so is one that arrives while the sniffer
                // count is zero.
                val pure = UrlUtils.pureUrl(event.url)
                val pure2 = UrlUtils.pureUrl(TabManager.activeTab?.webView?.url)
                if (pure == pure2 && SnifferManager.state.resourceCount > 0) {
                    // Removes any pending hide so it cannot fire after the title is hidden here.
                    a.handler.removeCallbacks(a.hideTitleRunnable)
                    (a.viewModel as WebVM).titleVisible().setValue(false)
                    AnalyticsReporter.logEvent("HB_Browser_download_found",null)
                    // The flag is cleared before the guide is built, so the hint is tried only
                    // once, even if building it throws.
                    if (Prefs.getBoolean("FIRST_SHOW_DOWNLOAD_HINT", true)) {
                        Prefs.put(false, "FIRST_SHOW_DOWNLOAD_HINT")
                        val layout = (a.binding!! as WebBinding).llDownload
                        val listener = DownloadHintListener(a)
                        // shows the download hint anchored to the download button
                        try {
                            val app = ContextFolds.buildGuide(a, layout)
                            val newObserver = Ref.ObjectRef<Any?>()
                            // The observer is put in the holder before it is given to
                            // WebViewActionHandler and the lifecycle, so both see the same
                            // instance.
                            newObserver.element = GuideDestroyObserver(3, a, newObserver)
                            ContextFolds.currentGuide = AdSourceEvent.show(a, app, WebViewActionHandler(listener, a, newObserver))
                            a.lifecycle.addObserver(newObserver.element as LifecycleObserver)
                        } catch (ex: Throwable) {
                            ErrorLogger.log(ex)
                        }
                    }

                }
        } else   if(t==1){
            if (a.isActivityDestroyed()) {
                return
            }
            try {
                // Repeated events for the same URL return early, so the title timer restarts only
                // when the URL changes; a URL that SnifferManager skips is still stored as
                // lastUrl.
                if (a.lastUrl == TabManager.activeTab?.webView?.url) {
                    return
                }
                a.lastUrl = TabManager.activeTab?.webView?.url
                a.lastUrl?.let {
                    if (SnifferManager.shouldSkip(it)) {
                        return
                    }
                }
            } catch (ex: Throwable) {
                // Any error while reading the tab URL ends the handler without touching the title.
                return
            }
            try {
                a.handler.removeCallbacks(a.hideTitleRunnable)
                (a.viewModel as WebVM).titleVisible().setValue(true)
                // The title hides again after 5000 ms unless a later change removes and reposts
                // the runnable.
                a.handler.postDelayed(a.hideTitleRunnable, 5000)
            } catch (ex: Throwable) {
            }
        } else if(t==2){
            val event = v as AdShownEvent
            // Only an empty key clears DialogInput.hideImage, but the loading dialog is closed for
            // every key.
            if ( "" == event.key) {
                DialogInput.hideImage = false
            }
            // dismissAllowingStateLoss lets the dismiss run after state is saved; any error is
            // dropped.
            a.loadingDialog?.let {
                try {
                    it.dismissAllowingStateLoss()
                } catch (ex: Throwable) {

                }
            }
        } else if(t==3){
            val event = v as AdShowFailedEvent
            // Handled the same way as the shown case, for an ad that failed to show.
            if ( "" == event.key) {
                DialogInput.hideImage = false
            }
            a.loadingDialog?.let {
                try {
                    it.dismissAllowingStateLoss()
                } catch (ex: Throwable) {
                }
            }
        } else if(t==4){
            val event = v as AdClosedEvent
            // Only the download interstitial key resumes the download; waitingForAd is cleared
            // first, so a later close or failure event does not start the same download again.
            if (    "HB_Ad_Download_Insert" == event.key&&a.waitingForAd) {
                a.waitingForAd=false
                a.startDownload(a.pendingItems,a.pendingSource)
            }
        } else if(t==5){
            val event = v as AdLoadFailedEvent
            // A load failure resumes the held download the same way, so the download still starts
            // when no ad loads.
            if (    "HB_Ad_Download_Insert" == event.key&&a.waitingForAd) {
                a.waitingForAd=false
                a.startDownload(a.pendingItems,a.pendingSource)
            }
        } else if(t==6){
            val event = v as DownloadRequestEvent
            // No ad request is made when canShowAds is false; the event reaches only
            // TransLambda(8, ...), which is passed as the placement's callback.
            if (BaseApplication.canShowAds()) {
                val activity = a
                activity.adPlacement(

                    AdManager.createRequest(
                        activity,
                        "HB_Ad_Download_Insert",
                        null,
                        true,
                        false,
                        20
                    ),
                    true,
                    TransLambda(8,activity,event)

                )
            }
        }else if(t==7){
            if (a.isActivityDestroyed()) {
                return
            }
            // v is not read; this event only resets the progress to zero.
            a.onProgressChanged(0, 0, 0)
        } else if(t==8){
            val it2 =v as SnifferEvent
            // A done event closes the sniffer dialog; otherwise the result is handled by
            // SnifferResultCoroutine, launched on the application scope.
            if (it2.done) {
                a.snifferDialog?.dismiss()
            } else {
                AppUtils.applicationScope.launch {
                    SnifferResultCoroutine(it2, a).run()
                }
            }
        } else {
            val it3 =v as ProbeEvent

            // Only sniffer probes open the detecting dialog, and only when none is showing;
            // runCatching drops any error from building or showing it.
            if (it3.source == ProbeSource.SNIFFER && !a.isActivityDestroyed()) {
                runCatching {
                    if (a.snifferDialog ==null||!(a.snifferDialog?.isShowing?:false)) {
                        a.snifferDialog = TextDialog(a).apply {
                            this.messageRes = R.string.sniffer_detecting
                            show()
                        }

                    }
                }
            }
        }
    }
}
