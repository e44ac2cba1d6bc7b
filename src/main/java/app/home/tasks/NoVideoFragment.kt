/*
 * Dialog fragment for the no-video state; it creates its view model scoped to itself and observes
 * that model's count through a FunctionObserver.
 */
package app.home.tasks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.dialog.BaseDialogFragment
import androidx.lifecycle.ViewModelProvider as ViewModelFactory
import app.home.handlers.LifecycleHandler
import app.launcher.FunctionObserver
import app.ui.binding.NoVideoBinding
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.home.NoVideoVM

/**
 * 无视频提示
 */
class NoVideoFragment : BaseDialogFragment<NoVideoBinding, NoVideoVM>() {
    override fun createViewModel(): BaseViewModel {
        return ViewModelFactory(this).get(NoVideoVM::class.java)
    }

    override fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): ViewDataBinding {
        // Inflated with no parent, so no container layout params are applied at this point.
        return NoVideoBinding.inflate(inflater, null, false)
    }

    override fun initObservers() {
    }

    override fun initData() {
        // Observation follows this fragment's lifecycle, so updates stop once it is destroyed.
        viewModel.count.observe(this, FunctionObserver(
            19,
            LifecycleHandler(this, 4)
        ))
    }
}
