/*
 * Finds the download record for the activity's video path and hands the first match, or null, to
 * VideoPlaylistManager on the main thread. A fallback query runs when the first query returns
 * nothing.
 */
package app.media3

import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.file.BrowseVideoActivity
import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class VideoPlaylistLoader(private val activity: BrowseVideoActivity) {

    suspend fun load() {
        try {
            var playlist = BrowserDB.database.downloadDao.findByPath(activity.videoPath)
            if (playlist.isEmpty()) {
                playlist = BrowserDB.database.downloadDao.findByPathFallback(activity.videoPath)
            }
            // Stays null when both queries return nothing; the manager is still invoked.
            val currentBookmark = Ref.ObjectRef<Bookmark?>()
            if (playlist.isNotEmpty()) {
                currentBookmark.element = playlist[0]
            }
            withContext(Dispatchers.Main) {
                VideoPlaylistManager(activity, currentBookmark).invoke()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Loading errors are logged.
            Log.e("VideoPlaylistLoader", "Playlist loading failed", e)
        }
    }
}
