package app.core2

/** One row of the header_history table: the request headers (as JSON) recorded for an address. */
class HeaderHistory {
    @JvmField var id: Int? = null
    @JvmField var url: String? = null
    @JvmField var headerJson: String? = null
}
