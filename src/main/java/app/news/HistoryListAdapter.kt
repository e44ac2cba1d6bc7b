/*
 * RecyclerView adapter for the rows of the history detail screen, built on BaseListAdapter. It
 * picks one of three row layouts by view type and receives its data through updateAdapter.
 */
package app.news

import com.tools.web.hi.browser.R
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.lifecycle2.BaseListAdapter
import app.ui.binding.FrameContainerBinding as ItemSingleImageBinding
import app.ui.binding.FrameBinding
import app.ui.binding.CardItemBinding as ViewListBinding

internal class HistoryListAdapter(val history: HistoryDetailActivity) : BaseListAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType 1 builds a FrameItemHolder tied to the activity. viewType 2 inflates the
        // single-image layout, whose fl_container must exist. Any other value falls back to a card
        // item.
        return when (viewType) {
            1 -> FrameItemHolder(history, FrameBinding.inflate(LayoutInflater.from(parent.context), parent))
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_single_image_history, parent, false)
                val container = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_container)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            view.resources.getResourceName(
                                R.id.fl_container
                            )
                        }"
                    )
                ItemViewHolder(this, ItemSingleImageBinding(view as FrameLayout, container))
            }
            else -> ItemViewHolder(this, ViewListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    /** Shows the day's other events ([value]: the rows list; anything else empties it). */
    fun updateAdapter(value: Any?) {
        // The list is copied into a new ArrayList, so later changes to the caller's list do not
        // alter what was submitted. A value that is not a List becomes null.
        @Suppress("UNCHECKED_CAST")
        submitList((value as? List<Any>)?.let { ArrayList(it) })
    }
}
