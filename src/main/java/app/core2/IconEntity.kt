package app.core2

/** The icon_list row under the name the icon cache loader uses. */
typealias IconEntity = IconRecord
