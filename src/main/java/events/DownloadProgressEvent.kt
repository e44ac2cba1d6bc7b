package events

/**
 * A download's progress (posted on its class-name channel about once a second): address, file
 * name, percent done, bytes written and the speed text.
 */
data class DownloadProgressEvent(
    val url: String,
    val fileName: String,
    val progress: Int,
    val bytes: Long,
    val speed: String,
)
