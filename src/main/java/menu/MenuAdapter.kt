/*
 * Binds PopupMenuItem titles and start icons into menu rows, and shows a marker icon on the
 * selected row.
 */
package menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tools.web.hi.browser.R
import adapter.ItemAdapter

/**
 * Adapter for the popup menu items.
 */
class MenuAdapter : ItemAdapter() {

    /**
     * Position whose marker icon is shown, where -1 means none; changing it does not rebind any
     * rows by itself.
     */
    var selectedPosition: Int = -1

    override fun onCreateItemViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.menu_item, parent, false)
        return MenuItemViewHolder(view)
    }

    override fun onBindItem(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val item = item as PopupMenuItem?

        val menuHolder = holder as MenuItemViewHolder
        val title = menuHolder.titleView ?: return
        val icon = menuHolder.iconView ?: return

        if (item == null) return

        title.text = item.text

        val iconRes = item.iconRes
        // Clearing with 0 matters because rows are recycled and would otherwise keep the previous
        // item's icon.
        if (iconRes != 0) {
            title.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
        } else {
            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }

        when {
            // With a selection, the other rows get INVISIBLE rather than GONE, so they keep the
            // marker's space and titles line up. For example, selectedPosition 2 shows row 2's
            // marker and hides those of rows 0, 1 and 3.
            selectedPosition == position -> icon.visibility = View.VISIBLE
            selectedPosition == -1 -> icon.visibility = View.GONE
            else -> icon.visibility = View.INVISIBLE
        }
    }
}
