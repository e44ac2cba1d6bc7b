/*
 * Grid row holder whose init sets two click handlers, one on ivMore and one on rlBg, each built
 * with a different argument order.
 */
package app.media3

import androidx.recyclerview.widget.RecyclerView
import ext.setOnClick
import app.ui.binding.NewsGridItemBinding

class FileItemViewHolder    (val adapter: MediaFileAdapter, val binding: NewsGridItemBinding  ) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.ivMore.setOnClick(FileItemClickHandler(adapter.activity, adapter, this))
        binding.rlBg.setOnClick(FileItemClickHandler(adapter, this, adapter.activity))
    }

}
