package app.media3

/** The all-media list's adapter. */
typealias FileAdapter = MediaFileAdapter
