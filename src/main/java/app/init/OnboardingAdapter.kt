/*
 * Feeds a RecyclerView with pages given as layout resource ids: each id is also the view type, is
 * inflated unchanged, and two known layouts get their description text filled in on bind.
 */
package app.init

import com.tools.web.hi.browser.R
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tools.web.hi.browser.ui.init.InitFirstActivity

class OnboardingAdapter(
    private val activity: InitFirstActivity,
    private val items: ArrayList<Int>
) : RecyclerView.Adapter<ItemViewHolder>() {

    override fun getItemCount(): Int = items.size
    /**
     * Because the layout id is the view type, equal ids in items share one view type and one
     * recycling pool.
     */
    override fun getItemViewType(position: Int): Int = items[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Not attached here; the parent is passed so its layout params apply.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val context = activity
        // Any other layout is shown as inflated; both descriptions format the same argument string
        // into their own text.
        when (holder.itemViewType) {
            R.layout.item_init_page_first -> {
                holder.itemView.findViewById<TextView>(R.id.tv_page_first_desc).text =
                    context.getString(R.string.init_page_first_desc, context.getString(R.string.init_page_desc_arg))
            }

            R.layout.item_init_page_second -> {
                holder.itemView.findViewById<TextView>(R.id.tv_page_second_desc).text =
                    context.getString(R.string.init_page_second_desc, context.getString(R.string.init_page_desc_arg))
            }
        }
    }
}
