package app.core2

import model.ReportEntry

/**
 * One row of the report table: an analytics event waiting to be sent (its JSON text in the event
 * column), its status (0 waiting, 1 being sent) and when it was stored.
 */
class BrowserHistoryEntry : ReportEntry {
    @JvmField
    var id: Int = 0

    /** The event column: the event's JSON text. */
    @JvmField
    var json: String? = null

    override var status: Int = 0

    @JvmField
    var createTime: Long = System.currentTimeMillis()

    /** The JSON text under its column's name. */
    var event: String?
        get() = json
        set(value) {
            json = value
        }
}
