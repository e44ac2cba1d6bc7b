package i1

import app.core2.MediaFile
import java.util.Locale

/**
 * The media file lists' sort orders by kind: 21 name A-Z, 22 name Z-A, 23 oldest first, 24 newest
 * first (the file list's sort menu rows 0 to 3; the media lists' loader, LoadFilesTask, names them 17 to 20); 12 and 14 most recently played first (the play
 * stamp is kept in bitrate: the audio player's and the video playlist's recent order), any other
 * kind newest first. Items that are not media files keep their place relative to each other.
 */
class FileSortComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int {
        if (first !is MediaFile || second !is MediaFile) return 0
        return when (kind) {
            21, 17 -> name(first).compareTo(name(second))
            22, 18 -> name(second).compareTo(name(first))
            23, 19 -> first.dateModified.compareTo(second.dateModified)
            12, 14 -> second.bitrate.compareTo(first.bitrate)
            else -> second.dateModified.compareTo(first.dateModified)
        }
    }

    private fun name(file: MediaFile): String = file.fileName.lowercase(Locale.ROOT)
}
