package app.event

/** A download finished; see events.DownloadFinishedEvent (one channel). */
typealias DownloadFinishedEvent = events.DownloadFinishedEvent
