package app.shortvideo.ui

/**
 * Events of the web (YouTube) player page, sent by the page through the "Android" interface.
 */
interface PlaybackCallback {

    fun onPlayerReady()

    fun onPlayerError(error: String)

    /** Position and length of the video, in seconds. */
    fun onPlaybackProgress(progress: Float, duration: Float)

    /** [stateCode] is one of [PlayerState]'s codes. */
    fun onPlayerStateChange(stateCode: Int)

    fun onPlayWhenReadyChanged(playWhenReady: Boolean)
}
