/*
 * Pairs a media URL with a page URL. headers is always null.
 */
package app.history.storage

class SourceRef(val url: String, val pageUrl: String) {
    val headers: Map<*, *>? = null
}
