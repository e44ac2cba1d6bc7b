package events

/** The download of [url] has finished. */
data class ItemCompletedEvent(val url: String)
