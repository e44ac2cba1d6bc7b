/*
 * Reacts to observed values in the mode chosen by listType. Mode 0 copies a ProgressEvent's value
 * onto matching items in four audio lists. Any other mode treats the value as a CompletionEvent
 * and reloads the audios unless activity.adVisible is true. A value of the wrong type for the mode
 * throws at the cast.
 */
package app.media3

import androidx.lifecycle.Observer
import app.core2.MediaFile
import app.events.CompletionEvent
import app.events.ProgressEvent
import com.tools.web.hi.browser.ui.file.BrowseAudioActivity

class AudioListObserver(
    val activity: BrowseAudioActivity,
    val listType: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (listType) {
            0 -> {
                val progress = value as ProgressEvent
                // Playlist and folder lists hold mixed items, so only MediaFile entries whose path
                // equals the event path are changed, and the value goes into width.
                for (f4 in activity.playlistAudios) {
                    if (f4 is MediaFile && f4.path == progress.path) {
                        f4.width = progress.value
                        break
                    }
                }
                for (f6 in activity.folderAudios) {
                    if (f6 is MediaFile && f6.path == progress.path) {
                        f6.width = progress.value
                        break
                    }
                }
                // Recent and favourite entries match the event path against author and store the
                // value in updatedAt; each of the four loops stops at its first match.
                for (f8 in activity.recentAudios) {
                    if (f8.author == progress.path) {
                        f8.updatedAt = progress.value
                        break
                    }
                }
                for (f10 in activity.favoriteAudios) {
                    if (f10.author == progress.path) {
                        f10.updatedAt = progress.value
                        break
                    }
                }
            }

            else -> {
                value as CompletionEvent
                if (!activity.adVisible) {
                    activity.reloadAudios(false)
                }
            }
        }
    }
}
