package app.events

/** The splash ad of placement [sceneId] timed out without being closed: the start flow goes on. */
class AdTriggerEvent(@JvmField val sceneId: String)
