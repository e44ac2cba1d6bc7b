/*
 * Holds the row binding and uses its root RelativeLayout as the item view.
 */
package weather

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IncludedLayoutBinding

class ItemViewHolder(val binding: IncludedLayoutBinding) : RecyclerView.ViewHolder(binding.asRelativeLayout())
