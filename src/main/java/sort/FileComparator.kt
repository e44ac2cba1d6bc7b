package sort

import app.core2.MediaFile

/**
 * Orders the audio player's list: kind 12 most recently played first (the play stamp is kept in
 * bitrate), any other kind newest file first. Items that are not media files compare equal.
 */
class FileComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int {
        if (first !is MediaFile || second !is MediaFile) return 0
        return if (kind == 12) second.bitrate.compareTo(first.bitrate)
        else second.dateModified.compareTo(first.dateModified)
    }
}
