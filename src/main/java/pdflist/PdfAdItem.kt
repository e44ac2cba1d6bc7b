package pdflist

/** The PDF list's native ad row. */
typealias PdfAdItem = app.pdf.PdfNativeItemType
