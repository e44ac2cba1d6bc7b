package app.events

/** The ad screen of placement [sceneId] (full-screen insert / splash native) is done: the screen behind goes on. */
class AdEvent(@JvmField val sceneId: String)
