package app.events

/** The full-screen ad of placement key was closed. */
class AdClosedEvent(@JvmField val key: String)
