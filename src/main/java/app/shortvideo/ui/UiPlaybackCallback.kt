/*
 * Turns WebPlayer state changes into the WebPlayerHolder's LiveData. It is set as the WebPlayer's
 * callback, so it is called from JsBridge on the JavaScript bridge thread. Because of that, every
 * update uses postValue, and the view work is posted to the binding's root. Only the state-change
 * and play-when-ready events are acted on.
 */
package app.shortvideo.ui

import app.shortvideo.ui.PlayerStateRunnable as AdResponse
class UiPlaybackCallback(
    val holder: WebPlayerHolder,
    val player: WebPlayer
) : PlaybackCallback {

    override fun onPlayerReady() {
    }

    override fun onPlayerError(error: String) {
    }

    override fun onPlaybackProgress(progress: Float, duration: Float) {
    }

    override fun onPlayerStateChange(stateCode: Int) {
        val webPlayer = player
        val state = webPlayer.currentState
        val isTerminal = state?.code
        // fatal is true when currentState is null or its code is in PlayerState.loadingCodes. It
        // becomes playingState.
        val fatal = isTerminal == null || isTerminal in PlayerState.loadingCodes
        // -1 marks an unknown state and is used below to show the cover.
        val errorCode = isTerminal ?: -1
        val playerHolder = holder
        playerHolder.tag
        val wasPending = playerHolder.pendingLoad
        webPlayer.currentState.toString()
        webPlayer.lastState.toString()
        // While a load is pending, only reaching PLAYING clears it and hides the cover. Later
        // changes post PlayerStateRunnable and show the cover only for an unknown state.
        if (playerHolder.pendingLoad) {
            if (webPlayer.currentState == PlayerState.PLAYING) {
                playerHolder.pendingLoad = false
                playerHolder.coverVisible.postValue(false)
            }
        } else {
            playerHolder.binding.root.post(AdResponse(stateCode, playerHolder))
            playerHolder.coverVisible.postValue(errorCode == -1)
        }
        playerHolder.playingState.postValue(fatal)

    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean) {
        val playing = playWhenReady
        val playerHolder = holder
        // Compares against the current value so that an unchanged flag is not posted again.
        if (playerHolder.progressLive.value != playing) {
            playerHolder.progressLive.postValue(playing)
        }
    }

}
