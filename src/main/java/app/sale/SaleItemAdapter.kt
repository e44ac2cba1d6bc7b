/*
 * Binds FocusParams items to sale rows that SaleItemViewHolder creates. The constructor hands the
 * list to the base adapter, onCreateItemViewHolder inflates a row for each new holder, and
 * onBindItem chooses between two preset brand looks and a look driven by the item's own image and
 * text resource IDs.
 */
package app.sale

import adapter.ItemAdapter
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tools.web.hi.browser.R
import focus.FocusParams

class SaleItemAdapter(data: ArrayList<FocusParams>) : ItemAdapter() {

    init {
        submitList(data)
    }

    override fun onBindItem(viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder, i: Int, listItem: Any?) {
        val holder = viewHolder as SaleItemViewHolder
        // An item that is not a FocusParams leaves the row exactly as it was last bound.
        val item = getItem(i) as? FocusParams ?: return

        holder.binding.apply {
            val isEnabled = item.enabled
            val isVisible = item.visible
            // Reset on every bind because a recycled row may still show it; only the enabled
            // branch turns it back on.
            tvSale.visibility = View.GONE

            if (isVisible || isEnabled) {

                ivTop.visibility = View.INVISIBLE
                ivAmazon.visibility = View.VISIBLE

                // enabled wins when both flags are set, so visible only decides the look when
                // enabled is false.
                if (isEnabled) {
                    ivAmazon.setImageResource(R.drawable.sale_logo_amazon)
                    tvTitle.text = "Amazon"

                    tvSale.setVisibility(if (item.expanded) View.VISIBLE else View.GONE)

                } else if (isVisible) {
                    ivAmazon.setImageResource(R.drawable.sale_logo_ebay)
                    tvTitle.text = "eBay"
                }

            } else {

                // -1 means no resource, and then the view keeps whatever image or text it already
                // had.
                if (item.endIndex != -1) {
                    ivTop.setImageResource(item.endIndex)
                }

                if (item.startIndex != -1) {
                    tvTitle.setText(item.startIndex)
                }

                ivTop.visibility = View.VISIBLE
                ivAmazon.visibility = View.GONE

            }

        }

    }

    override fun onCreateItemViewHolder(context: Context, parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return SaleItemViewHolder(parent)
    }

}
