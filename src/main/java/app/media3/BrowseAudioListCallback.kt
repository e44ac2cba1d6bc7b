/*
 * Receives file lists from FileVM loads, stores them on the audio-browsing activity and then calls
 * refreshList. Types 0 and 2 fill groupFiles from folder groups; every other type fills
 * sortedFiles with a sorted copy. Results that arrive after the activity is inactive are ignored.
 */
package app.media3

import com.tools.web.hi.browser.ui.file.BrowseAudioActivity
import app.core2.Versioned as FileItem
import app.core2.MediaFile
import i1.FileSortComparator as FileComparator

internal class BrowseAudioListCallback(
    private val context: BrowseAudioActivity,
    private val type: Int
) : (List<FileItem>, Long, Long) -> Unit {
    override fun invoke(list: List<FileItem>, totalSize: Long, totalCount: Long) {
        context.apply {
            when (type) {
                0, 2 -> {
                    if (isInactive()) return
                    // The children of the group named groupName are used; if no group matches, the
                    // children of every FileGroup in the list are flattened into one ArrayList.
                    groupFiles = (list.firstOrNull {
                        it is FileGroup && it.name == groupName
                    }?.let {
                        (it as FileGroup).childs
                    } ?: list.filterIsInstance<FileGroup>()
                        .flatMapTo(ArrayList(), FileGroup::childs))
                    refreshList()
                }

                else -> {
                    if (isInactive()) return
                    // The entry whose path equals audioPath gets the current time written into its
                    // bitrate field before sorting.
                    list.firstOrNull {
                        it is MediaFile && it.path == audioPath
                    }?.let {
                        (it as MediaFile).bitrate = System.currentTimeMillis()
                    }
                    // Type 1 sorts with comparator mode 12, and every other type reaching this
                    // branch uses mode 13.
                    sortedFiles = list.sortedWith(FileComparator(if (type == 1) 12 else 13))

                    refreshList()
                }
            }
        }
    }
}
