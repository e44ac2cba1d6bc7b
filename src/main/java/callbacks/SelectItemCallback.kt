package callbacks

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.tools.web.hi.browser.ui.home.SelectItem

/** Diff rule of the clear-cache rows: the same row object, unchanged while equal. */
class SelectItemCallback : DiffUtil.ItemCallback<SelectItem>() {
    override fun areItemsTheSame(oldItem: SelectItem, newItem: SelectItem): Boolean = oldItem === newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: SelectItem, newItem: SelectItem): Boolean = oldItem == newItem
}
