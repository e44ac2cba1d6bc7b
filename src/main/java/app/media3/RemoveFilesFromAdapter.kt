package app.media3

import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.file.MediaFileAllActivity
import app.core2.MediaFile
import app.billing2.AppUtils

/**
 * Removes deleted files from the adapter's item list and updates the UI.
 *
 * Shows a toast, removes the given items from the [FileAdapter],
 * refreshes the list and dismisses the loading dialog.
 */
internal fun MediaFileAllActivity.removeFilesFromAdapter(files: List<MediaFile>) {
    AppUtils.showToastRes(R.string.video_deleted, this)
    // This cast throws if the recycler view holds any other adapter type.
    val adapter = binding.recyclerView.adapter as FileAdapter
    // Matching uses MediaFile equality; files not in the list are ignored.
    adapter.items.removeAll(files)
    adapter.notifyDataSetChanged()
    loadingDialog?.dismiss()
}
