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

// The video player's download info (LoadVideoInfoCoroutine, then updateBrowserIcon): the row of the
// file played (DownloadEntity, a MediaItem), its type (format), and for an HLS row the HLS record of
// its folder (folderFiles, the row's sourceInfo), whose icon (iconUrl) is the site's icon.

/** The rows kept under [path] when none has the file's path (as findByPathFallback). */
fun DownloadTaskDao.findByPathPrefix(path: String) = findAllByPath(path)

/** The row's file type (fileType), e.g. "mp4" or "m3u8". */
val MediaItem.format: String get() = extension

/** The HLS records (m3u8downloadfile), by the folder the HLS files are kept in. */
fun BrowserDB.fileDao(): app.core2.DownloadDao = getHeaderHistoryDao()

fun app.core2.DownloadDao.findByParent(dir: String?): app.core2.DownloadFileInfo? = findByDir(dir)

/** The row's HLS record (sourceInfo, lateinit: null while the row has none); set when the folder has one. */
var MediaItem.folderFiles: app.core2.DownloadFileInfo?
    get() = runCatching { sourceInfo }.getOrNull()
    set(value) { if (value != null) sourceInfo = value }

/** The site's icon the HLS download was started with (thumb: M3u8DownloadJob sets it from the icons the browser saved). */
val app.core2.DownloadFileInfo.iconUrl: String? get() = iconPath

/** The site's icon beside the video player's browser button (the image view the audio screen names thumbnailView). */
val app.ui.binding.FilePlayerBinding.ivIcon: android.widget.ImageView get() = gestureLook

/** The download row found for the file played (or none): the browser button and the site's icon (updateBrowserIcon). */
suspend fun BrowseVideoActivity.showDownloadInfo(record: MediaItem?) =
    updateBrowserIcon(Ref.ObjectRef<MediaItem?>().also { it.element = record })
