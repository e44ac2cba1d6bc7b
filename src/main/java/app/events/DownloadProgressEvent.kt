package app.events

/** A download's progress; see events.DownloadProgressEvent (one channel). */
typealias DownloadProgressEvent = events.DownloadProgressEvent
