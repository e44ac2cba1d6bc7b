/*
 * Fills the media list screen with a loaded result, unless the activity is already destroyed. It
 * shows the empty view when fileCount is 0, replaces the adapter contents, writes the count with
 * the formatted total size and stops the refresh spinner.
 */
package app.media3

import android.view.View
import app.filetype.FileItem
import app.ui.binding.ListFragmentBinding
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.file.MediaFileAllActivity
import db.DbUtil

class FileListUpdater2(private val activity: MediaFileAllActivity) : (List<FileItem>, Long, Long) -> Unit {
    override fun invoke(items: List<FileItem>, fileCount: Long, sizeTotal: Long) {
        if (!activity.isActivityDestroyed()) {
            (activity.binding as ListFragmentBinding).emptyLayout.setVisibility(if (fileCount == 0L) View.VISIBLE else View.GONE)
            val adapter = (activity.binding as ListFragmentBinding).recyclerView.adapter as MediaFileAdapter
            adapter.items.clear()
            // Only items that are app.core2.Versioned are kept; any others in items are dropped
            // from the list.
            adapter.items.addAll(items.filterIsInstance<app.core2.Versioned>())
            adapter.notifyDataSetChanged()
            if (fileCount != 1L) {
                (activity.binding as ListFragmentBinding).countView.text = activity.getString(R.string.result_count, fileCount.toString(), DbUtil.formatSize(sizeTotal))
            } else {
                (activity.binding as ListFragmentBinding).countView.text = activity.getString(R.string.result_count, fileCount.toString(), DbUtil.formatSize(sizeTotal))
            }
            (activity.binding as ListFragmentBinding).refreshLayout.isRefreshing = false
        }
    }
}
