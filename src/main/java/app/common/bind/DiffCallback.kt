/*
 * Compares the list's current contents with incoming data for DiffUtil, passing non-null pairs to
 * the owner's itemCallback and deciding null pairs here.
 */
package app.common.bind

import androidx.recyclerview.widget.DiffUtil

/**
 * DiffObservableList中使用的回调类
 */
class DiffCallback<T>(
    private val oldList: ArrayList<T?>,
    private val newList: List<T?>?,
    private val owner: DiffObservableList<T>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun
            /**
             * A null new list counts as empty, so DiffUtil never asks for a new-list position in
             * that case.
             */
            getNewListSize(): Int = newList?.size ?: 0

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList!![newItemPosition]
        return if (oldItem != null && newItem != null) {
            owner.itemCallback.areItemsTheSame(oldItem, newItem)
        } else {
            // Two nulls count as the same item, while a null paired with a non-null item never
            // does.
            oldItem == null && newItem == null
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList!![newItemPosition]
        return if (oldItem != null && newItem != null) {
            owner.itemCallback.areContentsTheSame(oldItem, newItem)
        } else {
            // DiffUtil asks this only for pairs that areItemsTheSame accepted, so reaching here
            // means both items are null, and they are equal.
            true
        }
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        // With a null payload, DiffUtil reports a plain change with no partial-update data.
        return null
    }
}
