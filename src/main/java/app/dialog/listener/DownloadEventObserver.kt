package app.dialog.listener

import androidx.lifecycle.Observer
import app.events.DownloadCompleteEvent
import app.events.DownloadDeleteEvent
import app.events.DownloadFailEvent
import app.events.DownloadProgressEvent
import app.events.DownloadStartEvent
import com.tools.web.hi.browser.ui.download.DownloadActivity
import com.tools.web.hi.browser.ui.home.tabs.vm.DownloadVM

/**
 * eventType fixes which event class data is cast to: 0 start, 1 progress, 2 complete, 3 fail,
 * anything else delete. Events that arrive once the activity is finishing or destroyed are
 * dropped. A null event while it is alive throws.
 */
class DownloadEventObserver(val activity: DownloadActivity, val eventType: Int) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (eventType) {
            0 -> {
                val messageEvent = data as DownloadStartEvent?
                if (!activity.isDestroyed && !activity.isFinishing) {
                    val downloadVM = activity.viewModel() as DownloadVM
                    downloadVM.onDownloadStart(messageEvent!!)
                }
            }

            1 -> {
                val messageEvent = data as DownloadProgressEvent?
                if (!activity.isDestroyed && !activity.isFinishing) {
                    val downloadVM = activity.viewModel() as DownloadVM
                    downloadVM.onDownloadProgress(messageEvent!!)
                }
            }

            2 -> {
                val messageEvent = data as DownloadCompleteEvent?
                if (!activity.isDestroyed && !activity.isFinishing) {
                    val downloadVM = activity.viewModel() as DownloadVM
                    downloadVM.onDownloadComplete(messageEvent!!)
                }
            }


            3 -> {
                val messageEvent = data as DownloadFailEvent?
                if (!activity.isDestroyed && !activity.isFinishing) {
                    val downloadVM = activity.viewModel() as DownloadVM
                    downloadVM.onDownloadFail(messageEvent!!)
                }
            }


            else -> {
                val messageEvent = data as DownloadDeleteEvent?
                if (!activity.isDestroyed && !activity.isFinishing) {
                    val downloadVM = activity.viewModel() as DownloadVM
                    downloadVM.onDownloadDelete(messageEvent!!)
                }
            }
        }

    }
}
