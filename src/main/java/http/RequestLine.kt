package http

/** The first line of an HTTP request: method, target path (with its query) and protocol version. */
class RequestLine(
    @JvmField val method: String,
    @JvmField val path: String,
    @JvmField val version: String,
    @JvmField val flags: Int,
) {
    override fun toString(): String = "RequestLine{method=$method, path=$path, version=$version}"
}

/** One request header. */
class Header(@JvmField val name: String, @JvmField val value: String) {
    override fun toString(): String = "$name: $value"
}

/** A request that cannot be served as it was written. */
class RequestException(message: String) : Exception(message)
