/*
 * Receives player events from the page's JavaScript, where WebPlayer exposes this bridge as
 * "Android". Each event is first mirrored into the WebPlayer's fields and then forwarded to
 * WebPlayer.callback when one is set. JavascriptInterface methods run on the WebView's bridge
 * thread, not the main thread. So view work is sent to the main thread: playback starts through
 * lifecycleScope on Dispatchers.Main, and seek/time updates go through webView.post. A state
 * change recomputes playing, and when playing flips this calls onPlayWhenReadyChanged, so
 * playWhenReady follows the page's actual playback.
 */
package app.shortvideo.ui

import android.webkit.JavascriptInterface
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class JsBridge(
    val player: WebPlayer
) : PlaybackCallback {

    @JavascriptInterface
    override fun onPlayerReady() {
        val webPlayer = player
        // Auto-starts only when playWhenReady is still set, so a pause2 before the page is ready
        // cancels the start. With no lifecycleOwner, nothing is started.
        if (webPlayer.playWhenReady) {
            webPlayer.lifecycleOwner?.let { owner ->
                // Start playback on the main thread once the page player is ready
                owner.lifecycleScope.launch(Dispatchers.Main) {
                    webPlayer.play2 { }
                }
            }
        }
        WebPlayer.Companion
        webPlayer.lifecycleOwner.toString()

        val listener = webPlayer.callback
        if (listener != null) {
            listener.onPlayerReady()
        }
    }

    @JavascriptInterface
    override fun onPlayerError(error: String) {
        WebPlayer.Companion
        WebPlayer.Companion
        val listener = player.callback
        if (listener != null) {
            listener.onPlayerError(error)
        }
    }

    @JavascriptInterface
    override fun onPlaybackProgress(progress: Float, duration: Float) {
        val lastDuration: Float = duration
        val webPlayer = player
        webPlayer.lastProgress = lastDuration
        WebPlayer.Companion
        WebPlayer.Companion
        val listener = webPlayer.callback
        if (listener != null) {
            listener.onPlaybackProgress(progress, duration)
        }
        // SeekProgressRunnable touches views, so it is posted to the WebView's UI thread rather
        // than run on the bridge thread.
        webPlayer.webView.post(SeekProgressRunnable(webPlayer, progress, duration))
    }

    @JavascriptInterface
    override fun onPlayerStateChange(stateCode: Int) {
        val code = stateCode
        val webPlayer = player
        val previousState = webPlayer.currentState
        webPlayer.lastState = previousState
        // A code that matches no PlayerState entry gives null, and null is stored as currentState.
        val state = PlayerState.entries.firstOrNull { it.code == code }
        val wasPlaying = webPlayer.playing
        // Playing is true on PLAYING and stays true through a PLAYING to BUFFERING step. For
        // example, PLAYING then BUFFERING keeps true, but PAUSED then BUFFERING gives false.
        webPlayer.playing = if (state != PlayerState.PLAYING) {
            if (previousState == PlayerState.PLAYING && state == PlayerState.BUFFERING) {
                true
            } else {
                false
            }
        } else {
            true
        }
        webPlayer.currentState = state
        // onPlayWhenReadyChanged runs only when playing actually flips, so repeated identical
        // states send no duplicate notification. Its exceptions are printed, so the state callback
        // below still runs.
        if (webPlayer.playing != wasPlaying) {
            try {
                onPlayWhenReadyChanged(webPlayer.playing)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        WebPlayer.Companion
        state.toString()
        previousState.toString()
        val listener = webPlayer.callback
        if (listener != null) {
            listener.onPlayerStateChange(code)
        }
    }

    @JavascriptInterface
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean) {
        val webPlayer = player
        webPlayer.playWhenReady = playWhenReady
        WebPlayer.Companion
        WebPlayer.Companion
        val listener = webPlayer.callback
        if (listener != null) {
            listener.onPlayWhenReadyChanged(playWhenReady)
        }
    }

}
