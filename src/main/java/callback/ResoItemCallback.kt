package callback

import androidx.recyclerview.widget.DiffUtil
import com.tools.web.hi.browser.ui.download.VideoResoItemVM

/** Resolution rows are the same row for the same variant; their content is its label and check. */
class ResoItemCallback : DiffUtil.ItemCallback<VideoResoItemVM>() {
    override fun areItemsTheSame(oldItem: VideoResoItemVM, newItem: VideoResoItemVM): Boolean =
        oldItem.entity.id == newItem.entity.id

    override fun areContentsTheSame(oldItem: VideoResoItemVM, newItem: VideoResoItemVM): Boolean =
        oldItem.checked == newItem.checked && oldItem.entity.width == newItem.entity.width &&
            oldItem.entity.contentLength == newItem.entity.contentLength
}
