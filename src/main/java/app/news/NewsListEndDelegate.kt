/*
 * Adapter delegate that inflates a row for the news list and wraps it in a NewsItemViewHolder.
 */
package app.news

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.binding.InflatedBinding

internal class NewsListEndDelegate : AdapterDelegate {
    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = InflatedBinding.inflate(LayoutInflater.from(context), parent)
        // The holder must be a NewsItemViewHolder, since bindViewHolder casts it back to that
        // type.
        return NewsItemViewHolder(binding)
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val vh = viewHolder as NewsItemViewHolder
        val bean = item as NewsItemData?
    }
}
