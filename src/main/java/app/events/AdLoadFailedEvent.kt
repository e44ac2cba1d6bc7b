package app.events

/** The ad of placement key failed to load. */
class AdLoadFailedEvent(@JvmField val key: String)
