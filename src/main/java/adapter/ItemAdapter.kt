package adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A plain list adapter: holds the submitted items, creates rows through [onCreateItemViewHolder],
 * binds them through [onBindItem] and reports row clicks to [itemClickListener].
 */
abstract class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    open val items: MutableList<Any?> = ArrayList()

    var itemClickListener: ItemClickListener? = null

    /** Replaces the rows with [list] (null clears them). */
    open fun submitList(list: List<*>?) {
        items.clear()
        if (list != null) items.addAll(list)
        notifyDataSetChanged()
    }

    /** Same as [submitList]. */
    fun setData(list: List<*>?) = submitList(list)

    fun getItem(position: Int): Any? = items.getOrNull(position)

    abstract fun onBindItem(holder: RecyclerView.ViewHolder, position: Int, item: Any?)

    abstract fun onCreateItemViewHolder(context: Context, parent: ViewGroup, position: Int): RecyclerView.ViewHolder

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = onCreateItemViewHolder(parent.context, parent, viewType)
        holder.itemView.setOnClickListener { view: View ->
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                itemClickListener?.onItemClick(this, view, position)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindItem(holder, position, getItem(position))
    }
}
