/*
 * Reports a page list's visible item range to its HeadPagerItemVM, but only after vertical
 * scrolling.
 */
package app.download.coroutine

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tools.web.hi.browser.ui.home.tabs.vm.HeadPagerItemVM

class HeadPagerScrollListener(
    val vm: HeadPagerItemVM,
) : RecyclerView.OnScrollListener() {

    var firstIdx = 0
    var lastIdx = 0

    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(rv, dx, dy)
        if (dy != 0) {
            val lm = rv.layoutManager
            if (lm is LinearLayoutManager) {
                firstIdx = lm.findFirstVisibleItemPosition()
                lastIdx = lm.findLastVisibleItemPosition()
            }
            // This runs even without a LinearLayoutManager, in which case the last known indices,
            // initially 0 and 0, are sent again.
            vm.updateVisibleRange(firstIdx, lastIdx)
        }
    }
}
