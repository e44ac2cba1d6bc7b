package app.media3

/** The player screen (with its kind) that follows the controls: see CommandBinding. */
typealias ActivityPlayStateListener = CommandBinding
