/*
 * Shows one RecyclerView page per drawable resource ID in the given list. Each holder inflates
 * page_image_item, and binding sets the page's image.
 */
package app.insert

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tools.web.hi.browser.R

class ImageAdapter(private val images: List<Int>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.page_image_item, parent, false)
        return ImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ImageViewHolder).image.setImageResource(images[position])
    }

    override fun getItemCount(): Int {
        return images.size
    }
}
