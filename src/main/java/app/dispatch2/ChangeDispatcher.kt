/*
 * Routes a LiveData change to one of many screens or view models, chosen by the integer kind fixed
 * at construction. Each branch casts target, and usually the value, to the type its kind expects.
 * Whoever creates a ChangeDispatcher must therefore pair kind with a matching target, or a
 * ClassCastException is thrown when the change arrives. Some branches act on the target's view
 * model directly, while others launch a coroutine on the target's lifecycleScope. Any kind outside
 * 0 to 17 falls through to WebVM.
 */
package app.dispatch2

import androidx.lifecycle.Observer
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.download.DownloadTipsVM
import com.tools.web.hi.browser.ui.account.LoginVM
import com.tools.web.hi.browser.ui.file.VideoFileItemVM
import com.tools.web.hi.browser.ui.home.tabs.HomeFragment
import com.tools.web.hi.browser.ui.home.tabs.vm.HomeVM
import com.tools.web.hi.browser.ui.home.widget.dialog.DownloadDialogVM
import com.tools.web.hi.browser.ui.init.InitActivity
import com.tools.web.hi.browser.ui.news.NewsItemFragment
import com.tools.web.hi.browser.ui.pdf.PdfFileListVM
import com.tools.web.hi.browser.ui.translate.TransActivity
import com.tools.web.hi.browser.ui.translate.TransVM
import com.tools.web.hi.browser.ui.weather.WeatherActivity
import com.tools.web.hi.browser.ui.weather.WeatherVM
import com.tools.web.hi.browser.ui.web.WebVM
import app.dialogs.DownloadDialog
import app.news.BaseNewsDetailActivity
import app.download2.DownloadTipsFragment
import app.dialog.BaseBindingActivity
import app.dialog.BaseBindingDialogFragment
import app.dialog.BaseDialogFragment
import app.dialog.DialogDismissJob as BindingActivityBlock
import app.dialog.FragmentDismissJob as BindingDialogBlock
import app.dialog.CleanupDismissJob as DialogBlock
import app.ads.AdManager
import event.PdfChangedEvent as CacheEvent
import app.events.DownloadEvent
import app.events.LoginEvent
import events.ProgressEvent as PlayRecordEvent
import app.events.UrlInputEvent
import app.events.WebDownloadEvent
import focus.BaseQrResultActivity
import androidx.lifecycle.lifecycleScope

/** Observer shared by several screens; [kind] selects which target reacts to the change. */
class ChangeDispatcher(
    val target: Any,
    val kind: Int,
) : Observer<Any?> {

    /**
     * Runs on each change the observed LiveData delivers; value is whatever was posted, and kinds
     * 4 to 6, 8, 9, 12, 13, 16 and 17 ignore it.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (target as LoadFolderBlock).onLoad(value)
            1 -> {
                val f = target as DownloadTipsFragment
                val data = value as DownloadEvent
                val activity = f.activity
                // The icon is parsed only while the fragment is attached to a live activity; a
                // detached fragment (activity null) or one whose activity is finishing or
                // destroyed drops the event.
                if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                    (f.viewModel as DownloadTipsVM).parseIconUri(data.uri)
                }
            }
            2 -> {
                val f = target as DownloadTipsFragment
                val data = value as DownloadEvent
                val activity = f.activity
                // Same guard and action as kind 1.
                if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                    (f.viewModel as DownloadTipsVM).parseIconUri(data.uri)
                }
            }
            3 -> LoginVM.dispatchResult(target as LoginVM, value as LoginEvent)
            4 -> {
                val activity = target as BaseBindingActivity<*>
                // The job runs in the activity's lifecycleScope, so it is cancelled when the
                // activity is destroyed rather than outliving it.
                xl.CoroutineLauncher.launch(activity.lifecycleScope, null, null, BindingActivityBlock(activity, null), 3)
            }
            5 -> {
                val fragment = target as BaseBindingDialogFragment<*, *>
                xl.CoroutineLauncher.launch(fragment.lifecycleScope, null, null, BindingDialogBlock(fragment, null), 3)
            }
            6 -> {
                val fragment = target as BaseDialogFragment<*, *>
                xl.CoroutineLauncher.launch(fragment.lifecycleScope, null, null, DialogBlock(fragment, null), 3)
            }
            7 -> (target as VideoFileItemVM).onPlayRecordChanged(value as PlayRecordEvent)
            8 -> {
                val activity = target as BaseQrResultActivity
                val callback = activity.onCloseCallback
                callback?.invoke()
                // The callback is cleared after it runs, so a later change does nothing until a
                // new callback is set.
                activity.onCloseCallback = null
            }
            9 -> {
                val f = target as HomeFragment
                BaseApplication.isReady()
                // An ad is requested only when the fragment has none yet, so repeated changes do
                // not stack ads.
                if (!f.hasAd) {
                    f.showAd(false, true)
                }
            }
            10 -> HomeVM.dispatchEvent(target as HomeVM, value as DownloadEvent)
            11 -> {
                val d = target as DownloadDialog
                val data = value as UrlInputEvent
                (d.viewModel as DownloadDialogVM).urlInput.setValue(data.url)
            }
            12 -> {
                val act = target as InitActivity
                BaseApplication.isReady()
                // The animation restarts only when the app is ready, an ad is cached, and the
                // animator exists and is running or started; a null animator skips the restart.
                if (BaseApplication.isReady() && AdManager.hasCachedAd()) {
                    val animator = act.progressAnimator
                    if (animator != null && (animator.isRunning || animator.isStarted)) {
                        act.startProgressAnimation()
                    }
                }
            }
            13 -> {
                val act = target as BaseNewsDetailActivity
                act.adShown = false
            }
            14 -> {
                val f = target as NewsItemFragment
                a0.h_2.z(value)
                // dataLoaded is set only after the value has been handed to a0.h_2.z.
                f.dataLoaded = true
            }
            // loadFiles runs before the cast, so a value that is not a CacheEvent fails only after
            // the load has already started.
            15 -> (target as PdfFileListVM).loadFiles().also { value as CacheEvent }
            16 -> {
                val act = target as TransActivity
                (act.viewModel as TransVM).handlePendingAction()
            }
            17 -> {
                val act = target as WeatherActivity
                (act.viewModel as WeatherVM).loadWeather(1)
            }
            else -> WebVM.onDownloadChanged(target as WebVM, value as WebDownloadEvent)
        }
    }
}
