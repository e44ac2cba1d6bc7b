package app.adapter

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A multi-type list over [items]: each view type has its [AdapterDelegate], registered with
 * [addDelegate] (or [addItemType]), which makes and binds that type's rows. The row's view type
 * comes from [itemTypeOf]. [submitList] replaces the rows and tells the [setOnListUpdated] hook.
 * It is a list adapter of the app's one kind (adapter.ItemAdapter), so a row's tap goes to [itemClickListener].
 */
open class DelegateListAdapter(data: ArrayList<Any?>) : adapter.ItemAdapter() {

    override val items: ArrayList<Any?> = data

    private val delegates = SparseArray<AdapterDelegate>()

    private var onListUpdated: (() -> Unit)? = null

    /** The list this adapter is attached to (null while detached). */
    var attachedRecyclerView: RecyclerView? = null
        private set

    /** The context of the attached list; set on attach. */
    lateinit var context: Context

    /** What the rows' click helpers dispatch through (set by the owning screen). */
    var handler: Any? = null

    fun addDelegate(viewType: Int, delegate: AdapterDelegate) {
        delegates.put(viewType, delegate)
    }

    fun addItemType(viewType: Int, delegate: AdapterDelegate) = addDelegate(viewType, delegate)

    fun setOnListUpdated(block: () -> Unit) {
        onListUpdated = block
    }

    /** The view type of [item]; 0 unless a subclass reads it from the item. */
    open fun itemTypeOf(item: Any?): Int = 0

    /** Replaces the rows with [list] (null clears them). */
    override fun submitList(list: List<*>?) {
        if (list !== items) {
            items.clear()
            if (list != null) items.addAll(list)
        }
        notifyDataSetChanged()
        onListUpdated?.invoke()
    }

    /** Appends one row. */
    fun addItem(item: Any?) {
        items.add(item)
        notifyItemInserted(items.size - 1)
        onListUpdated?.invoke()
    }

    /** Appends [list] (the next page). */
    fun addItems(list: List<*>) {
        if (list.isEmpty()) return
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
        onListUpdated?.invoke()
    }

    /** Inserts [item] at [index] (clamped to the list). */
    fun insertItem(index: Int, item: Any?) {
        val at = index.coerceIn(0, items.size)
        items.add(at, item)
        notifyItemInserted(at)
        onListUpdated?.invoke()
    }

    /** Removes the row at [index], if there is one. */
    fun remove(index: Int) {
        if (index < 0 || index >= items.size) return
        items.removeAt(index)
        notifyItemRemoved(index)
        onListUpdated?.invoke()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = itemTypeOf(items[position])

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        attachedRecyclerView = recyclerView
        context = recyclerView.context
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        attachedRecyclerView = null
    }

    override fun onCreateItemViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val delegate = delegates.get(viewType)
            ?: throw IllegalStateException("No delegate for view type $viewType")
        return delegate.createViewHolder(parent.context, parent)
    }

    override fun onBindItem(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        delegates.get(getItemViewType(position))?.bindViewHolder(holder, position, items[position])
    }
}
