package events

/**
 * A media file's stored details changed (as the player saves them): its date, width and bitrate
 * fields, for the file at [path].
 */
data class MediaUpdateEvent(val dateModified: Long, val width: Long, val bitrate: Long, val path: String)
