package download.events

/** Posted on its class-name channel when a download has finished and its file is in place. */
data class DownloadCompleted(
    val url: String,
    val fileName: String,
    val path: String,
    val title: String,
)
