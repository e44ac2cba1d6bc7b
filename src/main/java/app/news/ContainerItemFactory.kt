/*
 * Adapter delegate that inflates the container row and gives each new ContainerViewHolder the
 * adapter, so the holder can move the adapter's header view into that row.
 */
package app.news

import com.tools.web.hi.browser.R
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.binding.SwitchableRootBinding

class ContainerItemFactory(val adapter: NewsFeedAdapter) : AdapterDelegate {
    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.news_feed_item_container, parent, false)
            ?: throw NullPointerException("rootView")
        // The inflated root must be a RelativeLayout, otherwise this cast throws.
        val binding = SwitchableRootBinding(view as RelativeLayout, view, 2)
        return ContainerViewHolder(adapter, binding)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        // Binding only checks types: the holder must be a ContainerViewHolder and the item a
        // Wrapped or null, else a ClassCastException is thrown.
        holder as ContainerViewHolder
        item as Wrapped?
    }
}
