package app.media3

import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.file.BrowseAudioActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * Loads the media entries stored for the activity's path from the database
 * and hands the first one to the activity on the main dispatcher.
 */
class AudioListLoader(private val activity: BrowseAudioActivity) {

    suspend fun load() {
        try {
            val browserDb = BrowserDB.Companion
            var mediaItems = browserDb.database().mediaDao().findExact(activity.audioPath)
            // The similar search runs only when the exact path matches nothing.
            if (mediaItems.isEmpty()) {
                mediaItems = browserDb.database().mediaDao().findSimilar(activity.audioPath)
            }

            val selectedMedia = Ref.ObjectRef<Any?>()
            // With no match the element stays null, and the activity is still called with it.
            if (mediaItems.isNotEmpty()) {
                selectedMedia.element = mediaItems[0]
            }

            withContext(Dispatchers.Main, AdSource(activity, selectedMedia, null))

        } catch (e: Throwable) {
            // Errors are ignored
        }
    }
}
