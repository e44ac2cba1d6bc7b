package app.list

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter in the quick-adapter style, over the list it is given: rows are made with the
 * parent's context ([onCreateViewHolder]) and bound with their item ([onBindViewHolder]).
 */
abstract class ItemAdapter<T>(val items: MutableList<T>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun getItem(position: Int): T? = items.getOrNull(position)

    override fun getItemCount(): Int = items.size

    abstract fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: T?)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        onCreateViewHolder(parent.context, parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        onBindViewHolder(holder, position, getItem(position))
}
