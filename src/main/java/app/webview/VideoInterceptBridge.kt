/*
 * Receives callbacks from page JavaScript through a WebView JavaScript interface and turns
 * intercepted media data into download work. Many site-specific callbacks pass the page URL and
 * the raw playlist JSON to a task launched on the application scope, so that work goes on after
 * the JavaScript call returns. A few others parse a manifest directly or merge attached metadata
 * into entries the DownloadManager already holds. checkedUrl and setCheckedUrl share the
 * blockedUrls set and flowState of the holder's web view client, and both act only when the given
 * URL is that client's current URL.
 */
package app.webview

import android.webkit.JavascriptInterface
import app.analytics2.AnalyticsReporter
import app.billing2.AppUtils
import app.billing2.IconManager
import app.history.storage.DownloadManager
import app.history.storage.FaceBookVideoTask
import app.history.storage.IJAVHDVideoTask
import app.history.storage.InstaGramVideoTask
import app.history.storage.MSMVideoTask
import app.history.storage.MediaInfo
import app.history.storage.NoodleAttachedDataTask
import app.history.storage.PrnHubVideoTask
import app.history.storage.SAAVideoTask
import app.history.storage.SpnkBngVideoTask
import app.history.storage.TnaflixVideoTask
import app.history.storage.TwitterVideoTask
import app.history.storage.XHmsterVideoTask
import app.history.storage.YouJzzVideoTask
import app.json.GsonProvider
import xl.CoroutineLauncher
import app.size.SizeChooser

/**
 * Every URL check reads state.webViewClient.value at the moment of the call, so it follows
 * whichever client the holder exposes at that time.
 */
class VideoInterceptBridge(val state: WebViewHolder) {

    @JavascriptInterface
    fun checkedUrl(pageUrl: String): Boolean {
        // A URL other than the one the client is showing gets false here even if it is in
        // blockedUrls.
        if (pageUrl == state.webViewClient.value.currentUrl) {
            return state.webViewClient.value.blockedUrls.contains(pageUrl)
        }
        return false
    }

    @JavascriptInterface
    fun echoHtml(pageUrl: String, htmlStr: String) {
        return
    }

    @JavascriptInterface
    fun guideDownloadTip(visible: String) {
        // Any value other than "show", including an empty string, reports the off event.
        var type = if (visible == "show") {
            "HB_Tutorial_guide_show"
        } else {
            "HB_Tutorial_guide_off"
        }
        AnalyticsReporter.reportOnce(type, null)
    }

    @JavascriptInterface
    fun onAudioSourcesIntercept(pageUrl: String, url: String) {
        return
    }


    @JavascriptInterface
    fun onAudioSrcIntercept(pageUrl: String, url: String) {
        return
    }

    @JavascriptInterface
    fun onEprnerAttachedDataIntercept(pageUrl: String, attachedDataJson: String) {
        try {
            // Takes a snapshot of the entries before filtering; an entry belongs to this page only
            // when its keyword equals pageUrl exactly.
            val downloadEntries = DownloadManager.mediaEntries.values.toList()
            val ownedEntries = downloadEntries.filter {
                it.keyword == pageUrl
            }
            when (ownedEntries.size) {
                0 -> {
                    // No entry for this page yet: keep the data until one shows up
                    DownloadManager.pendingMediaInfo[pageUrl] =
                        GsonProvider.get().fromJson(attachedDataJson, MediaInfo::class.java)
                }

                else -> {
                    for (it in ownedEntries) {
                        // The JSON is parsed again for every entry, so no MediaInfo object is
                        // shared between entries; a null thumbnailUrl or title leaves that field
                        // of the entry unchanged.
                        val attachedInfo =
                            GsonProvider.get().fromJson(attachedDataJson, MediaInfo::class.java)
                        attachedInfo?.thumbnailUrl?.let { thumbnailUrl ->
                            it.thumbnailUrl = thumbnailUrl
                            // The thumbnail is also recorded against the entry's media URL so icon
                            // lookups by that URL find it; an entry without a mediaUrl only gets
                            // its own field set.
                            it.mediaUrl?.let { key ->
                                IconManager.urlToIconUri[key] = thumbnailUrl
                            }
                        }
                        attachedInfo?.title?.let { title ->
                            it.title = title
                        }
                        // Enqueued after the merge so the download uses the updated title; each
                        // matching entry is enqueued on its own, so two entries whose keyword
                        // equals pageUrl give two enqueue calls.
                        DownloadManager.enqueue(
                            mediaEntry = it,
                            title = it.title,
                            subfolder = null,
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Malformed JSON or any other failure is only logged, and entries handled earlier in
            // the loop stay enqueued.
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun onFaceBookVideoIntercept(pageUrl: String, playlistjson: String) {
        // Launched on the application scope so the work is not bound to the page; the JavaScript
        // call returns as soon as the task is started.
        CoroutineLauncher.launch(
            AppUtils.applicationScope,
            block = FaceBookVideoTask(pageUrl, playlistjson, null)
        )
    }

    @JavascriptInterface
    fun onGBingoVideoIntercept(pageUrl: String, playlistjson: String) {
        return
    }

    @JavascriptInterface
    fun onGimyVideoIntercept(pageUrl: String, playlistjson: String) {
        return
    }

    @JavascriptInterface
    fun onHdSx2VideoIntercept(pageUrl: String, playlistjson: String) {
        return
    }

    @JavascriptInterface
    fun onIJAVHDVideoIntercept(pageUrl: String, playlistjson: String) {
        CoroutineLauncher.launch(
            AppUtils.applicationScope,
            block = IJAVHDVideoTask(pageUrl, playlistjson, null)
        )
    }

    @JavascriptInterface
    fun onInstaGramVideoIntercept(pageUrl: String, playlistjson: String) {
        CoroutineLauncher.launch(
            AppUtils.applicationScope,
            block = InstaGramVideoTask(pageUrl, playlistjson, null)
        )
    }

    @JavascriptInterface
    fun onMSMVideoIntercept(pageUrl: String, playlistjson: String) {
        CoroutineLauncher.launch(
            AppUtils.applicationScope,
            block = MSMVideoTask(pageUrl, playlistjson, null)
        )
    }

    @JavascriptInterface
    fun onNoodleAttachedDataIntercept(pageUrl: String, attachedDataJson: String) {
        CoroutineLauncher.launch(
            AppUtils.applicationScope,
            block = NoodleAttachedDataTask(pageUrl, attachedDataJson, null)
        )
    }

    @JavascriptInterface
    fun onPrnHubVideoIntercept(pageUrl: String, playlistjson: String) {
        CoroutineLauncher.launch(
            AppUtils.applicationScope,
            block = PrnHubVideoTask(pageUrl, playlistjson, null)
        )
    }

    @JavascriptInterface
    fun onRdTubeVideoIntercept(pageUrl: String, playlistjson: String) {
        // Handled by the same task type as onPrnHubVideoIntercept, with the same arguments.
        CoroutineLauncher.launch(
            AppUtils.applicationScope,
            block = PrnHubVideoTask(pageUrl, playlistjson, null)
        )
    }
    @JavascriptInterface
    fun onSAAVideoIntercept(pageUrl: String, playlistjson: String) {
        CoroutineLauncher.launch(
            AppUtils.applicationScope,
            block = SAAVideoTask(pageUrl, playlistjson, null)
        )
    }

    @JavascriptInterface
    fun onSpnkBngVideoIntercept(pageUrl: String, playlistjson: String) {
        // When SizeChooser.isExcluded reports the page, the callback is dropped and no task is
        // started.
        if (!SizeChooser.isExcluded(pageUrl)) {
            CoroutineLauncher.launch(
                AppUtils.applicationScope,
                block = SpnkBngVideoTask(playlistjson, pageUrl, null)
            )
        }
    }

    @JavascriptInterface
    fun onTnaflixVideoIntercept(pageUrl: String, playlistjson: String) {
        CoroutineLauncher.launch(
            AppUtils.applicationScope,
            block = TnaflixVideoTask(pageUrl, playlistjson, null)
        )
    }

    @JavascriptInterface
    fun onTwitterVideoIntercept(pageUrl: String, playlistjson: String) {
        CoroutineLauncher.launch(
            AppUtils.applicationScope,
            block = TwitterVideoTask(pageUrl, playlistjson, null)
        )
    }

    @JavascriptInterface
    fun onVideoSourcesIntercept(pageUrl: String, url: String) {
        return
    }

    @JavascriptInterface
    fun onVideoSrcIntercept(pageUrl: String, url: String) {
        return
    }

    @JavascriptInterface
    fun onXHmsterVideoIntercept(pageUrl: String, playlistjson: String) {
        // When SizeChooser.isExcluded reports the page, no task is started.
        if (!SizeChooser.isExcluded(pageUrl)) {
            CoroutineLauncher.launch(
                AppUtils.applicationScope,
                block = XHmsterVideoTask(playlistjson, pageUrl, null)
            )
        }
    }


    @JavascriptInterface
    fun onXnxVideoIntercept(pageUrl: String, playlistjson: String) {
        // Runs on the calling thread instead of in a launched task; the second argument is handed
        // over as the playlist URL.
        DownloadManager.parsePlaylistManifest(
            videoUrl = pageUrl,
            playlistUrl = playlistjson
        )
    }

    @JavascriptInterface
    fun onXvdeosPrnVideoIntercept(pageUrl: String, playlistjson: String) {
        return
    }

    @JavascriptInterface
    fun onXvdeosVideoIntercept(pageUrl: String, playlistjson: String) {
        // Same path as onXnxVideoIntercept: the manifest is parsed on the calling thread.
        DownloadManager.parsePlaylistManifest(
            videoUrl = pageUrl,
            playlistUrl = playlistjson
        )
    }

    @JavascriptInterface
    fun onYouJzzVideoIntercept(pageUrl: String, playlistjson: String) {
        // When SizeChooser.isExcluded reports the page, no task is started.
        if (!SizeChooser.isExcluded(pageUrl)) {
            CoroutineLauncher.launch(
                AppUtils.applicationScope,
                block = YouJzzVideoTask(playlistjson, pageUrl, null)
            )
        }
    }

    @JavascriptInterface
    fun pushVideoUrl(downloadUrl: String) {
        return
    }

    @JavascriptInterface
    fun setCheckedUrl(pageUrl: String) {
        // Only the page the client is currently showing can be marked; the URL goes into
        // blockedUrls, which checkedUrl reads.
        if (pageUrl == state.webViewClient.value.currentUrl) {
            state.webViewClient.value.blockedUrls.add(pageUrl)
            // Set to true after the URL is added, so anything observing flowState sees a set that
            // already contains the page.
            state.webViewClient.value.flowState.value = true
        }
    }
}
