package app.download

/** A download's breakpoint info (length, offsets, blocks, file); see download.DownloadInfo. */
typealias DownloadInfo = download.DownloadInfo
