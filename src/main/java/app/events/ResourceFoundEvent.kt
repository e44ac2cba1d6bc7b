package app.events

/**
 * The browser met a new resource (a request of the page's own site) while a page loads; url is
 * the page it belongs to, when known.
 */
class ResourceFoundEvent @JvmOverloads constructor(@JvmField val url: String? = null)
