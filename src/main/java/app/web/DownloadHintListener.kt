package app.web

/** The download hint's listener holds the browser screen it shows on (an ActivityHolder). */
typealias DownloadHintListener = ActivityHolder
