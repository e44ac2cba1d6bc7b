/*
 * A RecyclerView holder that only wraps the item view and adds no bindings.
 */
package app.init

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
