package app.media3

/** A folder with the media files in it (the list's group header item). */
typealias FolderGroup = FileHeaderItem
