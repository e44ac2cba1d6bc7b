/*
 * Holds one ImageAdapter page and looks up its image view once at construction, so binding can
 * reuse it.
 */
package app.insert

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.tools.web.hi.browser.R

class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val image: AppCompatImageView = itemView.findViewById(R.id.image)
}
