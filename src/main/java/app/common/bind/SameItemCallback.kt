package app.common.bind

import androidx.recyclerview.widget.DiffUtil

/**
 * Diff rule for lists of row models: a row is the same row when it is the same object (or an
 * equal one), and its contents are unchanged when it equals the old row.
 */
class SameItemCallback<T : Any> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem === newItem || oldItem == newItem

    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
