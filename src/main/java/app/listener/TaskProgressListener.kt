package app.listener

/** The listener of an HTTP download (progress, notification, records): see DownloadEventListener. */
typealias TaskProgressListener = download.tasks.DownloadEventListener
