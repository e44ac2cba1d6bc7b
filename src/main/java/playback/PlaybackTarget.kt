package playback

/** Something that plays in a mode given by a number (DispatchHandler.accept hands its kind). */
interface PlaybackTarget {
    fun applyMode(mode: Int)
}
