package app.download2

/** The HLS download scheduler (its slots, progress bookkeeping and helpers): HlsDownloader. */
typealias DownloadScheduler = HlsDownloader
