/*
 * Refreshes the all-files screen from a loaded list. It shows or hides the empty view, replaces
 * the adapter's items, writes a summary of the item count and formatted storage size, and stops
 * the pull-to-refresh spinner.
 */
package app.media3

import android.view.View
import app.ui.binding.ListFragmentBinding as MediaFileAllBinding
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.file.MediaFileAllActivity

class MediaFileListUpdater(private val activity: MediaFileAllActivity) : (List<*>, Long, Long) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(list: List<*>, itemCount: Long, storageSize: Long) {
        // Results that arrive after the activity is destroyed are dropped, so no view of a dead
        // screen is touched.
        if (activity.isActivityDestroyed()) return
        (activity.binding as MediaFileAllBinding).emptyView.visibility = if (itemCount == 0L) {
            View.VISIBLE
        } else {
            View.GONE
        }
        ((activity.binding as MediaFileAllBinding).fileList.adapter as MediaFileAdapter).apply {
            this.items.clear()
            // Clear then addAll swaps the whole contents, and the full notify redraws every row.
            this.items.addAll(list as Collection<Nothing>)
            notifyDataSetChanged()
        }
        (activity.binding as MediaFileAllBinding).summaryText.text = if (itemCount != 1L) {
            activity.getString(R.string.total_files, itemCount.toString(), db.DbUtil.formatSize(storageSize))
        } else {
            activity.getString(R.string.total_files, itemCount.toString(), db.DbUtil.formatSize(storageSize))
        }
        (activity.binding as MediaFileAllBinding).refreshLayout.isRefreshing = false
    }
}
