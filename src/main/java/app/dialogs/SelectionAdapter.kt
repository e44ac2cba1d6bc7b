/*
 * Adapter for the picker's language rows: binds each LanguageModel's name, shows the check icon
 * only at selectedIndex, and hides the last row's divider.
 */
package app.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemAdapter
import app.language.LanguageModel
import app.ui.binding.IncludedLayoutBinding
import com.tools.web.hi.browser.R

class SelectionAdapter(val dialog: PickerDialog) : ItemAdapter() {
    /**
     * Set by PickerDialog before the list is submitted; -1 checks no row.
     */
    var selectedIndex = -1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val viewHolder = holder as ItemViewHolder
        // A null item returns early, leaving the recycled row's old text and icons.
        val model = item as LanguageModel? ?: return

        viewHolder.binding.textView.text = model.displayName
        val ivCheckIcon = viewHolder.binding.iconView as AppCompatImageView

        if (position == selectedIndex) {
            ivCheckIcon.visibility = View.VISIBLE
        } else {
            ivCheckIcon.visibility = View.GONE
        }

        // The divider is hidden on the last item
        val separatorView = viewHolder.binding.dividerView
        // With itemCount 5, positions 0 to 3 show the divider and position 4 hides it.
        separatorView.visibility = if (itemCount - 1 != position) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        ItemViewHolder(
            this,
            languageRow(parent)
        )
}
