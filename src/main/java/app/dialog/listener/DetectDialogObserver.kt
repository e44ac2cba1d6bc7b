/*
 * Forwards events from one channel to the dialog's DetectDialogVM, with eventType fixed at
 * construction choosing the cast and the view-model call. Every branch first checks that the host
 * activity exists and is neither destroyed nor finishing, so events arriving while it shuts down
 * are dropped.
 */
package app.dialog.listener

import androidx.lifecycle.Observer
import com.tools.web.hi.browser.ui.download.DetectDialogVM
import events.DownloadUpdateEvent
import events.ItemCompletedEvent
import events.ItemErrorEvent
import events.ItemStateEvent
import events.TaskStatusEvent

class DetectDialogObserver(
    private val owner: DetectDialogFragment,
    private val eventType: Int
) : Observer<Any?> {

    override fun onChanged(event: Any?) {
        // Any value other than 0 to 3 falls into the error branch, so a wrong number makes the
        // cast there throw ClassCastException.
        when (eventType) {
            0 -> {
                // A null event passes this nullable cast but throws at e!! once the activity check
                // passes.
                val e = event as DownloadUpdateEvent?
                val activity = owner.activity
                if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                    (owner.viewModel as DetectDialogVM).onDownloadUpdate(e!!)
                }
            }
            1 -> {
                val e = event as TaskStatusEvent?
                val activity = owner.activity
                if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                    (owner.viewModel as DetectDialogVM).onTaskStatusChanged(e!!)
                }
            }
            2 -> {
                val e = event as ItemCompletedEvent?
                val activity = owner.activity
                if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                    (owner.viewModel as DetectDialogVM).onItemCompleted(e!!)
                }
            }
            // The state and error events only supply an item id here; both set that item's state,
            // to 9 and to 1 respectively.
            3 -> {
                val e = event as ItemStateEvent?
                val activity = owner.activity
                if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                    (owner.viewModel as DetectDialogVM).setItemState(e!!.itemId, 9)
                }
            }
            else -> {
                val e = event as ItemErrorEvent?
                val activity = owner.activity
                if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                    (owner.viewModel as DetectDialogVM).setItemState(e!!.itemId, 1)
                }
            }
        }
    }
}
