package app.events

/** A media file's stored details changed; see events.MediaUpdateEvent (the event posted). */
typealias FileUpdateEvent = events.MediaUpdateEvent
