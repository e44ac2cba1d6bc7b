package app.holder

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row inflated from [layoutId] into [parent] (not attached); its views are found by id once
 * and kept.
 */
open class BindingViewHolder(layoutId: Int, parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    private val views = SparseArray<View>()

    /** The row's view with [id]; throws if the layout has none. */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(id: Int): T {
        var view = views.get(id)
        if (view == null) {
            view = itemView.findViewById(id) ?: throw IllegalStateException("No view with id $id in the row")
            views.put(id, view)
        }
        return view as T
    }
}
