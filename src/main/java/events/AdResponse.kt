package events

/**
 * A download's progress as posted on its class-name channel: the address, the file name, percent
 * done, bytes written, the speed text and whether the download failed.
 */
data class AdResponse(
    val url: String,
    val fileName: String,
    val progress: Int,
    val size: Long,
    val speed: String,
    val failed: Boolean,
)
