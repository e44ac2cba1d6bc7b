/*
 * Reloads the list for a tapped folder position: it starts the refresh spinner, asks FileVM for
 * that position's files, swaps them into the MediaFileAdapter when the callback fires, and stops
 * the spinner.
 */
package app.media3

import android.view.View
import com.tools.web.hi.browser.ui.file.MediaFileAllActivity
import adapter.ItemClickListener
import adapter.ItemAdapter
import com.tools.web.hi.browser.ui.file.FileVM

class FileItemClickListener(val c: MediaFileAllActivity) : ItemClickListener {
    override fun onItemClick(adapter: ItemAdapter, itemView: View, position: Int) {
        c.binding!!.refreshLayout.isRefreshing = true
        (c.viewModel as FileVM).loadFiles(position) { items ->
            c.binding!!.refreshLayout.isRefreshing = false
            val adapter = c.binding!!.recyclerView.adapter as MediaFileAdapter
            adapter.items.clear()
            adapter.items.addAll(items)
            adapter.notifyDataSetChanged()
        }
        // The folder picker closes right away, before the callback delivers the files.
        c.folderAdapter?.dismiss()
    }
}
