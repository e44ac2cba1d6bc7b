/*
 * Backs a tab strip from a list of titles and a selected position. Each bind marks the row whose
 * position equals the selection and shows the start marker only on the first row. A click reports
 * the position to onClick. Changing the selection only updates the field, so rows reflect it the
 * next time they are bound.
 */
package app.news

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemLinearBinding

class TextItemAdapter(
    val onClick: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<String>()
    /**
     * -1 means no row is selected, since no position matches it.
     */
    @JvmField
    var selected: Int = -1

    /** The tab titles and the selected tab, under the names the list screen uses. */
    val tabs: ArrayList<String>
        get() = items
    var selectedIndex: Int
        get() = selected
        set(value) {
            selected = value
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HistoryItemViewHolder(newsTabRowBinding(parent))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val isSelected = selected == position
        (holder as HistoryItemViewHolder).binding.apply {
            labelText.text = item
            labelText.isSelected = isSelected
            vStart.visibility = if (position == 0) View.VISIBLE else View.GONE
            holder.itemView.setOnClickListener {
                // The listener captures the position from bind time, so it reports that value
                // until the row is bound again.
                onClick(position)
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
