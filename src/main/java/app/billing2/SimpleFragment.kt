/*
 * Shows a dialog of menu sections and turns each tap into a number passed to a single callback:
 * sections one to five report 1 to 5, and the surrounding frame reports 0.
 */
package app.billing2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.dialog.BaseDialogFragment
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.base.SimpleViewModel
import app.ui.binding.MenuItemsBinding
import kotlin.jvm.functions.Function1

class SimpleFragment : BaseDialogFragment<MenuItemsBinding, SimpleViewModel>() {
    /**
     * Must be assigned before the user can tap. An unset value throws
     * UninitializedPropertyAccessException on the first click.
     */
    lateinit var listener3: Function1<Int, Unit>

    /**
     * The parent is ignored, so the view is inflated without a parent.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewDataBinding {
        return MenuItemsBinding.inflate(inflater)
    }

    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this).get(SimpleViewModel::class.java)
    }

    override fun initData() {
        // binding is force-unwrapped, so initData throws if it is called before the binding
        // exists.
        binding!!.apply {
            sectionThree.setOnClickListener {
                listener3.invoke(3)
            }
            sectionFive.setOnClickListener {
                listener3.invoke(5)
            }
            sectionTwo.setOnClickListener {
                listener3.invoke(2)
            }
            sectionFour.setOnClickListener {
                listener3.invoke(4)
            }
            sectionOne.setOnClickListener {
                listener3.invoke(1)
            }
            // Tapping outside the sections reports 0, which differs from every section number.
            frame.setOnClickListener {
                listener3.invoke(0)
            }
        }
    }

    override fun initObservers() {
    }
}
