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
) {
    // The same values under the names the download list reads them by.
    val subtitle: String get() = url
    val cover: String get() = fileName
    val quality: Int get() = progress
    val startTime: Long get() = size
    val title: String get() = speed

    /** The download stopped (paused or failed) rather than running on. */
    val finished: Boolean get() = failed
}
