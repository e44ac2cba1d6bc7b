/*
 * Turns detected videos into rows for the detect dialog. Each video gets a VideoListItemVM and
 * takes status and progress from its first matching stored task, or 0 for both when there is none.
 * The row's flags, names, size and formats are then set and the row is appended to downloadModels.
 * The VideoInfo objects are changed in place. When all rows are built, ShowVideoItemsCoroutine
 * shows the same list on the main dispatcher.
 */
package app.dialog.listener

import app.common.VideoSizeCache
import app.query.TaskQueries
import app.video.VideoInfo
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.download.DetectDialogVM
import com.tools.web.hi.browser.ui.download.VideoListItemVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BuildVideoItemsCoroutine(
    val videoList: List<VideoInfo>,
    val downloadModels: ArrayList<VideoListItemVM>,
    val downloadVM: DetectDialogVM,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        videoList.forEachIndexed { localId, video ->
            val downloadModel = VideoListItemVM(downloadVM, localId, video)
            // A null url or name is looked up as an empty string.
            val videoTaskList = TaskQueries.find(
                BrowserDB.get().downloadTaskDao(),
                video.url ?: "", video.name ?: ""
            )
            if (videoTaskList.isNotEmpty()) {
                val videoTask = videoTaskList[0]
                video.apply {
                    status = videoTask.status
                    progress = videoTask.progress
                }
                downloadModel.progress().update(videoTask.progress.toFloat())
            } else {
                video.apply {
                    status = 0
                    progress = 0
                }
                downloadModel.progress().update(0F)
            }

            // Only row 0 can start expanded, and only with status 0 or 4. An untracked first video
            // gets status 0 above, so it starts expanded and checked.
            if (localId == 0) {

                downloadModel.expanded().update(
                    video.status == 4 || video.status == 0
                )

            } else {
                downloadModel.expanded().update(false)
            }
            downloadModel.checked().update(
                video.status == 4 || video.status == 0
            )
            downloadModel.title().update(video.name ?: "Default")
            // Cuts at the first dot, so "clip.part1.mp4" shows "clip". A name without a dot is
            // used whole, and a null name shows "Default".
            val index = (video.name ?: "").indexOf(".")
            downloadModel.displayName().update(
                if (index == -1) {
                    video.name
                } else {
                    video.name?.substring(0, index)
                } ?: "Default"
            )

            // Fall back to the cached size when the video carries none
            val size = if (video.size.isNullOrEmpty()) {
                VideoSizeCache.sizes[video.url]
            } else {
                video.size
            }


            downloadModel.sizeText().update(downloadModel.formatSize(size))

            video.formats?.let {
                downloadModel.loadFormats(it)
            }

            downloadModels.add(downloadModel)
        }

        withContext(Dispatchers.Main, ShowVideoItemsCoroutine(downloadVM, downloadModels))
    }
}
