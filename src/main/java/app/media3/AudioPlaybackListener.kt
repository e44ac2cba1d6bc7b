/*
 * Moves audio playback on to the next entry and saves the playback position of the current audio
 * file. onDone looks for the current path in one of three lists, chosen in this order: the
 * playlist, then the record list when a record is current, then the file list. It then starts the
 * entry after it. execute takes the position, duration and current time and gives them to
 * AudioSaveTask on the application scope.
 */
package app.media3

import app.billing2.AppUtils
import app.core2.MediaFile
import com.tools.web.hi.browser.ui.file.BrowseAudioActivity
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlin.math.min
import java.io.File

class AudioPlaybackListener(private val activity: BrowseAudioActivity) : app.media3.ItemAction, Callback {
    override fun onDone() {
        val activity = this.activity
        var nextPath: String? = null
        if (activity.isPlaylist) {
            // If audioPath is not found, indexOfFirst gives -1, so index + 1 is 0 and the first
            // item plays. At the last item getOrNull returns null and nothing plays.
            val index = activity.playlist.indexOfFirst { it is MediaFile && it.path == activity.audioPath }
            nextPath = activity.playlist.getOrNull(index + 1)?.let { (it as? MediaFile)?.path }
        } else if (activity.currentRecord() != null) {
            // A record matches when either its author or its token equals the path.
            val index = activity.recordList.indexOfFirst { it.author == activity.audioPath || it.token == activity.audioPath }
            val next = activity.recordList.getOrNull(index + 1) ?: return
            // Uses author when it names an existing file, otherwise token.
            nextPath = if (File(next.author).exists()) next.author else next.token
        } else {
            val index = activity.fileList.indexOfFirst { it is MediaFile && it.path == activity.audioPath }
            nextPath = activity.fileList.getOrNull(index + 1)?.let { (it as? MediaFile)?.path }
        }
        if (nextPath != null) {
            activity.audioPath = nextPath
            activity.playCurrent()
        }
    }

    override fun execute(controller: VideoPlayerController) {
        val activity = this.activity
        // Nothing is saved once the file is gone.
        if (!File(activity.audioPath).exists()) return
        val currentPos = Ref.LongRef().apply {
            element = controller.player?.currentPosition ?: 0L
        }
        val duration = Ref.LongRef().apply {
            element = controller.player?.duration ?: 0L
        }
        // Clamps the position to the duration, so position 5200 with duration 5000 saves 5000.
        // With no player, both values are 0.
        currentPos.element = min(currentPos.element, duration.element)
        val timestamp = Ref.LongRef().apply {
            element = System.currentTimeMillis()
        }
        AppUtils.applicationScope.launch {
            AudioSaveTask(activity, currentPos, duration, timestamp, null).invokeSuspend(Unit)
        }
    }
}
