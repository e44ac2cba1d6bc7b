package app.media3

import androidx.lifecycle.Observer
import com.tools.web.hi.browser.ui.file.BrowseVideoActivity
import app.events.CompletionEvent
import events.ProgressEvent
import app.core2.MediaFile

/**
 * Observer for two event types of [BrowseVideoActivity], selected by [type]:
 *   0 → [ProgressEvent]: stores the new duration on the matching file
 *       in every list of the activity
 *   else → [CompletionEvent]: calls [BrowseVideoActivity.showAdIfNeeded]
 *       unless the ad is already visible
 */
internal class BrowseVideoObserver(
    private val activity: BrowseVideoActivity,
    private val type: Int,
) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (type) {
            0 -> {
                // Type 0 must only observe ProgressEvent values; any other value throws
                // ClassCastException.
                val durationEvent = value as ProgressEvent

                // Update playlist video duration
                for (next in activity.playlistVideos) {
                    // Only the first matching entry per list is updated. Entries that are not
                    // MediaFile are skipped.
                    if (next is MediaFile && next.path == durationEvent.path) {
                        next.duration = durationEvent.duration
                        break
                    }
                }
                // Update folder video duration
                for (next in activity.folderVideos) {
                    if (next is MediaFile && next.path == durationEvent.path) {
                        next.duration = durationEvent.duration
                        break
                    }
                }
                // Update recent video list duration
                for (next in activity.recentVideos) {
                    // Recent and favorite entries match on filePath only; privatePath is not
                    // compared here.
                    if (next is MediaFile && next.path == durationEvent.path) {
                        next.duration = durationEvent.duration
                        break
                    }
                }
                // Update favorite video list duration
                for (next in activity.favoriteVideos) {
                    if (next is MediaFile && next.path == durationEvent.path) {
                        next.duration = durationEvent.duration
                        break
                    }
                }
            }
            else -> {
                // This cast only checks the event type; the value is not used further.
                value as CompletionEvent
                // This keeps the ad from being shown again while it is already on screen.
                if (!activity.adVisible) {
                    activity.showAdIfNeeded(false)
                }
            }
        }
    }
}
