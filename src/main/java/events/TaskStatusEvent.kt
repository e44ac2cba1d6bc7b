package events

/**
 * A download's progress as the detect dialog reads it (url, progress, and the flag that shows its row paused): the
 * progress event the download notifications post, AdResponse, which the downloads list reads the same way.
 */
typealias TaskStatusEvent = AdResponse
