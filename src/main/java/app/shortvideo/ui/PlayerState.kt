package app.shortvideo.ui

/**
 * The web player's states with the codes the player page reports (the YouTube IFrame player's
 * state numbers).
 */
enum class PlayerState(val code: Int) {
    UNSTARTED(-1),
    ENDED(0),
    PLAYING(1),
    PAUSED(2),
    BUFFERING(3),
    CUED(5);

    companion object {
        /** States in which the video is still loading (not started yet, or buffering). */
        val loadingCodes: Set<Int> = setOf(UNSTARTED.code, BUFFERING.code)
    }
}
