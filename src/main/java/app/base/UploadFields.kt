package app.base

import api.model.CategoryItem
import app.core2.RecordItem
import net.branovo.ResourceItem

// The names AppUtils' upload mappings use for the fields of the navigation row (RecordItem; see
// NavigationDao for its columns), the server's shortcut item (ResourceItem) and its bookmark item
// (CategoryItem).

/** The navigation row's id column. */
internal var RecordItem.category: String
    get() = uuid
    set(value) { uuid = value }

/** The icon address (iconUrl column). */
internal var RecordItem.icon: String
    get() = cover
    set(value) { cover = value }

/** The page address (url column). */
internal var RecordItem.url: String
    get() = author
    set(value) { author = value }

/** The position on the speed dial (newIndex column). */
internal var RecordItem.sort: Int
    get() = duration
    set(value) { duration = value }

internal val ResourceItem.title: String get() = name
internal val ResourceItem.category: String get() = id
internal val ResourceItem.icon: String get() = iconUrl
internal val ResourceItem.description: String get() = desc

internal val CategoryItem.title: String? get() = name
internal val CategoryItem.time: Long? get() = createTime
internal val CategoryItem.key: String? get() = uuid
