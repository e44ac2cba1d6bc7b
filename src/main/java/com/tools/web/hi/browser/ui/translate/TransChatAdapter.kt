/*
 * Picks a row's view type from its item's class and inflates the matching layout, then wraps it in
 * that side's holder type. Binding and recycling are passed to the holder. Diff compares items by
 * identity in both checks. A changed item counts as a new row only when it is a different object,
 * and an object edited in place is never rebound by a list submit.
 */
package com.tools.web.hi.browser.ui.translate

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.translate2.ChatItemBase
import app.translate2.ItemHolderBase
import app.translate2.TransBaseImpl
import app.translate2.TransLanguageHolder
import app.translate2.TransMessageHolder
import app.ui.binding.BaseImageTextBinding
import app.ui.binding.SheetBinding
import com.tools.web.hi.browser.R

/**
 * The conversation list: messages of the source speaker (TransBaseImpl) on the end side
 * (item_trans_chat_end), those of the other speaker on the start side (item_trans_chat_start).
 */
class TransChatAdapter : ListAdapter<ChatItemBase, ItemHolderBase>(Diff) {

    /**
     * Only TransBaseImpl items get END, and every other ChatItemBase subclass falls to START.
     */
    override fun getItemViewType(position: Int): Int = if (getItem(position) is TransBaseImpl) END else START

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolderBase {
        val inflater = LayoutInflater.from(parent.context)
        // END rows get a TransLanguageHolder over a SheetBinding, and every other view type gets a
        // TransMessageHolder over a BaseImageTextBinding.
        return if (viewType == END) {
            TransLanguageHolder(DataBindingUtil.inflate<SheetBinding>(inflater, R.layout.item_trans_chat_end, parent, false))
        } else {
            TransMessageHolder(DataBindingUtil.inflate<BaseImageTextBinding>(inflater, R.layout.item_trans_chat_start, parent, false))
        }
    }

    override fun onBindViewHolder(holder: ItemHolderBase, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Gives the holder its recycle hook before RecyclerView reuses it for another position.
     */
    override fun onViewRecycled(holder: ItemHolderBase) {
        holder.onRecycle()
    }

    private object Diff : DiffUtil.ItemCallback<ChatItemBase>() {
        override fun areItemsTheSame(oldItem: ChatItemBase, newItem: ChatItemBase) = oldItem === newItem

        /**
         * This is always true when areItemsTheSame was, since both checks test the same identity.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: ChatItemBase, newItem: ChatItemBase) = oldItem === newItem
    }

    /**
     * These are only view-type keys, used in getItemViewType and onCreateViewHolder.
     */
    private companion object {
        const val START = 0
        const val END = 1
    }
}
