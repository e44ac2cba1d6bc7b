package app.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter over its own item list, in the quick-adapter style its subclasses are written in:
 * rows are made by [onCreateViewHolder] with the parent's context and bound with the row's item
 * ([onBindViewHolder] with the item); a subclass may instead take the whole binding step
 * ([bindWithPayloads]) and give each row its own view type ([getItemViewTypeWithPayloads]).
 */
abstract class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: MutableList<Any> = ArrayList()

    /** Replaces the rows with [list] (null clears them); null entries are left out. */
    open fun submitList(list: List<*>?) {
        items.clear()
        list?.forEach { if (it != null) items.add(it) }
        notifyDataSetChanged()
    }

    open fun getItem(position: Int): Any? = items.getOrNull(position)

    override fun getItemCount(): Int = items.size

    abstract fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    /** Binds [item] to the row; subclasses that bind through [bindWithPayloads] need not. */
    open fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
    }

    /** The row's view type from the item list; 0 (one kind of row) unless a subclass tells. */
    open fun getItemViewTypeWithPayloads(position: Int, list: MutableList<out Any>): Int = 0

    /** One binding step of a row; by default the row's item is bound through [onBindViewHolder]. */
    open fun bindWithPayloads(holder: RecyclerView.ViewHolder, position: Int, payload: Any) {
        onBindViewHolder(holder, position, getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        onCreateViewHolder(parent.context, parent, viewType)

    override fun getItemViewType(position: Int): Int = getItemViewTypeWithPayloads(position, items)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (item == null) onBindViewHolder(holder, position, null) else bindWithPayloads(holder, position, item)
    }
}
