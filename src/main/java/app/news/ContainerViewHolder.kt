/*
 * Roots a holder at the binding's primary group and, when created, places the adapter's header
 * view inside the secondary group; since a view has one parent, only the newest holder shows the
 * header.
 */
package app.news

import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SwitchableRootBinding

class ContainerViewHolder(adapter: NewsFeedAdapter, binding: SwitchableRootBinding) : RecyclerView.ViewHolder(binding.primaryGroup as RelativeLayout) {
    init {
        val view = adapter.headerView
        if (view != null) {
            if (view.parent == null) {
                (binding.secondaryGroup as RelativeLayout).addView(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            } else if (view.parent != (binding.secondaryGroup as RelativeLayout)) {
                val parent = view.parent
                (parent as ViewGroup).removeView(view)
                (binding.secondaryGroup as RelativeLayout).addView(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            }
        }
    }
}
