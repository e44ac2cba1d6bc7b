package adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/** Chat rows are the same row when they are the same object; contents compare by text. */
class ChatItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem === newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is chat.ChatItem && newItem is chat.ChatItem) oldItem.text == newItem.text else oldItem == newItem
}
