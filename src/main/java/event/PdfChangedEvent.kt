package event

/** PDF files were added, renamed or removed; the PDF list reloads. */
class PdfChangedEvent
