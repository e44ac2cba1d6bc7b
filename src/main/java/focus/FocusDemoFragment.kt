/*
 * Dialog for the QR demo sheet that inflates its binding, gets a fragment-scoped view model and
 * reports the show event through reportOnce. While its view exists it holds
 * AdState.isShowingResultAd true: initData sets the flag, and onDestroyView clears it before
 * running onDestroyCallback.
 */
package focus

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.focus.FocusDemoDialogVM
import app.ads.AdState
import app.dialog.BaseDialogFragment
import app.ui.binding.FocusDemoDialogBinding
import androidx.lifecycle.ViewModelProvider
import app.analytics2.AnalyticsReporter

class FocusDemoFragment : BaseDialogFragment<FocusDemoDialogBinding, FocusDemoDialogVM>() {

    /**
     * A provider built on this fragment keeps the same view model instance across configuration
     * changes for the fragment's lifetime.
     */
    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this).get(FocusDemoDialogVM::class.java)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewDataBinding {
        // Passing false inflates the layout without attaching its root to container.
        return FocusDemoDialogBinding.inflate(inflater, container, false)
    }

    override fun initObservers() {
    }

    var onCreateCallback: (() -> Unit)? = null
    var onDestroyCallback: (() -> Unit)? = null

    /** Run when the user picks "scan" on the demo sheet (the sheet's state callback, state 2), before it closes. */
    var onScanClick: (() -> Unit)? = null

    override fun initData() {
        AnalyticsReporter.reportOnce("HB_QR_Demo_Show_Pop", null)
        // Stays true until onDestroyView resets it, so the demo dialog and a result ad are marked
        // as exclusive for that span.
        AdState.isShowingResultAd = true
        viewModel.countState.observe(this) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AdState.isShowingResultAd = false
        // Runs after the flag is already false; a null callback is skipped.
        onDestroyCallback?.invoke()
    }

}
