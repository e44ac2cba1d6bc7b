/*
 * RecyclerView adapter over a mixed list of folder headers and media files, where each item's code
 * picks its view type. Code 1 builds a FileViewHolder for a FileHeaderItem, and any other code
 * builds a FileItemViewHolder for a MediaFile. Binding casts by holder type, so each item must
 * report the code that matches its class.
 */
package app.media3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core2.MediaFile
import app.core2.Versioned
import app.media3.MediaListAdapter.Companion.formatDuration
import db.DbUtil
import app.ui.binding.NewsGridItemBinding
import app.ui.binding.ViewBindingHolder
import com.bumptech.glide.Glide
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.file.MediaFileAllActivity

class MediaFileAdapter(val activity: MediaFileAllActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Public and mutable; the adapter itself never sends notify calls, so whoever changes this
     * list must call the notify methods.
     */
    val items = ArrayList<Versioned>()

    /** The rows shown now, as the list observers read them. */
    val currentList: List<Versioned> get() = items

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].code
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FileViewHolder) {
            val item = items[position] as FileHeaderItem
            holder.binding.apply {
                // Header rows show the count as the title and the folder name below it; the
                // selected flag swaps between two drawables.
                titleText.text = item.count.toString()
                subtitleText.text = item.name
                imageView.setImageResource(if (item.selected) R.drawable.select_2 else R.drawable.select_1)
            }
        } else if (holder is FileItemViewHolder) {
            val item = items[position] as MediaFile
            // A non-empty title is loaded as the image source, otherwise the path; the request is
            // sized to a square of the activity's itemHeight.
            val hasThumbnail = !item.title.isNullOrEmpty()
            holder.binding.apply {
                Glide.with(ivCover)
                    .load((if (hasThumbnail) item.title else item.path))
                    .placeholder(R.drawable.image_rect_1)
                    .centerCrop()
                    .override(holder.adapter.activity.itemHeight, holder.adapter.activity.itemHeight)
                    .into(ivCover)
                // -1 means the duration is unknown
                if (item.width == -1L) {
                    tvDuration.visibility = View.GONE
                } else {
                    tvDuration.visibility = View.VISIBLE
                    tvDuration.text = formatDuration(item.width)
                }
                tvSize.text = DbUtil.formatSize(item.size)
                // The divider is hidden on the first row and on any file directly after a header,
                // so only files that follow another file show one.
                if (position == 0 || items[position - 1] is FileHeaderItem) {
                    divider.visibility = View.GONE
                } else {
                    divider.visibility = View.VISIBLE
                }
                tvName.text = (item.title)
            }
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // View type 1 matches FileHeaderItem.getCode; any other code is treated as a file row.
        return if (viewType == 1) {
            FileViewHolder(
                this,
                ViewBindingHolder.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        } else {
            FileItemViewHolder(
                this,
                NewsGridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }


}
