package app.events

/**
 * Posted on the SnifferEvent channel when the sniffer found media for a page (url: the page URL,
 * search keyword or source it was found for). done marks the end of a sniff, which closes the
 * sniffer dialog.
 */
class SnifferEvent @JvmOverloads constructor(
    @JvmField val url: String?,
    @JvmField val done: Boolean = false
)
