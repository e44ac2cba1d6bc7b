/*
 * Shows a list of media entries in a bottom sheet and lets the user pick rows and start their
 * downloads. The same items list is handed to the view model's loadItems and to its
 * startDownloads. initData wires the confirm click and two LiveData observers that update the
 * header, the confirm button and the scroll position. It also subscribes five event channels
 * through DetectDialogObserver, and onStart opens the sheet fully.
 */
package app.dialog.listener

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.lifecycle.ViewModelProvider
import app.dialog.BaseDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.download.DetectDialogVM
import com.tools.web.hi.browser.ui.download.VideoListItemVM
import app.ui.binding.DetectDialogBinding as DialogVDetectBinding
import app.binding.TextBindingAdapters
import events.DownloadUpdateEvent
import events.ItemCompletedEvent
import events.ItemErrorEvent
import events.ItemStateEvent
import events.TaskStatusEvent
import java.util.Locale
import app.history.storage.MediaEntry

class DetectDialogFragment : BaseDialogFragment<DialogVDetectBinding, DetectDialogVM>() {

    /**
     * Held as a field, built with this fragment, so one listener object is attached to the list's
     * view tree in initData.
     */
    private val layoutListener = DetectSheetLayoutListener(this)
    /**
     * Public and mutable, so entries can be added from outside before the dialog runs its setup.
     */
    val items: MutableList<MediaEntry> = ArrayList<MediaEntry>()

    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this).get(DetectDialogVM::class.java)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewDataBinding {
        return DialogVDetectBinding.inflate(inflater, container, false)
    }

    override fun initObservers() {
        (viewModel as DetectDialogVM).loadItems(items)
    }

    override fun initData() {
        // The binding must already exist when initData runs, or the !! throws.
        binding!!.listView.viewTreeObserver.addOnGlobalLayoutListener(this.layoutListener)
        val viewModel = viewModel as DetectDialogVM
        // Only the confirm button id reacts here. The callback dismisses the dialog with state
        // loss allowed once startDownloads calls it.
        viewModel.actionHandler.onClick = { v ->
            if (v.id == R.id.btnConfirm) {
                viewModel.startDownloads(requireActivity(), items) {
                    dismissAllowingStateLoss()
                }
            }
        }
        // The download buttons' action (ActionHandler case 9) starts the checked rows on this activity.
        viewModel.actionHandler.callback = { requireActivity() }
        // For example, a count of 3 shows "3 selected" and enables confirm, and a count of 0
        // disables it.
        viewModel.checkedCount
            .observe(this) { count ->
                binding?.let {
                    it.topBar.text = String.format(
                        Locale.getDefault(),
                        "%d selected",
                        count
                    )
                    it.btnConfirm.isEnabled = count > 0
                }
            }
        // The emitted value is ignored; any change scrolls to the last adapter row, and an empty
        // or missing adapter leaves the list as is.
        viewModel.pendingCount
            .observe(this) {
                binding?.listView?.let { list ->
                    val count = list.adapter?.itemCount ?: 0
                    if (count > 0) {
                        list.scrollToPosition(count - 1)
                    }
                }
            }
        val listView = binding!!.listView
        val animator = listView.getItemAnimator()
        val simpleAnimator = if (animator is SimpleItemAnimator) animator else null
        if (simpleAnimator != null) {
            // Without change animations, notifyItemChanged redraws a row in place instead of
            // crossfading it.
            simpleAnimator.setSupportsChangeAnimations(false)
        }

        // subscribe to download events, keyed by event class name
        TextBindingAdapters.channel<Any?>(DownloadUpdateEvent::class.java.name)
            .observe(this, DetectDialogObserver(this, 0))

        // Each observer's number picks its branch in DetectDialogObserver.onChanged, so it must
        // match this channel's event class: 0 update, 1 status, 2 completed, 3 state, 4 error.
        TextBindingAdapters.channel<Any?>(TaskStatusEvent::class.java.name)
            .observe(this, DetectDialogObserver(this, 1))

        TextBindingAdapters.channel<Any?>(ItemCompletedEvent::class.java.name)
            .observe(this, DetectDialogObserver(this, 2))

        TextBindingAdapters.channel<Any?>(ItemStateEvent::class.java.name)
            .observe(this, DetectDialogObserver(this, 3))

        TextBindingAdapters.channel<Any?>(ItemErrorEvent::class.java.name)
            .observe(this, DetectDialogObserver(this, 4))
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // The dialog's view sits inside the sheet container, so its parent is what
        // BottomSheetBehavior.from needs; a missing view or parent throws at the !!.
        val parent: ViewParent? = view?.parent
        val bottomSheetView: View? = if (parent is View) parent else null
        val behavior =
            BottomSheetBehavior.from(bottomSheetView!!)
        // Set in onStart so the sheet opens fully expanded rather than at its peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
    }

    companion object {
        /** The fragment's binding, as its Java steps (ScrollToBottomAction) read it. */
        @JvmStatic
        fun getBinding(fragment: DetectDialogFragment): DialogVDetectBinding = fragment.binding
    }
}
