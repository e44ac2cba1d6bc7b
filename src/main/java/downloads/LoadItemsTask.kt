package downloads

import app.history.storage.MediaEntry
import com.tools.web.hi.browser.ui.download.DetectDialogVM
import com.tools.web.hi.browser.ui.download.VideoListItemVM
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fills the detect dialog with the found videos: [videos] gets the entries, and one row per
 * entry (in order) replaces the dialog's list on the main thread; the counts and title follow.
 * Rows of videos with several resolutions list them.
 */
class LoadItemsTask(
    val data: List<MediaEntry>,
    val videos: MutableList<MediaEntry>,
    val viewModel: DetectDialogVM,
) : suspend (CoroutineScope) -> Unit {

    constructor(data: List<MediaEntry>, videos: MutableList<MediaEntry>, viewModel: DetectDialogVM, continuation: Continuation<*>?) :
        this(data, videos, viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        videos.clear()
        videos.addAll(data)
        val rows = data.mapIndexed { index, entry -> VideoListItemVM(viewModel, index, entry) }
        // A video with its resolutions (sources) gets its resolution rows (sorted in place,
        // so a picked row's index is the index into sources that the download reads).
        for (row in rows) row.entity.sources?.let { row.showResolutions(it) }
        withContext(Dispatchers.Main) {
            viewModel.items.update(rows, true)
            viewModel.updateCounts()
        }
    }
}
