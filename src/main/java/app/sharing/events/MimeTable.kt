/*
 * Pairs file suffixes with MIME types in one fixed table covering office documents, text formats,
 * e-books, images and archives. Both .htm and .html map to text/html, so a type alone does not
 * tell which suffix produced it.
 */
package app.sharing.events

/** File name suffixes and their MIME types, for sharing documents and archives; the first matching suffix wins. */
object MimeTable {
    /**
     * Each inner array holds exactly two strings: index 0 is the lowercase suffix with its leading
     * dot, and index 1 is the type. Its Java callers see a plain static field.
     */
    @JvmField
    val entries: Array<Array<String>> = arrayOf(
        arrayOf(".pdf", "application/pdf"),
        arrayOf(".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
        arrayOf(".doc", "application/msword"),
        arrayOf(".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"),
        arrayOf(".xls", "application/vnd.ms-excel"),
        arrayOf(".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"),
        arrayOf(".ppt", "application/vnd.ms-powerpoint"),
        arrayOf(".rtf", "application/rtf"),
        arrayOf(".csv", "text/csv"),
        arrayOf(".htm", "text/html"),
        arrayOf(".html", "text/html"),
        arrayOf(".xml", "text/xml"),
        arrayOf(".json", "application/json"),
        arrayOf(".txt", "text/plain"),
        arrayOf(".epub", "application/epub+zip"),
        arrayOf(".psd", "image/vnd.adobe.photoshop"),
        arrayOf(".zip", "application/zip"),
        arrayOf(".rar", "application/x-rar-compressed"),
        arrayOf(".7z", "application/x-7z-compressed"),
        arrayOf(".gz", "application/gzip"),
        arrayOf(".tar", "application/x-tar"),
    )
}
