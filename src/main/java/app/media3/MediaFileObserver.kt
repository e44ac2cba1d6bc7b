/*
 * Updates one row of the activity's MediaFileAdapter from an observed event. Mode 0 copies
 * dateModified, width and bitrate from a FileUpdateEvent; other modes copy a ProgressEvent's value
 * into width. Both modes change only the first MediaFile whose path matches, then notify that
 * position and return. They do nothing when no path matches.
 */
package app.media3

import androidx.lifecycle.Observer
import app.core2.MediaFile
import app.events.FileUpdateEvent
import app.events.ProgressEvent
import app.ui.binding.ListFragmentBinding
import com.tools.web.hi.browser.ui.file.MediaFileAllActivity

class MediaFileObserver(
    val activity: MediaFileAllActivity,
    val listType: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // index counts every entry in currentList, including non-MediaFile ones, so it equals the
        // adapter position. With [header, fileA, fileB], an event for fileB notifies position 2.
        var index = 0
        when (listType) {
            0 -> {
                val e = value as FileUpdateEvent
                val binding = activity.binding!!
                val adapter =
                    (binding as ListFragmentBinding).recyclerView.adapter as MediaFileAdapter
                for (item in adapter.currentList) {
                    if (item is MediaFile && item.path == e.path) {
                        item.dateModified = e.dateModified
                        item.width = e.width
                        item.bitrate = e.bitrate
                        adapter.notifyItemChanged(index)
                        return
                    }
                    index++
                }
            }

            else -> {
                val progress = value as ProgressEvent
                val binding = activity.binding!!
                val adapter =
                    (binding as ListFragmentBinding).recyclerView.adapter as MediaFileAdapter
                for (item in adapter.currentList) {
                    if (item is MediaFile && item.path == progress.path) {
                        item.width = progress.value
                        adapter.notifyItemChanged(index)
                        return
                    }
                    index++
                }
            }
        }
    }
}
