package app.files

/** Event file names: "event" and a ten-digit counter, compared on that prefix (SortComparator kind 28). */
object FileNames {
    const val prefixLength = 15
}
