package diff

import androidx.recyclerview.widget.DiffUtil
import com.tools.web.hi.browser.ui.download.VideoListItemVM

/** Detected-video rows are the same row for the same media entry; their content is its state. */
class VideoListItemVMDifferFactory : DiffUtil.ItemCallback<VideoListItemVM>() {
    override fun areItemsTheSame(oldItem: VideoListItemVM, newItem: VideoListItemVM): Boolean =
        oldItem.entity.id == newItem.entity.id

    override fun areContentsTheSame(oldItem: VideoListItemVM, newItem: VideoListItemVM): Boolean =
        oldItem.entity.height == newItem.entity.height &&
            oldItem.entity.position == newItem.entity.position &&
            oldItem.entity.contentLength == newItem.entity.contentLength
}
