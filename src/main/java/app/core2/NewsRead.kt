package app.core2

/** One row of the news_read table: a news item the user has opened (by its news id). */
class NewsRead {
    @JvmField
    var id: Long = 0

    /** The news_id column. */
    @JvmField
    var recordKey: Long = 0

    /** The news id under its column's name. */
    var newsId: Long
        get() = recordKey
        set(value) {
            recordKey = value
        }
}
