package app.core2

/*
 * The icon_list row (IconRecord) under the minifier's short names, as the Room-generated icon DAO
 * code merged into the icon holder of app.core2 reads and writes it: t_2 is the row, n/u/v/w/x its columns.
 */

/** IconRecord, the icon_list row. */
typealias t_2 = IconRecord

/** The id column. */
var IconRecord.n: Int
    get() = id
    set(value) {
        id = value
    }

/** The type column. */
var IconRecord.u: Int
    get() = type
    set(value) {
        type = value
    }

/** The iconUrl column. */
var IconRecord.v: String?
    get() = iconUrl
    set(value) {
        iconUrl = value
    }

/** The url column. */
var IconRecord.w: String?
    get() = url
    set(value) {
        url = value
    }

/** The size column (null when unknown). */
var IconRecord.x: Int?
    get() = size
    set(value) {
        size = value
    }
