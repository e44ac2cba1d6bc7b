package events

import app.core2.MediaFile

/** A file joined the recent files (posted on its class-name channel); the file tab puts it first. */
data class RecentAddedEvent(val file: MediaFile)
