package downloadinfo

/** A download's breakpoint info; see download.DownloadInfo. */
typealias DownloadInfo = download.DownloadInfo
