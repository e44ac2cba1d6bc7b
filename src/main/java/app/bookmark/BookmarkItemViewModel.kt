package app.bookmark

/** The bookmark list's row model (BookmarkListItem) under the name the list binders use. */
typealias BookmarkItemViewModel = BookmarkListItem
