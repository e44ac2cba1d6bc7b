package download.events

/**
 * A plain (HTTP) download has finished and its file is in place: the one finished event the download code posts
 * (events.DownloadFinishedEvent: url, file name, path, title), on its class-name channel, so the download list and the
 * detect dialog (ItemCompletedEvent) hear of plain files as of HLS ones.
 */
typealias DownloadCompleted = events.DownloadFinishedEvent
