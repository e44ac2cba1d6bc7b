package ii

/** The duration of the media file at [path] became known. */
data class DurationEvent(val path: String, val duration: Long)
