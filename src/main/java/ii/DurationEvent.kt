package ii

/** A media file's length became known; see events.ProgressEvent (one channel). */
typealias DurationEvent = events.ProgressEvent
