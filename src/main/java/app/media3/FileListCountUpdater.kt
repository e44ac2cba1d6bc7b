/*
 * A three-argument callback that receives the files, their count and their total size, and
 * refreshes the adapter, empty view, count text and refresh spinner.
 */
package app.media3

import android.view.View
import app.core2.MediaFile
import db.DbUtil
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.file.MediaFileAllActivity
import kotlin.jvm.internal.Lambda

/** Shows the loaded files with their count and total size. */
class FileListCountUpdater(val c: MediaFileAllActivity) : Lambda<Unit>(3), Function3<List<MediaFile>, Long, Long, Unit> {
    override fun invoke(items: List<MediaFile>, count: Long, totalSize: Long) {
        // Nothing happens for a destroyed activity, so the spinner also stays as it is.
        if (!c.isActivityDestroyed) {
            val b = c.binding!!
            // The empty layout depends on count alone, not on the size of the list.
            b.emptyLayout.visibility = if (count == 0L) View.VISIBLE else View.GONE
            val adapter = b.recyclerView.adapter as MediaFileAdapter
            adapter.items.clear()
            adapter.items.addAll(items)
            adapter.notifyDataSetChanged()
            // The count text puts count and the formatted totalSize into R.string.file_count.
            b.countView.text = if (count == 1L) c.getString(R.string.file_count, count.toString(), DbUtil.formatSize(totalSize))
            else c.getString(R.string.file_count, count.toString(), DbUtil.formatSize(totalSize))
            b.refreshLayout.isRefreshing = false
        }
    }
}
