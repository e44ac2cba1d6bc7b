package source

import androidx.recyclerview.widget.DiffUtil
import app.dialog.listener.DownloadItemWrapper

/**
 * Diff rule of the download history list: two rows are the same row when they show the same
 * history record (its id), and unchanged when the record's title, addresses and path are equal.
 * Rows of any other kind match only themselves.
 */
class AdSource : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is DownloadItemWrapper && newItem is DownloadItemWrapper) {
            return oldItem.entity.id == newItem.entity.id
        }
        return oldItem === newItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is DownloadItemWrapper && newItem is DownloadItemWrapper) {
            val a = oldItem.entity
            val b = newItem.entity
            return a.title == b.title && a.url == b.url && a.fileUrl == b.fileUrl &&
                a.fileName == b.fileName && a.filePath == b.filePath && a.createTime == b.createTime
        }
        return oldItem === newItem
    }
}
