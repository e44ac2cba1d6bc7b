package app.download.coroutine

import app.bookmark.DispatchListener
import app.lifecycle2.BaseBindingHolder
import app.ui.binding.HeadPagerBinding
import app.ui.dispatch.ActionHandler
import com.tools.web.hi.browser.ui.home.tabs.vm.HeadPagerItemVM
import com.tools.web.hi.browser.ui.home.tabs.vm.HomeVM

class HeadPagerItemViewHolder(
    val vm: HomeVM,
    binding: HeadPagerBinding,
) : BaseBindingHolder(binding) {

    companion object {
        @JvmField
        val viewType = 0
    }

    override fun bind(model: Any?) {
        val item = model as HeadPagerItemVM
        // Loads only on the first bind. Rebinds reuse what is already loaded.
        if (!item.isVisible) {
            item.isVisible = true
            item.load("")
        }
        val b = binding as HeadPagerBinding
        b.refreshLayout.setOnRefreshListener(
            DispatchListener(item, 6)
        )
        // List changes apply without item animations.
        b.pagerList.itemAnimator = null
        // setOnScrollListener replaces the previous listener, so rebinding does not stack scroll
        // listeners.
        b.pagerList.setOnScrollListener(
            HeadPagerScrollListener(item)
        )
        val fabUp = b.fabUp
        xl.CoroutineLauncher.setOnSingleClickListener(
            fabUp, ActionHandler(18, vm, this)
        )
    }
}
