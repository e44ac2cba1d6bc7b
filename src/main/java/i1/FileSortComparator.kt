package i1

import app.core2.MediaFile
import java.util.Locale

/**
 * The file list's sort orders by kind: 21 name A-Z, 22 name Z-A, 23 oldest first, 24 newest
 * first (the sort menu's rows 0 to 3). Items that are not media files keep their place relative
 * to each other.
 */
class FileSortComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int {
        if (first !is MediaFile || second !is MediaFile) return 0
        return when (kind) {
            21 -> name(first).compareTo(name(second))
            22 -> name(second).compareTo(name(first))
            23 -> first.dateModified.compareTo(second.dateModified)
            else -> second.dateModified.compareTo(first.dateModified)
        }
    }

    private fun name(file: MediaFile): String = file.fileName.lowercase(Locale.ROOT)
}
