package events

/** The length (duration) of the media file at [path] became known; lists show it. */
data class ProgressEvent(val path: String, val value: Long) {
    /** The same length under the name the download rows read. */
    val duration: Long get() = value

    /** The file's path and the value, as the played-video rows read them (the file and its time). */
    val key: String get() = path
    val time: Long get() = value

    /** The file's path under the name the download list matches its rows by. */
    val author: String get() = path
}
