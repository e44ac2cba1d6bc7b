package app.media3

/** The player's playlist/folder sheet under the name the video screen uses. */
typealias TabsFragment = PlaylistBottomSheet
