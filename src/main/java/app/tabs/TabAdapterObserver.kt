/*
 * Each kind of adapter change calls populate() and ignores the positions and counts, so the tabs
 * are always rebuilt in full rather than patched.
 */
package app.tabs

import androidx.recyclerview.widget.RecyclerView

/** Rebuilds a TabPagerMediator's tabs whenever its pager adapter's data changes. */
class TabAdapterObserver(private val mediator: TabPagerMediator) : RecyclerView.AdapterDataObserver() {
    /**
     * The range callbacks are overridden one by one because the base observer's methods do
     * nothing.
     */
    override fun onChanged() = mediator.populate()

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = mediator.populate()

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) = mediator.populate()

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = mediator.populate()

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = mediator.populate()

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = mediator.populate()
}
