package hometabs

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.tools.web.hi.browser.ui.home.tabs.vm.HeadPagerItemVM
import ui.binding.ItemListener

/**
 * The home news pager's row holders (its list binding's ItemListener): news items and news ads get
 * NewsViewHolder, other rows a plain binding holder (HeadPagerItemVM.createViewHolderForBinding).
 * kind is the pager's holder kind (0, the only one it builds).
 */
class PagerItemListener(private val pager: HeadPagerItemVM, private val kind: Int) : ItemListener {
    override fun createHolder(binding: ViewDataBinding): RecyclerView.ViewHolder =
        HeadPagerItemVM.createViewHolderForBinding(pager, binding)
}
