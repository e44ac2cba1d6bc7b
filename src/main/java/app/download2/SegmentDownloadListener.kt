package app.download2

/** The listener of one HLS segment batch (progress, speed, notification); see DownloadProgressListener. */
typealias SegmentDownloadListener = DownloadProgressListener
