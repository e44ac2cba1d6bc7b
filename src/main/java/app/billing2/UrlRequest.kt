/*
 * Immutable holder pairing a code with a URL and its header map.
 */
package app.billing2

class UrlRequest(val code: Int, val realUrl: String, val headerMap: Map<*, *>)
