/*
 * Chooses how a resolved download starts: at once, or after a tips dialog. When the value from
 * downloadAsync equals the requested name, the plain tips are used. Otherwise the re-download tips
 * are used, with the last flag set to true. Either dialog is skipped when its MMKV flag is set.
 */
package app.download2

import androidx.fragment.app.FragmentActivity
import app.history.storage.MediaEntry
import app.state.TabManager
import app.ads.MmkvCache
import app.webview.ProbeSource
import kotlin.jvm.internal.Ref

internal suspend fun startDownloadJob(
    urlHolder: Ref.ObjectRef<String>,
    url: String,
    fragment: FragmentActivity,
    taskInfo: ProbeSource,
    fileName: String,
    contentLength: Long,
    resultHolder: Ref.ObjectRef<MediaEntry?>
) {
    // Names ending in m3u8 start at once, with no tips, using the value from downloadAsync.
    if (urlHolder.element.endsWith("m3u8")) {
        val dir = DownloadHelper.downloadAsync(url, urlHolder.element)
        DownloadHelper.startDownload(fragment, dir, url, null, true, 40)
        return
    }
    if (url == TabManager.guideUri.toString()) {
        urlHolder.element = "Demo_Hack_squat girl.mp4"
    }
    val dir = DownloadHelper.downloadAsync(url, urlHolder.element)
    if (urlHolder.element == dir) {
        if (!MmkvCache.getBoolean("download_no_tips", false)) {
            // The matched entry's score, or 0 when there is no entry, is passed truncated to a
            // Long.
            DownloadHelper.showDownloadTips(fragment, urlHolder.element, url, contentLength, (resultHolder.element?.score ?: 0.0).toLong(), false)
        } else {
            DownloadHelper.startDownload(fragment, urlHolder.element, url, null, true, 40)
        }
    } else {
        if (!MmkvCache.getBoolean("redownload_no_tips", false)) {
            DownloadHelper.showDownloadTips(fragment, dir, url, contentLength, (resultHolder.element?.score ?: 0.0).toLong(), true)
        } else {
            DownloadHelper.startDownload(fragment, dir, url, null, true, 40)
        }
    }
}
