package download.events

/** A download ended; [success] false when it failed. */
data class DownloadEvent(val success: Boolean)
