/*
 * Callback that shows a freshly loaded file list: unless the activity is destroyed, it stops the
 * refresh spinner and replaces the MediaFileAdapter's items with the list. With any other adapter
 * type, only the spinner stops.
 */
package app.media3

import com.tools.web.hi.browser.ui.file.MediaFileAllActivity
import app.core2.MediaFile

class FileListUpdater3(
    private val activity: MediaFileAllActivity
) : Function1<List<MediaFile>, Unit> {

    override fun invoke(list: List<MediaFile>) {
        val activity = activity
        if (!activity.isActivityDestroyed()) {
            MediaFileAllActivity.getBinding(activity).refreshLayout.isRefreshing = false
            val adapter = MediaFileAllActivity.getBinding(activity).recyclerView.adapter as? MediaFileAdapter
            adapter?.let {
                it.items.clear()
                it.items.addAll(list)
                it.notifyDataSetChanged()
            }
        }
    }
}
