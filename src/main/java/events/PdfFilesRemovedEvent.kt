package events

/** These PDF entries were removed from the list because their files are gone. */
data class PdfFilesRemovedEvent(val removed: List<Any?>)
