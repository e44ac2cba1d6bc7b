/*
 * Receives a list of items and, unless the activity is locked, stores a filtered or sorted form of
 * it on the BrowseVideoActivity and asks it to show its tabs. listType 1, and any value other than
 * 0 or 2, stamps the video at activity.videoPath with the current time and sorts the whole list;
 * each of the two uses its own comparator setting. Types 0 and 2 keep only the children of folder
 * headers.
 */
package app.media3

import app.core2.MediaFile
import app.core2.Versioned
import i1.FileSortComparator as ItemComparator
import com.tools.web.hi.browser.ui.file.BrowseVideoActivity

class BrowseVideoUpdater(
    val activity: BrowseVideoActivity,
    val listType: Int
) : (List<Versioned>, Long, Long) -> Unit {
    override fun invoke(items: List<Versioned>, count: Long, version: Long) {
        if (activity.isLockedNow()) return
        when (listType) {
            1 -> {
                val current =
                    items.firstOrNull { it is MediaFile && it.path == activity.videoPath } as? MediaFile
                if (current != null) {
                    // The stamp is written on the item object itself, and sortedWith builds a new
                    // list of the same objects, so the sorted copy holds the stamped instance.
                    current.bitrate = System.currentTimeMillis()
                }
                activity.playlistVideos = items.sortedWith(ItemComparator(14))
                BrowseVideoActivity.showTabsWhenReady(activity)
            }

            0, 2 -> {
                val folderHeader =
                    items.firstOrNull { it is FileHeaderItem && it.path == activity.currentFolderPath.value } as? FileHeaderItem
                // Without a matching folder, all folders' videos are shown together
                val files = folderHeader?.children
                    ?: items.filterIsInstance<FileHeaderItem>().flatMapTo(ArrayList()) { it.children }
                activity.folderVideos = files
                BrowseVideoActivity.showTabsWhenReady(activity)
            }

            else -> {
                val current =
                    items.firstOrNull { it is MediaFile && it.path == activity.videoPath } as? MediaFile
                if (current != null) {
                    current.bitrate = System.currentTimeMillis()
                }
                activity.playlistVideos = items.sortedWith(ItemComparator(15))
                BrowseVideoActivity.showTabsWhenReady(activity)
            }
        }
    }
}
