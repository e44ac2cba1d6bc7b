/*
 * Dialog fragment that shows the search engine list. When its data is set up, it attaches a
 * ThemeListAdapter built with this fragment to the binding's list.
 */
package app.dialog2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.dialog.BaseDialogFragment
import app.ui.binding.ListBinding
import com.tools.web.hi.browser.ui.base.SimpleViewModel

class ThemeListFragment : BaseDialogFragment<ListBinding, SimpleViewModel>() {
    var onAdapterReady:Function1<app.billing2.SearchEngine, Unit>?=null
    override fun createViewModel()=ViewModelProvider(this).get(SimpleViewModel::class.java)

    override fun initObservers() {
    }

    override fun initData() {
        // Row clicks reach this fragment through the adapter's callbacks, which is why the
        // fragment is passed to the adapter.
        binding.itemList.adapter = ThemeListAdapter(this)
    }

    /**
     * The group argument is ignored, and the list binding is inflated without a parent.
     */
    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ViewDataBinding {
        return ListBinding.inflate(inflater)
    }

    companion object {
        /** Read where the list's click step read a static field of the screen; has no effect. */
        @JvmField
        val STABILITY = Unit
    }
}
