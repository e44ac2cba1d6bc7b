package app.events

/** An address to put into the download dialog's address field (ChangeDispatcher kind 11). */
class UrlInputEvent(@JvmField val url: String?)
