package app.news

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class GroupViewHolder(group: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(group.context).inflate(2131558820, group, false)
) {
    /**
     * A missing id makes findViewById return null; the non-null View type then throws when the
     * holder is constructed.
     */
    val firstView: View = itemView.findViewById(2131363396)
    val secondView: View = itemView.findViewById(2131363399)
    val thirdView: View = itemView.findViewById(2131363398)
    val fourthView: View = itemView.findViewById(2131363397)
}
