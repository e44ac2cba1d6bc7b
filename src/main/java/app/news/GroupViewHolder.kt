/*
 * Row holder for a group item. It inflates item_group against the parent without attaching it, and
 * looks up four child views by numeric id once, when the holder is built.
 */
package app.news

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tools.web.hi.browser.R

class GroupViewHolder(group: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(group.context).inflate(R.layout.item_group, group, false)
) {
    val firstView: View = itemView.findViewById(2131363396)
    val secondView: View = itemView.findViewById(2131363399)
    val thirdView: View = itemView.findViewById(2131363398)
    val fourthView: View = itemView.findViewById(2131363397)
}
