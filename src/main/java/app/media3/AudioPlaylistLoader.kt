/*
 * Finds the download-database row for the activity's file and its embedded art, then fills in the
 * activity's title, replay button, browser icon and thumbnail. Work happens in two phases that
 * share state through Ref holders: a lookup phase on the caller's dispatcher, then a UI phase on
 * the main thread. A failure in the lookup phase skips the UI phase entirely.
 */
package app.media3

import android.view.View
import app.billing2.IconManager
import app.core2.MediaItem
import com.bumptech.glide.Glide
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.file.BrowseAudioActivity
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AudioPlaylistLoader(val activity: BrowseAudioActivity) {
    suspend fun load() {
        // Ref holders carry results from the lookup phase into the main-thread block; title and
        // embeddedArt are handed to BitmapCacheSuspend below.
        val title = Ref.ObjectRef<String?>()
        val embeddedArt = Ref.ObjectRef<Any?>()
        val item = Ref.ObjectRef<MediaItem?>()
        try {
            val dao = BrowserDB.getDatabase()
            val downloads = dao.getDownloadDao().findByPath(activity.filePath)
            // When the exact-path lookup finds nothing, the wider findAllByPath result is used
            // instead.
            val downloaded = if (downloads.isEmpty()) dao.getDownloadDao().findAllByPath(activity.filePath) else downloads
            // Only the first matching row is used; with no rows, item stays null.
            val mediaItem = if (downloaded.isNotEmpty()) downloaded[0] else null
            item.element = mediaItem
            // Rows with extension m3u8 get the header history of the file's parent directory as
            // their sourceInfo.
            if (mediaItem?.extension == "m3u8") {
                mediaItem.sourceInfo = dao.getHeaderHistoryDao().findByDir(File(activity.filePath).parent)
            }
            IconManager.extractEmbeddedArt(activity.filePath, BitmapCacheSuspend(title, embeddedArt, null))
        } catch (e: Throwable) {
            // Any failure in the lookup or art extraction returns here without touching the UI.
            return
        }
        try {
            withContext(Dispatchers.Main) {
                // Views of a destroyed activity are left alone.
                if (activity.isActivityDestroyed) return@withContext
                val displayTitle = title.element
                // With no title, the row's file name (cover) is shown instead; without a row, the
                // played file's name.
                if (displayTitle.isNullOrEmpty()) {
                    activity.binding.timeText.text = item.element?.cover ?: File(activity.filePath).name
                } else {
                    activity.binding.timeText.text = displayTitle
                }
                activity.binding.fullscreenButton.setImageResource(R.drawable.sublibra_replay_10_foreground)
                // The browser icon is hidden both when there is no row and when the row's path is
                // null or empty.
                activity.binding.ivBrowser.visibility = if (item.element?.path.isNullOrEmpty()) View.GONE else View.VISIBLE
                item.element?.let { mb ->
                    when {
                        !mb.folderFiles?.iconPath.isNullOrEmpty() -> {
                            Glide.with(activity).load(mb.folderFiles?.iconPath)
                                .into(activity.binding.thumbnailView)
                        }
                        mb.path != null && IconManager.urlToIconUri[mb.path] != null -> {
                            Glide.with(activity).load(IconManager.urlToIconUri[mb.path])
                                .into(activity.binding.thumbnailView)
                        }
                    }
                }
            }
        } catch (e: Throwable) {}
    }
}
