package app.events

/** The ad of placement key is showing ("" for a native ad without a placement tag). */
class AdShownEvent(@JvmField val key: String)
