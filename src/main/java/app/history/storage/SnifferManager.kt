package app.history.storage

import app.size.SizeChooser

/** The page sniffer as the browser screen asks it: how much it found, and which pages it skips. */
object SnifferManager {
    /** The sniffer's state (this object). */
    val state: SnifferManager
        get() = this

    /** How many media the sniffer has found on the open pages. */
    val resourceCount: Int
        get() = synchronized(DownloadManager.lock) { DownloadManager.mediaEntries.size }

    /** Whether the sniffer leaves the page at url alone. */
    @JvmStatic
    fun shouldSkip(url: String?): Boolean = SizeChooser.shouldSkip(url)
}
