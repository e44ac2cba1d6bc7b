package events

/**
 * The event the download tips dialog follows (the page icon of the download); it is posted and
 * read as app.events.DownloadEvent, so both names are one channel.
 */
typealias DownloadTipsEvent = app.events.DownloadEvent
