/*
 * Binds one home pager page: each bind casts the model to HeadPagerItemVM, loads the page once,
 * and wires pull-to-refresh, scroll tracking and the up-arrow button to that model. The holder
 * keeps the HomeVM so that the arrow's handler receives both the HomeVM and this holder.
 */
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

    /** The adapter hands each bound page's model here (the first bind loads the page). */
    override fun onEvent(item: Any) = bind(item)

    fun bind(model: Any?) {
        val item = model as HeadPagerItemVM
        // visible doubles as a loaded flag: rebinding a page already marked visible skips
        // loadPage, so each page model is loaded at most once through this path.
        if (!item.visible) {
            item.visible = true
            item.loadPage("")
        }
        val b = binding as HeadPagerBinding
        b.refreshLayout.setOnRefreshListener(
            DispatchListener(item, 6)
        )
        b.entryList.itemAnimator = null
        b.entryList.setOnScrollListener(
            HeadPagerScrollListener(item)
        )
        val fabUp = b.arrowImage
        xl.CoroutineLauncher.setOnSingleClickListener(
            fabUp, ActionHandler(18, vm, this)
        )
    }
}
