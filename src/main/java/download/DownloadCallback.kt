package download

import com.liulishuo.okdownload.SpeedCalculator

/**
 * Speed of a download or of one of its blocks: OkDownload's SpeedCalculator under the names the
 * app's listener layer uses (add bytes as they arrive, read the speed text, stamp the end).
 */
class DownloadCallback : SpeedCalculator() {

    /** Counts bytes just written. */
    fun add(bytes: Long) = downloading(bytes)

    fun addBytes(bytes: Long) = downloading(bytes)

    /** Bytes per second since the last reading (the reading starts a new interval). */
    val speed: Long get() = instantBytesPerSecondAndFlush

    /** The calculator itself, for its speed texts (e.g. averageSpeed()). */
    fun speedValue(): DownloadCallback = this

    /** When the block or task ended; setting it ends the measurement. */
    var timestamp: Long = 0L
        set(value) {
            field = value
            endTask()
        }

    var lastUpdate: Long
        get() = timestamp
        set(value) {
            timestamp = value
        }
}
