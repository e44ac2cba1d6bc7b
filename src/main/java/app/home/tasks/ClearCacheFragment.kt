/*
 * Shows the clear-cache dialog. Its view model comes from a ViewModelProvider scoped to this
 * fragment, and its binding is inflated without attaching to the container. Changes to the view
 * model's selectedCount are forwarded through an ObserverAdapter to an ActionDispatcher bound to
 * this fragment.
 */
package app.home.tasks

import android.view.LayoutInflater
import android.view.ViewGroup
import app.browser.listeners.ActionDispatcher
import app.dialog.BaseDialogFragment
import app.ui.binding.ClearCacheBinding as ClearCacheDialogBinding
import observers.ObserverAdapter
import androidx.lifecycle.ViewModelProvider
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.home.ClearCacheVM

class ClearCacheFragment : BaseDialogFragment<ClearCacheDialogBinding, ClearCacheVM>() {
    override fun createViewModel(): ClearCacheVM {
        return ViewModelProvider(this).get(ClearCacheVM::class.java)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ClearCacheDialogBinding {
        return ClearCacheDialogBinding.inflate(inflater, container, false)
    }

    override fun initData() {}

    override fun initObservers() {
        viewModel.selectedCount.observe(this, ObserverAdapter(17, ActionDispatcher(this, 2)))
    }
}
