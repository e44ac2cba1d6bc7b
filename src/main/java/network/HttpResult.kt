package network

/** A finished HTTP exchange: the status code and the body text (null when there was none). */
class HttpResult(@JvmField val code: Int, @JvmField val body: String?)
