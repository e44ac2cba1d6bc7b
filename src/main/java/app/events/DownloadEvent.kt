package app.events

/**
 * A download was queued: fileName is the file's name, uri the address it comes from (the tips
 * dialog shows its page icon; the browser refreshes its download red dot).
 */
class DownloadEvent(@JvmField val fileName: String?, @JvmField val uri: String?)

/** The same event under the name the browser screen's dispatcher reads it. */
typealias WebDownloadEvent = DownloadEvent
