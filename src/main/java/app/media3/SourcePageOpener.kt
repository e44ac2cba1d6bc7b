package app.media3

import android.app.Activity
import app.core2.DownloadTaskDao
import app.core2.MediaItem
import app.launcher.BrowserHelper
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.file.BrowseAudioActivity
import com.tools.web.hi.browser.ui.file.BrowseVideoActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

// The players' browser button (ivBrowser) under the names its loaders use (VideoPlaylistLoader,
// AudioListLoader): the played file's download row, looked up by its path, hands its page on.

/** A download row, as the video loader names it. */
typealias Bookmark = MediaItem

fun BrowserDB.mediaDao(): DownloadTaskDao = getDownloadDao()

/** The rows of the file at [path]. */
fun DownloadTaskDao.findExact(path: String) = findByPath(path)

/** The hidden rows kept under [path] (the private folder), when no row has the file's path. */
fun DownloadTaskDao.findSimilar(path: String) = findAllByPath(path)

fun DownloadTaskDao.findByPathFallback(path: String) = findAllByPath(path)

/**
 * Opens the page the file was downloaded from (the row's page, path) in the browser and leaves
 * the player; without a row or a page the button just leaves the player.
 */
fun openSourcePage(activity: Activity, record: MediaItem?) {
    val page = record?.path
    if (!page.isNullOrEmpty()) BrowserHelper.openInWebView(activity, page, -1)
    activity.finish()
}

/** The video player's step on the main thread, with the row found (or none). */
class VideoPlaylistManager(val activity: BrowseVideoActivity, val record: Ref.ObjectRef<Bookmark?>) {
    fun invoke() = openSourcePage(activity, record.element)
}

/** The audio player's step on the main thread, with the row found (or none). */
class AdSource(
    val activity: BrowseAudioActivity,
    val record: Ref.ObjectRef<Any?>,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = openSourcePage(activity, record.element as MediaItem?)
}
