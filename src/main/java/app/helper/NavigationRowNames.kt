package app.helper

import app.core2.RecordItem

/*
 * The navigation table's column names on its row class: RecordItem keeps each column in the field
 * the navigation DAO (database.NavigationDao.bindItem/readRows) stores it in, so AppUtils'
 * navigation query reads and writes the same fields.
 */

/** Column id. */
internal var RecordItem.id: String
    get() = uuid
    set(value) { uuid = value }

/** Column iconUrl. */
internal var RecordItem.iconUrl: String
    get() = title
    set(value) { title = value }

/** Column name. */
internal var RecordItem.name: String
    get() = cover
    set(value) { cover = value }

/** Column url. */
internal var RecordItem.url: String
    get() = author
    set(value) { author = value }

/** Column desc. */
internal var RecordItem.desc: String
    get() = description
    set(value) { description = value }

/** Column userLocalIconPath. */
internal var RecordItem.userLocalIconPath: String
    get() = source
    set(value) { source = value }

/** Column userIconType. */
internal var RecordItem.userIconType: Int
    get() = count
    set(value) { count = value }

/** Column backgroundColorType. */
internal var RecordItem.backgroundColorType: Int
    get() = color
    set(value) { color = value }

/** Column uin. */
internal var RecordItem.uin: Long
    get() = timestamp
    set(value) { timestamp = value }

/** Column uploadStatus. */
internal var RecordItem.uploadStatus: Int
    get() = width
    set(value) { width = value }

/** Column deleteFlag. */
internal var RecordItem.deleteFlag: Int
    get() = height
    set(value) { height = value }

/** Column newIndex. */
internal var RecordItem.newIndex: Int
    get() = duration
    set(value) { duration = value }
