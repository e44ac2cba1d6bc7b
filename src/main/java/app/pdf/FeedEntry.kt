package app.pdf

/** A row of the PDF file list: a file (PdfFileItem) or the native ad row (PdfNativeItemType). */
typealias FeedEntry = Any
