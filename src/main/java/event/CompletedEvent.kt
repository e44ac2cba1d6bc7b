package event

/** A download finished; see events.DownloadFinishedEvent. */
typealias CompletedEvent = events.DownloadFinishedEvent
