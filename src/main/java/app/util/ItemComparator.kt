package app.util

import app.core2.MediaFile

/**
 * Orders a player's playlist: kind 14 most recently played first (the play stamp is kept in
 * bitrate), any other kind newest file first. Items that are not media files compare equal.
 */
class ItemComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int {
        if (first !is MediaFile || second !is MediaFile) return 0
        return if (kind == 14) second.bitrate.compareTo(first.bitrate)
        else second.dateModified.compareTo(first.dateModified)
    }
}
