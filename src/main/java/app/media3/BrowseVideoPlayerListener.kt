package app.media3

import com.tools.web.hi.browser.ui.file.BrowseVideoActivity
import kotlinx.coroutines.launch
import app.core2.MediaFile
import app.billing2.AppUtils
import java.io.File

/**
 * Player action listener for playback lifecycle events.
 *
 * Handles two callbacks:
 *   - [execute] — records the current playback position via
 *     [BrowseVideoActivity.updatePositionAsync] if the file exists
 *   - [onDone] — resolves the next video path from the current list
 *     and loads it via [BrowseVideoActivity.reloadVideo]
 */
internal class BrowseVideoPlayerListener(
    private val activity: BrowseVideoActivity
) : ItemAction, Callback {

    /** Records the playback position, capped at the duration, if the file exists. */
    override fun execute(arg: VideoPlayerController) {
        val activity = this@BrowseVideoPlayerListener.activity
        if (File(activity.videoPath).exists()) {
            // A null player gives 0 for both positions.
            var startPosition = arg.player?.currentPosition ?: 0L
            val endPosition = arg.player?.duration ?: 0L
            // The start is clamped to the end. For example, start 125000 with end 120000 is stored
            // as 120000.
            startPosition = minOf(startPosition, endPosition)
            // The time is taken here, so it records when the event happened, not when the
            // coroutine runs.
            val now = System.currentTimeMillis()
            AppUtils.scope.launch {
                activity.updatePositionAsync(
                    videoPathUrl = activity.videoPath,
                    startPosition = startPosition,
                    endPosition = endPosition,
                    updatedAt = now
                )
            }
        }
    }

    /** Advances to the next video from the current list. */
    override fun onDone() {
        var nextPath: String? = null
        val activity = this@BrowseVideoPlayerListener.activity
        // The source is chosen in this order: playlist mode, then recent when recentRecord is
        // non-null, otherwise the folder list.
        if (activity.playlistMode) {
            var index = -1
            for ((i, it) in activity.playlistVideos.withIndex()) {
                if (it.path == activity.videoPath) {
                    index = i
                    break
                }
            }
            // index stays -1 when the current path isn't found, so this check always passes and
            // item 0 is played. At the last item, getOrNull returns null.
            if (activity.playlistVideos.size > index) {
                nextPath = activity.playlistVideos.getOrNull(index + 1)?.path
            }
        } else {
            val recent = activity.recentRecord()
            if (recent != null) {
                var index = -1
                for ((i, it) in activity.recentVideos.withIndex()) {
                    // The current video's entry is found by its path (media files have no private path).
                    if (it.path == activity.videoPath) {
                        index = i
                        break
                    }
                }
                if (activity.recentVideos.size > index) {
                    // When there is no next recent entry, the method returns and nothing is
                    // reloaded.
                    val data = activity.recentVideos.getOrNull(index + 1) ?: return
                    val file = File(data.path)
                    // The next file is used when it exists; otherwise there is no next path.
                    nextPath = if (file.exists()) data.path else null
                }
            } else {
                var index = -1
                for ((i, it) in activity.folderVideos.withIndex()) {
                    if (it.path == activity.videoPath) {
                        index = i
                        break
                    }
                }
                if (activity.folderVideos.size > index) {
                    nextPath = activity.folderVideos.getOrNull(index + 1)?.path
                }
            }
        }
        val nextVideoPath = nextPath
        // With no next path, the current video stays loaded.
        if (nextVideoPath != null) {
            activity.videoPath = nextVideoPath
            activity.reloadVideo()
        }
    }
}
