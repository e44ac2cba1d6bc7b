/*
 * Holds one news grid item's binding and, when created, attaches an ActionHandler built from the
 * adapter's host and this holder to the item's root view.
 */
package app.media3

import androidx.recyclerview.widget.RecyclerView
import xl.CoroutineLauncher
import app.ui.binding.NewsGridItemBinding
import app.ui.dispatch.ActionHandler

internal class BrowseItemViewHolder(
    val adapter: MediaListAdapter,
    val binding: NewsGridItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    init {
        CoroutineLauncher.attach(binding.root, ActionHandler(14, adapter.host, this@BrowseItemViewHolder))
    }
}
