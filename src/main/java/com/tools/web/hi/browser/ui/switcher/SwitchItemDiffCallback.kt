package com.tools.web.hi.browser.ui.switcher

import androidx.recyclerview.widget.DiffUtil

/** The tab switcher's rows compared as SameItemCallback does: the same row, or equal rows. */
class SwitchItemDiffCallback : DiffUtil.ItemCallback<SwitchListItemVM?>() {
    override fun areItemsTheSame(oldItem: SwitchListItemVM, newItem: SwitchListItemVM): Boolean =
        oldItem === newItem || oldItem == newItem

    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: SwitchListItemVM, newItem: SwitchListItemVM): Boolean = oldItem == newItem
}
