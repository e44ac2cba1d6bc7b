/*
 * Holds one menu row's title and marker views; either lookup may be null, and MenuAdapter then
 * skips binding that row.
 */
package menu

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tools.web.hi.browser.R

class MenuItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView? = itemView.findViewById(R.id.title)
    val iconView: ImageView? = itemView.findViewById(R.id.icon)

}
