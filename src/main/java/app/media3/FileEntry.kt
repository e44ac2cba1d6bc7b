package app.media3

/** A video screen's list callback by list type (see BrowseVideoUpdater). */
typealias FileEntry = BrowseVideoUpdater
