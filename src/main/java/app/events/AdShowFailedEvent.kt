package app.events

/** The ad of placement key could not be shown. */
class AdShowFailedEvent(@JvmField val key: String)
