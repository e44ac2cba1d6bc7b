package pdflist

/** A row of the PDF list (file or ad row). */
typealias PdfListItem = app.pdf.PdfListItem
