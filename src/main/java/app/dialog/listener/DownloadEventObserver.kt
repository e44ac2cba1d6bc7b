package app.dialog.listener

import androidx.lifecycle.Observer
import event.AdResponse
import event.CategoryEvent
import event.CompletedEvent
import event.DownloadInfoEvent
import event.ProgressEvent
import com.tools.web.hi.browser.ui.download.DownloadActivity
import com.tools.web.hi.browser.ui.home.tabs.vm.DownloadVM

/**
 * eventType fixes which event the value is: 0 a download added, 1 its progress, 2 finished, 3
 * failed, anything else the media length of a finished file. Events that arrive once the
 * activity is finishing or destroyed are dropped. A null event while it is alive throws.
 */
class DownloadEventObserver(val activity: DownloadActivity, val eventType: Int) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        if (activity.isDestroyed || activity.isFinishing) return
        val downloadVM = activity.viewModel as DownloadVM
        when (eventType) {
            0 -> downloadVM.upsertItem(data as DownloadInfoEvent)
            1 -> downloadVM.applyStateChange(data as AdResponse)
            2 -> downloadVM.markCompleted(data as CompletedEvent)
            3 -> downloadVM.updateCategory(data as CategoryEvent)
            else -> downloadVM.applyStatusUpdate(data as ProgressEvent)
        }
    }
}
