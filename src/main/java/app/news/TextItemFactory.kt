/*
 * Adapter delegate that inflates a text row binding and wraps it in a TextViewHolder.
 */
package app.news

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.binding.InflatedBinding

class TextItemFactory : AdapterDelegate {
    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = InflatedBinding.inflate(LayoutInflater.from(context), parent)
        return TextViewHolder(binding)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        holder as TextViewHolder
        // Binding only checks types; a wrong holder or an item that is neither null nor Wrapped
        // throws ClassCastException.
        item as Wrapped?
    }
}
