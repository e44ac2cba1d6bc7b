package app.shortvideo.ui

/**
 * Posted on the web player holder's view when the page reports a new player state ([stateCode],
 * the YouTube IFrame state number): the holder's playing and buffering flags follow it.
 */
class PlayerStateRunnable(
    private val stateCode: Int,
    private val holder: WebPlayerHolder
) : Runnable {
    override fun run() {
        val playing = stateCode == PlayerState.PLAYING.code
        if (holder.progressLive.value != playing) holder.progressLive.value = playing
        holder.bufferingState.value = stateCode == PlayerState.BUFFERING.code
    }
}
