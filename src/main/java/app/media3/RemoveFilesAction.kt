/*
 * Runs after files are removed. It shows a success toast, drops every adapter item equal to one in
 * files, redraws the whole list, stops the refresh spinner and dismisses the loading dialog if one
 * is set.
 */
package app.media3

import app.filetype.FileItem
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.file.MediaFileAllActivity
import app.billing2.AppUtils

fun RemoveFilesAction(activity: MediaFileAllActivity, files: List<FileItem>) {
    AppUtils.showToastRes(R.string.remove_successful, activity)
    val adapter = MediaFileAllActivity.getBinding(activity).recyclerView.adapter as MediaFileAdapter
    adapter.items.removeAll { (files as List<Any>).contains(it) }
    adapter.notifyDataSetChanged()
    MediaFileAllActivity.getBinding(activity).refreshLayout.isRefreshing = false
    val loadingDialog = activity.loadingDialog
    loadingDialog?.dismiss()
}
