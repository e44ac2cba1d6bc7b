/*
 * Refreshes the PDF list by working over the current items on the IO dispatcher and then
 * rebuilding the list. It drops snapshot entries from diffItems, ends edit mode once the list is
 * empty, and rescans the collected names.
 */
package app.pdf

import app.media3.MediaFileScanner
import com.tools.web.hi.browser.ui.pdf.PdfFileListVM
import events.PdfFilesRemovedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PdfFileListRefresher(
    private val vm: PdfFileListVM,
) {
    suspend fun invokeSuspend() {
        // The snapshot is taken before items is cleared below, and a null list ends the refresh.
        val existingFiles = vm.items
        if (existingFiles == null) return

        val removed = java.util.ArrayList<FeedEntry>()
        val names = java.util.HashSet<String>()
        withContext(Dispatchers.IO) {
            PdfListRefreshCoroutine(existingFiles, java.util.ArrayList<FeedEntry>(), removed, names, null).invokeSuspend(Unit)
        }

        vm.items = null
        vm.refreshItems()

        val currentItems = vm.diffItems
        val survivors = java.util.ArrayList<FeedEntry>()
        // Keeps only entries absent from the snapshot: a snapshot [a, b] against current [a, c]
        // leaves [c].
        for (item in currentItems) {
            if (!existingFiles.contains(item)) {
                survivors.add(item)
            }
        }
        vm.diffItems.update(survivors, false)
        if (vm.diffItems.isEmpty()) {
            vm.editMode.setValue(java.lang.Boolean.FALSE)
        }

        MediaFileScanner.scanMedia(
            *names.toTypedArray()
        )

        a0.i_2.C(PdfFilesRemovedEvent::class.java.name).d(
            PdfFilesRemovedEvent(removed)
        )
    }
}
