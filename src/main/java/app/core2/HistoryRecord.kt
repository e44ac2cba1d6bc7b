package app.core2

/**
 * One row of the download_history table: a saved download's title (the name column), the page
 * it came from (url), the file's own address (fileUrl), its file name and path, and when the row
 * was written. The history list shows the title and the page address.
 */
class HistoryRecord {
    @JvmField var id: Int = 0
    /** The name column, the title the history row shows. */
    @JvmField var title: String? = null
    @JvmField var url: String? = null
    @JvmField var fileUrl: String? = null
    @JvmField var fileName: String? = null
    @JvmField var filePath: String? = null
    @JvmField var createTime: Long = System.currentTimeMillis()

    /** The title under its column's name. */
    var name: String?
        get() = title
        set(value) {
            title = value
        }
}
