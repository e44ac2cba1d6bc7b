/*
 * Narrows ItemAdapter's untyped row hooks to one item type T: the final overrides cast each row's
 * item to T and pass row creation through, so subclasses write only typed bind and create methods.
 */
package adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * [ItemAdapter] whose rows are of one item type [T].
 */
abstract class AbstractAdapter<T> : ItemAdapter() {

    abstract fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: T?)

    abstract fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    @Suppress("UNCHECKED_CAST")
    final override fun onBindItem(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        onBindViewHolder(holder, position, item as T?)
    }

    /**
     * ItemAdapter passes its viewType into this position argument, so the value handed to
     * onCreateViewHolder is the row's view type.
     */
    final override fun onCreateItemViewHolder(context: Context, parent: ViewGroup, position: Int): RecyclerView.ViewHolder =
        onCreateViewHolder(context, parent, position)
}
