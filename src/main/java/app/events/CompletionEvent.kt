package app.events

/**
 * A full-screen ad (or its timer) finished; screens waiting for it may load their own ads again.
 * [status] 1: the banner may be loaded now.
 */
class CompletionEvent(val status: Int? = null)
