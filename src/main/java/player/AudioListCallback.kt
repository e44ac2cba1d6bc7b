package player

/** The audio screen's list callback by list type (see BrowseAudioListCallback). */
internal typealias AudioListCallback = app.media3.BrowseAudioListCallback
