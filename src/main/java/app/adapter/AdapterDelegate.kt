package app.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * One row kind of a multi-type list: makes the kind's holder and binds an item to it. The list
 * adapter picks the delegate by the row's view type.
 */
interface AdapterDelegate {

    fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder

    fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?)
}
