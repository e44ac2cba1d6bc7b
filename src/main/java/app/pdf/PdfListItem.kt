package app.pdf

/** A row of the PDF list: a file (PdfFileItem) or the native ad row (PdfNativeItemType). */
interface PdfListItem
