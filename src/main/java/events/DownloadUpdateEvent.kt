package events

/** A download's size became known or changed; the detect dialog shows it on the item for [url]. */
data class DownloadUpdateEvent(val url: String, val size: Long)
