package events

/** A download finished, as the detect dialog reads it (its url): the finished event the download code posts. */
typealias ItemCompletedEvent = DownloadFinishedEvent
