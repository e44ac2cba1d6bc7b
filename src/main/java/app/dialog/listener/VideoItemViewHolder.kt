/*
 * A plain RecyclerView holder that only keeps the item view.
 */
package app.dialog.listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VideoItemViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView)
