package event

/** A media file's length became known; see events.ProgressEvent. */
typealias ProgressEvent = events.ProgressEvent
