package requests

/**
 * What a proxied media request asks for: the flag, the raw key and key, the byte range
 * (start/end, 0 = open; [range] as sent) and the source addresses in query order.
 */
class RequestExtra(
    @JvmField val flag: Int,
    @JvmField val rawKey: String?,
    @JvmField val key: String?,
    @JvmField val start: Int,
    @JvmField val end: Int,
    @JvmField val range: String?,
    @JvmField val urls: List<String?>,
) {
    override fun toString(): String =
        "RequestExtra{flag=$flag, rawKey=$rawKey, key=$key, start=$start, end=$end, range=$range, urls=$urls}"
}
