/*
 * Plays one short video item inside a WebView page through a lazily created WebPlayer whose
 * callback is a UiPlaybackCallback. playCurrentItem loads an HTML template for a new video URI.
 * The page's ready event then starts playback, and later calls on the same URI just call play().
 * Player events come back through JsBridge into LiveData. coverVisible drives the mask view, and
 * pendingLoad keeps the cover until the first PLAYING. pausePlayback records whether playback was
 * active so resumePlayback can choose between play and pause.
 */
package app.shortvideo.ui

import android.net.Uri
import android.text.TextUtils
import app.media3.ActionTask
import app.analytics2.AnalyticsReporter
import app.bookmark.DispatchListener
import app.prefs.CaseFunction
import app.browser.listeners.ActionDispatcher
import app.pdf.FunctionObserver
import support.util.InternalUtils
import app.ui.binding.PlayerControlsBinding
import app.ui.binding.PlayerWebBinding
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlin.text.Charsets

class WebPlayerHolder(
    val itemBinding: PlayerWebBinding
) : VideoViewHolder(itemBinding) {

    override fun getBinding(): PlayerControlsBinding = itemBinding.ctrl

    val tag = InternalUtils.getSimpleClassName(WebPlayerHolder::class.java)
    private var wasPlaying: Boolean? = null
    /**
     * Set again on each onStart. UiPlaybackCallback clears it on the first PLAYING state.
     */
    var pendingLoad = true
    val jsCallbackListener: DispatchListener = DispatchListener(this, 12)
    /**
     * Created on first access to webPlayer, which also installs UiPlaybackCallback as its
     * callback.
     */
    private val lazyWebPlayer = lazy {
        WebPlayer(itemBinding.webView).also { it.callback = UiPlaybackCallback(this, it) }
    }

    init {
        val webBinding = itemBinding.webView
        webBinding.backgroundPlaybackEnabled = true

        // Pauses the page when the WebView leaves the window, and clears playWhenReady through
        // pause2.
        webBinding.onDetachedWindowListener = { webPlayer.pause2(ControlAction(4, this)) }
    }

    override fun onStart() {
        // Set before super.onStart so any work triggered there already sees a pending load.
        pendingLoad = true
        super.onStart()
    }

    override fun bind(item: ShortVideoItemModel) {
        super.bind(item)
        // A coverVisible change reaches ControlAction type 0, which shows or hides the mask.
        coverVisible.observe(
            this,
            FunctionObserver(
                9,
                ControlAction(0, this)
            )
        )
        // Lets SeekProgressRunnable find this holder as the uiCallback target.
        webPlayer.uiCallback = jsCallbackListener
        getBinding().seek.setOnSeekBarChangeListener(SeekBarListener(this))
    }

    override fun pausePlayback() {
        if (currentItem?.shared == true) {
            return
        }
        // Remembered for resumePlayback, which resumes only if this is true.
        wasPlaying = progressLive.value == true
                || playingState.value == true
        webPlayer.pause2(ControlAction(1, this))
    }

    override fun playCurrentItem() {
        val itemUrl = currentItem?.entity?.videoUrl ?: return
        if (itemUrl.isNullOrEmpty()) {
            return
        }
        val parse = Uri.parse(itemUrl)
        parse.toString()
        val current: WebPlayer = webPlayer
        // Only a new URI needs the template page. The same URI is resumed with play2 below.
        if (parse != current.videoUri) {
            current.needsTemplate = true
        }
        current.playWhenReady = current.autoplayEnabled
        // Reset so the next state event is compared against no known state.
        current.currentState = null
        current.videoUri = parse
        if (reportPending) {
            reportPending = false
            AnalyticsReporter.reportOnce("HB_short_play", null)
        }
        val loader = webPlayer
        val uri = loader.videoUri ?: return
        // The asset's {{videoId}} is replaced with the URI's last path segment, URL-encoded and
        // then HTML-escaped, so "a b" becomes "a%20b". Playback starts later, when the page calls
        // onPlayerReady while playWhenReady is set.
        if (loader.needsTemplate) {
            val stream = loader.context.resources.assets.open("video_template.html")
            val tmplt = BufferedReader(InputStreamReader(stream, Charsets.UTF_8), 8 * 1024)
            val html = tmplt.use {
                it.readText().replace("{{videoId}}", templateValue(uri.lastPathSegment.toString()))
            }
            loader.webView.loadDataWithBaseURL("https://www.youtube.com/assets", html, "text/html", "utf-8", null)
            uri.toString()
            loader.needsTemplate = false
            return
        }
        loader.play2(
            ActionDispatcher(uri, 19)
        )
    }

    override fun resumePlayback() {
        if (currentItem?.shared == true) {
            currentItem?.shared = false
            return
        }

        // Resumes only when pausePlayback saw playback active. A null value, when pausePlayback never ran,
        // pauses.
        if (wasPlaying != true) {
            webPlayer.pause2(ControlAction(2, this))
        } else {
            webPlayer.play2(ControlAction(3, this))
        }
    }

    override fun resetState() {
        reportPending = true
        // Pauses rather than releases, so the loaded page and videoUri stay in place for reuse.
        webPlayer.pause2(ControlAction(4, this))
        coverVisible.value = true
        bufferingState.value = false
        updateSeekThumb(true)
    }

    override fun onAttached() {
        // playingState here comes from UiPlaybackCallback's fatal flag. In that case the item is
        // replayed only if its URL differs from videoUri.
        if (playingState.value == true) {
            val itemUrl = currentItem?.entity?.videoUrl
            val uri = if (itemUrl.isNullOrEmpty()) {
                null
            } else {
                Uri.parse(itemUrl)
            }
            if (webPlayer.videoUri != uri) {
                playCurrentItem()
            }
            return
        }
        bufferingState.value = true
        // With progressLive true this goes through pausePlayback, which records state and pauses.
        if (progressLive.value == true) {
            pausePlayback()
        } else {
            webPlayer.play2(ControlAction(5, this))
        }
    }


    val webPlayer: WebPlayer
        get() = lazyWebPlayer.value

    /**
     * Encodes the value for the URL first, then escapes HTML characters, because it is inserted
     * into HTML markup.
     */
    private fun templateValue(value: String): String =
        TextUtils.htmlEncode(Uri.encode(value))
}
