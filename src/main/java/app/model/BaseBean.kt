package app.model

/** Marker of the app's data beans (bookmarks, records, media items). */
interface BaseBean
